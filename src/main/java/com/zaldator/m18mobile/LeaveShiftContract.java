package com.zaldator.m18mobile;

import com.zaldator.m18roster.bean.LeaveType;
import com.zaldator.m18roster.bean.WorkShift;

/**
 * Presenter of the roster arrangement page: the picked work shift's worksite, business unit,
 * hours and colour, and the picked leave type's period and times.
 */
public interface LeaveShiftContract extends AssistantEbiPresenterBase {
    void bindWorkShift(WorkShift workShift);

    void setWorkShiftId(long workShiftId);

    void setWorkShiftName(String workShiftName);

    String getShiftName();

    double getHours();

    String getDescription();

    void setBusinessUnitId(long businessUnitId);

    String getWorksiteName();

    void bindLeaveType(LeaveType leaveType);

    void setDayPart(String type);

    void setAmountText(String amount);

    void setEndTime(String endTime);

    void setStartTime(String startTime);

    void showWorksiteLookup();

    void showBusinessUnitLookup();
}
