/*
 * Binds the contact form's header views and six editor fields from the inflated layout, and clears
 * all of them on unbind. A second unbind call throws instead of repeating.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.charEditorField.CharEditorField;
import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

public class ContactFragment_ViewBinding implements Unbinder {

    public ContactFragment target;

    @UiThread
    public ContactFragment_ViewBinding(ContactFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent from the layout or the view is not the expected
        // type. The quoted field name is used in that failure message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
        target.cefCode = Utils.findRequiredViewAsType(source, R.id.cef_code, "field 'cefCode'", CharEditorField.class);
        target.cefMan = Utils.findRequiredViewAsType(source, R.id.cef_man, "field 'cefMan'", CharEditorField.class);
        target.cefPosition = Utils.findRequiredViewAsType(source, R.id.cef_position, "field 'cefPosition'", CharEditorField.class);
        target.cefTel = Utils.findRequiredViewAsType(source, R.id.cef_tel, "field 'cefTel'", CharEditorField.class);
        target.cefFax = Utils.findRequiredViewAsType(source, R.id.cef_fax, "field 'cefFax'", CharEditorField.class);
        target.cefEmail = Utils.findRequiredViewAsType(source, R.id.cef_email, "field 'cefEmail'", CharEditorField.class);

    }

    @Override
    public void unbind() {
        ContactFragment target = this.target;
        // The target reference is cleared first, so a repeated unbind finds it null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All nine view fields are nulled so the fragment holds no views after unbind.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSave = null;
        target.cefCode = null;
        target.cefMan = null;
        target.cefPosition = null;
        target.cefTel = null;
        target.cefFax = null;
        target.cefEmail = null;

    }
}
