/*
 * Marks the calendar days that appear in the list given to setDisabledDays, handing each matching
 * day's view the gray_500 color and the localized rest-day text. Before any list is set, no day
 * matches.
 */
package com.zaldator.m18mobile;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.c;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.DayRangeDetail;

import java.util.List;
import java.util.Map;

/**
 * Marks rest days, which take no leave.
 */
public class WeekendDecorator implements DayDecorator {

    /**
     * The list is kept by reference, so later changes made to it change which days match.
     */
    public List<CalendarDay> disabledDays;

    public void setDisabledDays(List<CalendarDay> disabledDays) {
        this.disabledDays = disabledDays;
    }

    @Override
    public void decorate(c view) {
        view.x(R.color.gray_500);
        view.s(ResourceHelper.getString(R.string.m18leaveessp_day_rest));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return disabledDays != null && disabledDays.contains(day);
    }
}
