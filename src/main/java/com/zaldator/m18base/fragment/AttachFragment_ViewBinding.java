/*
 * Binds each annotated view field of an AttachFragment to the view with the matching id under a
 * root view, and clears them again on unbind. The constructor does every lookup at once, so the
 * fragment's fields are usable as soon as it returns. After unbind they are null again and must
 * not be touched.
 */
package com.zaldator.m18base.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import butterknife.internal.Utils;

public class AttachFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    public AttachFragment target;

    @UiThread
    public AttachFragment_ViewBinding(AttachFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails when the id is missing under source or the
        // view has another type, and names the quoted field in the error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
        target.ivAttach = Utils.findRequiredViewAsType(source, R.id.iv_attach, "field 'ivAttach'", ImageView.class);
        target.lkhName = Utils.findRequiredViewAsType(source, R.id.lkh_name, "field 'lkhName'", LookupFieldHorizontal.class);
        target.lkhTitle = Utils.findRequiredViewAsType(source, R.id.lkh_title, "field 'lkhTitle'", LookupFieldHorizontal.class);
        target.lkhAuthor = Utils.findRequiredViewAsType(source, R.id.lkh_author, "field 'lkhAuthor'", LookupFieldHorizontal.class);
        target.lkhSize = Utils.findRequiredViewAsType(source, R.id.lkh_size, "field 'lkhSize'", LookupFieldHorizontal.class);
        target.lkhUploadTime = Utils.findRequiredViewAsType(source, R.id.lkh_upload_time, "field 'lkhUploadTime'", LookupFieldHorizontal.class);
        target.lkhTags = Utils.findRequiredViewAsType(source, R.id.lkh_tags, "field 'lkhTags'", LookupFieldHorizontal.class);
        target.lkhPassword = Utils.findRequiredViewAsType(source, R.id.lkh_password, "field 'lkhPassword'", LookupFieldHorizontal.class);
        target.lkhPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.lkh_password_confirm, "field 'lkhPasswordConfirm'", LookupFieldHorizontal.class);
        target.hfRemarks = Utils.findRequiredViewAsType(source, R.id.hf_remarks, "field 'hfRemarks'", HtmlField.class);
    }

    @Override
    public void unbind() {
        AttachFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping the references lets the fragment outlive its views without holding them.
        target.ivBack = null;
        target.ivSave = null;
        target.ivAttach = null;
        target.lkhName = null;
        target.lkhTitle = null;
        target.lkhAuthor = null;
        target.lkhSize = null;
        target.lkhUploadTime = null;
        target.lkhTags = null;
        target.lkhPassword = null;
        target.lkhPasswordConfirm = null;
        target.hfRemarks = null;
    }
}
