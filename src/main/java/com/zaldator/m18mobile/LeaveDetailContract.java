/*
 * Lets a read-only leave detail page call loadDetail and then read the header and line values as
 * display strings or ints.
 */
package com.zaldator.m18mobile;

/**
 * Presenter of the roster's read-only leave application detail.
 */
public interface LeaveDetailContract extends AssistantEbiPresenterBase {
    void loadDetail();

    boolean isHourUnit();

    String getLeaveCode();

    String getDateFrom();

    String getDateTo();

    String getTotalDays();

    int getApproveStatus();

    int getPeriod();

    String getLeaveType();

    String getFilingDate();

    String getStartDate();

    String getEndDate();

    String getStartTime();

    String getEndTime();

    String getLeaveDays();
}
