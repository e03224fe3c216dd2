/*
 * Binds the label, required marker, content and tips views of a CharTextFieldHorizontal by id from
 * the source view into its public fields, and nulls them on unbind. It runs on the UI thread after
 * the matching layout has been inflated.
 */
package com.zaldator.m18base.custom.field.charTextField;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class CharTextFieldHorizontal_ViewBinding implements Unbinder {
    public CharTextFieldHorizontal target;

    @UiThread
    public CharTextFieldHorizontal_ViewBinding(CharTextFieldHorizontal target, View source) {
        this.target = target;

        // The lookup throws with this field's description if tv_label is missing or is not a
        // TextView.
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    }

    @Override
    public void unbind() {
        CharTextFieldHorizontal target = this.target;
        // Clearing target first turns any repeat call into an early return.
        if (target == null) return;
        this.target = null;

        target.tvLabel = null;
        target.ivRequire = null;
        target.tvContent = null;
        target.ivTips = null;
    }
}
