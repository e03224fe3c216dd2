package com.zaldator.m18mobile;

import com.zaldator.m18roster.bean.LeaveType;
import com.zaldator.m18roster.bean.WorkShift;

/**
 * Presenter of the roster shift page: loads the options, keeps the picks and saves them.
 */
public interface RosterShiftContract extends AssistantEbiPresenterBase {
    void selectLeaveType(LeaveType type);

    void loadLeaveTypes();

    void selectWorkShift(WorkShift shift);

    void loadShifts();

    void loadDayTypeOptions();

    void selectDayType(RosterHoliday dayType);

    void save();
}
