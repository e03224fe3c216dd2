/*
 * Marks calendar days that have approved leave. A day is decorated when the map given to
 * setLeaveDays has an entry for it; decorate then passes the green color resource and the
 * approved-leave string to the day view.
 */
package com.zaldator.m18mobile;

import com.cyvoria.mcalendarview.CalendarDay;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.DayRangeDetail;

import java.util.List;
import java.util.Map;

public class ApvLeaveDecorator implements DayDecorator {

    public Map<CalendarDay, List<DayRangeDetail.OrderInfo>> leaveDays;

    public void setLeaveDays(Map<CalendarDay, List<DayRangeDetail.OrderInfo>> leaveDays) {
        this.leaveDays = leaveDays;
    }

    @Override
    public void decorate(com.cyvoria.mcalendarview.c view) {
        view.x(R.color.green);
        view.s(ResourceHelper.getString(R.string.m18leaveessp_day_with_apv_leave));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A null map, as before setLeaveDays runs, decorates no day.
        return this.leaveDays != null && this.leaveDays.containsKey(day);
    }
}
