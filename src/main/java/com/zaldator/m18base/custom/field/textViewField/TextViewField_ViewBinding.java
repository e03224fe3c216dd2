/*
 * ButterKnife binding that assigns a TextViewField's label, content and more views by id, checking
 * each view's type, when initView binds the field. unbind clears only the target reference.
 */
package com.zaldator.m18base.custom.field.textViewField;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class TextViewField_ViewBinding implements Unbinder {
    public TextViewField target;

    @UiThread
    public TextViewField_ViewBinding(TextViewField target, View source) {
        this.target = target;

        // Each lookup throws if the inflated layout lacks the id or holds a view of an
        // incompatible type.
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.viewMore = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'viewMore'", TextView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
