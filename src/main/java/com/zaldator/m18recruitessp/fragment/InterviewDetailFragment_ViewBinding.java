/*
 * Attaches the thirteen views of InterviewDetailFragment. The constructor looks each one up by id
 * in the source view and casts it to its field's type, and unbind clears the binding's target and
 * then every one of those fields.
 */
package com.zaldator.m18recruitessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldator.m18recruitessp.R;

public class InterviewDetailFragment_ViewBinding implements Unbinder {
  public InterviewDetailFragment target;

  @UiThread
  public InterviewDetailFragment_ViewBinding(InterviewDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field description, for any id that is missing
    // from source or bound to a view of another class, so the layout and the fields must stay in
    // step.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvJobAppNo = Utils.findRequiredViewAsType(source, R.id.tv_job_app_no, "field 'tvJobAppNo'", TextView.class);
    target.tvSchFrom = Utils.findRequiredViewAsType(source, R.id.tv_sch_from, "field 'tvSchFrom'", TextView.class);
    target.tvSchTo = Utils.findRequiredViewAsType(source, R.id.tv_sch_to, "field 'tvSchTo'", TextView.class);
    target.tvApplicantName = Utils.findRequiredViewAsType(source, R.id.tv_applicant_name, "field 'tvApplicantName'", TextView.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
    target.tvResumeNo = Utils.findRequiredViewAsType(source, R.id.tv_resume_no, "field 'tvResumeNo'", TextView.class);
    target.tvAssessStatus = Utils.findRequiredViewAsType(source, R.id.tv_assess_status, "field 'tvAssessStatus'", TextView.class);
    target.tvAssessType = Utils.findRequiredViewAsType(source, R.id.tv_assess_type, "field 'tvAssessType'", TextView.class);
    target.tvLastModifyDate = Utils.findRequiredViewAsType(source, R.id.tv_last_modify_date, "field 'tvLastModifyDate'", TextView.class);
    target.btnResume = Utils.findRequiredViewAsType(source, R.id.btn_resume, "field 'btnResume'", Button.class);
    target.btnResult = Utils.findRequiredViewAsType(source, R.id.btn_result, "field 'btnResult'", Button.class);
  }

  @Override
  public void unbind() {
    InterviewDetailFragment target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding holds no reference to the fragment
    // afterwards.
    this.target = null;

    // Nulling each field drops the fragment's references to these views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvJobAppNo = null;
    target.tvSchFrom = null;
    target.tvSchTo = null;
    target.tvApplicantName = null;
    target.tvJobTitle = null;
    target.tvResumeNo = null;
    target.tvAssessStatus = null;
    target.tvAssessType = null;
    target.tvLastModifyDate = null;
    target.btnResume = null;
    target.btnResult = null;
  }
}
