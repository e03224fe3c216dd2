package com.zaldator.m18mobile;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.c;

/**
 * Hook to restyle calendar day cells: the calendar asks shouldDecorate for each shown day and lets decorate set
 * the look of those that match.
 */
public interface DayDecorator {
    /**
     * @param day day info of a shown cell
     * @return true when decorate applies to that day
     */
    boolean shouldDecorate(CalendarDay day);

    /**
     * @param view the look of the matching days
     */
    void decorate(c view);
}
