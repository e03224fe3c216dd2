package com.zaldator.m18mobile;

import com.zaldator.m18roster.bean.LeaveType;
import com.zaldator.m18roster.bean.WorkShift;

/**
 * Taps on the roster shift page's option lists.
 */
public interface RosterDetailListener {
    void selectDayType(RosterHoliday dayType);

    void selectWorkShift(WorkShift workShift);

    void selectLeaveType(LeaveType leaveType);
}
