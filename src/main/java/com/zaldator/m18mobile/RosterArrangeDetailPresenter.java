package com.zaldator.m18mobile;

import com.zaldator.m18roster.bean.LeaveType;
import com.zaldator.m18roster.bean.WorkShift;

/**
 * What RosterArrangeDetailFragment asks of its presenter: the arrangement's shift, leave and
 * rest-day values, the lookups it opens, and clear, confirm and save-as-leave-application.
 */
public interface RosterArrangeDetailPresenter extends BasePresenter {

    String getWorkHour();

    void setWorkHour(String workHour);

    String getWorksiteCode();

    void setWorksiteId(long worksiteId);

    boolean isRestDay();

    void setRestDay(boolean restDay);

    boolean isHoliday();

    void setHoliday(boolean holiday);

    LeaveType getLeaveType();

    void setLeaveType(LeaveType leaveType);

    /** 0 when the leave type may be taken for no period ("nil"). */
    int getNilPeriodFlag();

    /** 0 when the leave type may be taken for half a day ("am", "pm"). */
    int getHalfDayFlag();

    void setLeavePeriod(String period);

    void setStartTime(String startTime);

    void setEndTime(String endTime);

    String getShiftValue();

    String getShiftDescription();

    String getShiftColor();

    void setShiftColor(String color);

    boolean isShiftVisible();

    void setWorkShift(WorkShift workShift);

    void searchWorkShift();

    void searchWorksite();

    void clear();

    void confirm();

    void saveAsApplyLeave();
}
