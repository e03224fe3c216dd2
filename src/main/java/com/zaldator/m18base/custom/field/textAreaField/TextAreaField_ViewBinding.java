/*
 * ButterKnife binding that assigns the four annotated view fields of a TextAreaField, looking each
 * one up by id in the inflated layout and casting it to the field's type. ButterKnife.bind in
 * TextAreaField.initView creates it, and unbind only drops the target reference while leaving the
 * view fields set.
 */
package com.zaldator.m18base.custom.field.textAreaField;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.view.NestedScrollTextView;
import butterknife.internal.Utils;

public class TextAreaField_ViewBinding implements Unbinder {
    public TextAreaField target;

    @UiThread
    public TextAreaField_ViewBinding(TextAreaField target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type, so a layout
        // without any of these four ids fails while the field is being built.
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", AppCompatTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", NestedScrollTextView.class);
        target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
