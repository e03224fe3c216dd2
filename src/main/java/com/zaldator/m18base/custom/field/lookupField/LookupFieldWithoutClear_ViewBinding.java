/*
 * Assigns the views of an inflated LookupFieldWithoutClear layout to that object's public fields,
 * using the same id and type as each @BindView annotation, and nulls them again on unbind. Each
 * lookup is required, so a layout that lacks a view or holds a different type fails while the
 * binding is built.
 */
package com.zaldator.m18base.custom.field.lookupField;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class LookupFieldWithoutClear_ViewBinding implements Unbinder {
    public LookupFieldWithoutClear target;

    @UiThread
    public LookupFieldWithoutClear_ViewBinding(LookupFieldWithoutClear target, View source) {
        this.target = target;

        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", AppCompatTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
        target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", AppCompatImageView.class);
        // Follows the annotations exactly: ivArrow takes the RelativeLayout with id touch, and
        // touch takes the ImageView with id iv_arrow.
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.touch, "field 'ivArrow'", RelativeLayout.class);
        target.touch = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'touch'", ImageView.class);
    }

    @Override
    public void unbind() {
        LookupFieldWithoutClear target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLabel = null;
        target.tvContent = null;
        target.ivRequire = null;
        target.ivArrow = null;
        target.touch = null;
    }
}
