/*
 * Binds eight child views of a LookupField's inflated layout into that object's fields by id and
 * type, and releases them on unbind. Because every lookup is required, a missing id or a view of
 * another type fails when the binding is constructed. Unlike the binding for the row without a
 * clear button, this one types the content view as an EditText and also binds scan, clear and tips
 * icons.
 */
package com.zaldator.m18base.custom.field.lookupField;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class LookupField_ViewBinding implements Unbinder {
    public LookupField target;

    @UiThread
    public LookupField_ViewBinding(LookupField target, View source) {
        this.target = target;

        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        // tvContent is looked up as an EditText, so the layout's tv_content must be an EditText or
        // a subclass of it.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
        target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
        target.touch = Utils.findRequiredViewAsType(source, R.id.touch, "field 'touch'", RelativeLayout.class);
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target reference is dropped before the fields, so a repeated unbind reaches the null
        // check and throws.
        LookupField target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLabel = null;
        target.tvContent = null;
        target.ivRequire = null;
        target.touch = null;
        target.ivScan = null;
        target.ivClear = null;
        target.ivTips = null;
        target.ivArrow = null;
    }
}
