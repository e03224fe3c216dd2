package com.zaldator.m18mobile;

import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.model.LeaveType;

/**
 * Presenter of one leave application line (footer): each field's value and field right, the
 * setters the fields call on change, the leave type look-up and save.
 */
public interface LeaveFooterPresenter extends AssistantEbiPresenterBase {

    FieldRight getLeaveTypeRight();

    FieldRight getStartDateRight();

    FieldRight getGrantRight();

    LeaveType getLeaveType();

    FieldRight getFilingDateRight();

    String getFilingDate();

    String getStartTime();

    FieldRight getEndDateRight();

    void showLeaveTypePicker();

    String getDaysText();

    void setLeaveType(LeaveType leaveType);

    void setDays(double days);

    String getEndTime();

    boolean isEntitleUomDay();

    String getEndDate();

    void setEndDate(String endDate);

    String getLeaveTypeLabel();

    boolean isGrant();

    FieldRight getPeriodRight();

    String getStartDate();

    void save();

    void setStartDate(String startDate);

    void setEndTime(String endTime);

    FieldRight getEndTimeRight();

    FieldRight getDaysRight();

    void setStartTime(String startTime);

    String getPeriod();

    double getDays();

    void setPeriod(String period);

    FieldRight getStartTimeRight();
}
