package com.zaldator.m18mobile;

import com.zaldator.m18roster.bean.LeaveType;
import com.zaldator.m18roster.bean.WorkShift;

import java.util.List;

/**
 * The roster shift page: day types, work shifts and leave types to pick from.
 */
public interface RosterShiftView extends BaseView2, RosterDetailListener {
    void refreshDayType(RosterHoliday dayType);

    void showDayTypes(List<RosterHoliday> dayTypes);

    void refreshWorkShift(WorkShift workShift);

    void showWorkShifts(List<WorkShift> workShifts);

    void refreshLeaveType(LeaveType leaveType);

    void showLeaveTypes(List<LeaveType> leaveTypes);

    String getString(int resId);

    void showLoadingMessage(String message);

    void hideLoading();

    void showToastText(String message);
}
