package com.zaldator.m18mobile;

import com.zaldator.m18recruitessp.model.JobApp;

/**
 * Presenter exposing display fields of a job application and handling assessment results.
 */
public interface JobAppInfo extends BasePresenter {

    String getApplicantName();
    String getContactEmail();
    String getSourceName();
    String getApplyDate();
    String getStatusText();
    String getPositionName();
    String getDepartmentName();
    String getContactPhone();
    String getRemarks();

    void onAssessResult(AssessResultEvent assessResultEvent);

    JobApp getJobApp();
}
