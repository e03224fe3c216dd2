/*
 * Adapts one JobApp to the JobAppInfo getters a row shows, reading each value from the held job
 * application on every call. When an assessment result change arrives, it swaps in the new job
 * application and asks the view to redraw.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import com.zaldator.m18recruitessp.model.JobApp;

/**
 * Presenter of the summary of one interview (a row of the interview list); a saved assessment
 * replaces the job application with the server's copy.
 */
public class InterviewDetailPresenter implements JobAppInfo {
    /**
     * Used only to redraw after the job application is replaced.
     */
    public InterviewDetailView view;
    /**
     * Never null: the event handler replaces it only with non-null data.
     */
    @NonNull
    public JobApp jobApp;

    public InterviewDetailPresenter(InterviewDetailView view, @NonNull JobApp jobApp) {
        this.view = view;
        this.jobApp = jobApp;
    }

    @Override
    public String getJobAppNo() {
        return jobApp.getJobAppNo();
    }

    @Override
    public String getSchFrom() {
        return jobApp.getSchFrom();
    }

    @Override
    public String getSchTo() {
        return jobApp.getSchTo();
    }

    @Override
    public String getApplicantName() {
        return jobApp.getApplicantName();
    }

    @Override
    public String getJobTitle() {
        return jobApp.getActTitle();
    }

    @Override
    public String getResumeNo() {
        return jobApp.getResumeCode();
    }

    @Override
    public String getAssessStatus() {
        return FormatUtils.appendParenthesized(jobApp.getAssessStatusDesc(), jobApp.getAssessStatusCode());
    }

    @Override
    public String getAssessType() {
        return FormatUtils.appendParenthesized(jobApp.getAssessTypeDesc(), jobApp.getAssessTypeCode());
    }

    @Override
    public String getLastModifyDate() {
        // A null submit time shows as empty; otherwise each slash becomes a dash, so a/b/c reads
        // a-b-c.
        return jobApp.getLastSubmitTime() != null ? jobApp.getLastSubmitTime().replace("/", "-") : "";
    }

    @Override
    public void handleMyInterviewEvent(AssessResultEvent event) {
        // Other event types, and a result change without data, leave the row as it was and skip
        // the redraw.
        if (event.getType() == AssessResultEvent.Type.RESULT_CHANGE && event.getData() != null) {
            jobApp = event.getData();
            view.refreshViews();
        }
    }

    @Override
    public JobApp getJobApp() {
        return jobApp;
    }
}
