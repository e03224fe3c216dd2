/*
 * Marks calendar days: the caller sets a map of pending orders keyed by day, a day is decorated
 * only when it is a key of that map, and each marked day gets the orange colour and the
 * non-approved-leave text.
 */
package com.zaldator.m18mobile;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.c;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.DayRangeDetail;

import java.util.List;
import java.util.Map;

/**
 * Marks days that hold a leave application not yet approved.
 */
public class LeaveDecorator implements DayDecorator {

    /**
     * Null until set, and while null no day is decorated.
     */
    public Map<CalendarDay, List<DayRangeDetail.OrderInfo>> pendingDetails;

    public void setPendingDetails(Map<CalendarDay, List<DayRangeDetail.OrderInfo>> pendingDetails) {
        this.pendingDetails = pendingDetails;
    }

    @Override
    public void decorate(c view) {
        view.x(R.color.orange);
        view.s(ResourceHelper.getString(R.string.m18leaveessp_day_with_non_apv_leave));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Only the key's presence counts, so a day mapped to an empty list is still marked.
        return pendingDetails != null && pendingDetails.containsKey(day);
    }
}
