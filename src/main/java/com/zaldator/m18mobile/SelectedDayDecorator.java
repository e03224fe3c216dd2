/*
 * Decorates every calendar day found in the list given to setData; before setData, or with null,
 * no day is decorated.
 */
package com.zaldator.m18mobile;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.c;
import com.zaldator.m18leaveessp.R;

import java.util.List;

/**
 * Marks the days picked on the calendar.
 */
public class SelectedDayDecorator implements DayDecorator {

    public List<CalendarDay> days;

    public void setData(List<CalendarDay> days) {
        this.days = days;
    }

    @Override
    public void decorate(c view) {
        view.x(R.color.colorPrimary);
        view.s(ResourceHelper.getString(R.string.m18leaveessp_day_selected));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Each call scans the list for the day asked about.
        return days != null && days.contains(day);
    }
}
