/*
 * Connects a TimeField to its child views by id and later releases them. The constructor finds
 * each required view in the source view and assigns it to the matching target field, including
 * tvContent for the value text. unbind drops the references, and only one call is allowed.
 */
package com.zaldator.m18base.custom.field.timeField;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class TimeField_ViewBinding implements Unbinder {
    public TimeField target;

    @UiThread
    public TimeField_ViewBinding(TimeField target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the view is absent or of another class.
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field \'tvLabel\'", TextView.class);
        target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field \'ivRequire\'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field \'tvContent\'", TextView.class);
        target.touch = Utils.findRequiredViewAsType(source, R.id.touch, "field \'touch\'", RelativeLayout.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field \'ivTips\'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeField target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every bound view reference held by the target.
        target.tvLabel = null;
        target.ivRequire = null;
        target.tvContent = null;
        target.touch = null;
        target.ivTips = null;
    }
}
