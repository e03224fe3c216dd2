/*
 * Presenter contract exposing a job application's schedule, applicant, job title, resume and
 * assessment fields and the underlying JobApp, and handling assessment result events.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18recruitessp.model.JobApp;

public interface JobAppInfo extends BasePresenter {

    String getJobAppNo();
    String getSchFrom();
    String getSchTo();
    String getApplicantName();
    String getJobTitle();
    String getResumeNo();
    String getAssessStatus();
    String getAssessType();
    String getLastModifyDate();

    void handleMyInterviewEvent(AssessResultEvent assessResultEvent);

    JobApp getJobApp();
}
