/*
 * Marks the calendar days held in the list given to setHolidays. shouldDecorate picks the days by
 * list membership, and decorate hands the view the red colour resource and the holiday label.
 */
package com.zaldator.m18mobile;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.c;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.DayRangeDetail;

import java.util.List;
import java.util.Map;

/**
 * Marks public, roster and employee holidays.
 */
public class HolidayDecorator implements DayDecorator {

    public List<CalendarDay> holidays;

    public void setHolidays(List<CalendarDay> holidays) {
        this.holidays = holidays;
    }

    @Override
    public void decorate(c view) {
        view.x(R.color.red);
        view.s(ResourceHelper.getString(R.string.m18leaveessp_day_holiday));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Nothing is marked until a list is set, and matching depends on CalendarDay equality.
        return holidays != null && holidays.contains(day);
    }
}
