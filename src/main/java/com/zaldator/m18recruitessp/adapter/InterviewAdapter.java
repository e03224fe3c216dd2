/*
 * Fills one interview row per JobApp: application number, schedule start and end, applicant, job
 * title, and assessment type shown as a description with the code in parentheses.
 */
package com.zaldator.m18recruitessp.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18recruitessp.R;
import com.zaldator.m18recruitessp.model.JobApp;

import java.util.List;

public class InterviewAdapter extends BaseAdapter<JobApp, BaseViewHolder> {

  public InterviewAdapter(@Nullable List<JobApp> data) {
    super(R.layout.m18recruitessp_adapter_interview, data);
  }

  @Override
  public void convert(BaseViewHolder helper, JobApp item) {
    // A null last-submit time shows as empty text; otherwise every slash becomes a dash, so x/y/z
    // displays as x-y-z.
    helper.setText(R.id.tv_job_app_no, item.getJobAppNo())
        .setText(R.id.tv_sch_from, item.getSchFrom())
        .setText(R.id.tv_sch_to, item.getSchTo())
        .setText(R.id.tv_applicant_name, item.getApplicantName())
        .setText(R.id.tv_job_title, item.getActTitle())
        .setText(R.id.tv_assess_type, FormatUtils.appendParenthesized(item.getAssessTypeDesc(), item.getAssessTypeCode()))
        .setText(R.id.tv_last_modify_date, item.getLastSubmitTime() != null ? item.getLastSubmitTime().replace("/", "-") : "");
  }
}
