/*
 * Attaches the seven views of AssessResultFragment. The constructor finds each one by id in the
 * source view and casts it to its field's type, and unbind sets each of those fields back to null.
 */
package com.zaldator.m18recruitessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18recruitessp.R;

public class AssessResultFragment_ViewBinding implements Unbinder {
  public AssessResultFragment target;

  @UiThread
  public AssessResultFragment_ViewBinding(AssessResultFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted field description is used in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.lookupAssessStatus = Utils.findRequiredViewAsType(source, R.id.lookup_assess_status, "field 'lookupAssessStatus'", LookupFieldHorizontal.class);
    target.ltvLastModifyDate = Utils.findRequiredViewAsType(source, R.id.ltv_last_modify_date, "field 'ltvLastModifyDate'", CharTextFieldHorizontal.class);
    target.hfAssessComments = Utils.findRequiredViewAsType(source, R.id.hf_assess_comments, "field 'hfAssessComments'", HtmlField.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssessResultFragment target = this.target;
    // A second call fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the fragment before clearing the fragment's fields.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSave = null;
    target.lookupAssessStatus = null;
    target.ltvLastModifyDate = null;
    target.hfAssessComments = null;
    target.rvResult = null;
  }
}
