package com.zaldator.m18mobile;

/**
 * The summary screen of one interview.
 */
public interface InterviewDetailView extends LeaveBaseView {

    void refreshViews();
}
