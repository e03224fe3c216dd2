/*
 * Decorates the calendar days that are keys in dayOrders, passing a gray color resource and a
 * localized label to the day view; the order lists stored as values are not read here.
 */
package com.zaldator.m18mobile;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.c;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.DayRangeDetail;

import java.util.List;
import java.util.Map;

public class CalendarHighlightDecorator implements DayDecorator {
    public Map<CalendarDay, List<DayRangeDetail.OrderInfo>> dayOrders;

    public void setDayOrders(Map<CalendarDay, List<DayRangeDetail.OrderInfo>> dayOrders) {
        this.dayOrders = dayOrders;
    }

    @Override
    public void decorate(c view) {
        view.x(R.color.gray_500);
        view.s(ResourceHelper.getString(R.string.m18leaveessp_day_with_non_apv_cancel));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Until setDayOrders is called the map is null and no day is decorated.
        return dayOrders != null && dayOrders.containsKey(day);
    }
}
