/*
 * Connects a TimeFieldHorizontal to its child views by id and later releases them. The constructor
 * looks up each required view in the source view and assigns it to the target's field. unbind
 * clears those fields, and it may run only once.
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

public class TimeFieldHorizontal_ViewBinding implements Unbinder {
    public TimeFieldHorizontal target;

    @UiThread
    public TimeFieldHorizontal_ViewBinding(TimeFieldHorizontal target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view is not of the
        // expected class.
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field \'tvLabel\'", TextView.class);
        target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field \'ivRequire\'", ImageView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field \'tvValue\'", TextView.class);
        target.touch = Utils.findRequiredViewAsType(source, R.id.touch, "field \'touch\'", RelativeLayout.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field \'ivTips\'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeFieldHorizontal target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the view references so the target no longer holds on to them.
        target.tvLabel = null;
        target.ivRequire = null;
        target.tvValue = null;
        target.touch = null;
        target.ivTips = null;
    }
}
