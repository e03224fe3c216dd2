/*
 * Calendar presenter contract covering whether a CalendarDay may be picked, select and unselect
 * callbacks, clearing, a loading state, and showing a description with AttRegula entries.
 */
package com.zaldator.m18mobile;

import com.cyvoria.mcalendarview.CalendarDay;
import com.zaldator.m18leaveessp.model.AttRegula;

import java.util.List;

public interface CalendarContract extends BasePresenter {
    boolean isDateEnabled(CalendarDay calendarDay);
    void onDateSelected(CalendarDay calendarDay);
    void onDateUnselected(CalendarDay calendarDay);
    void clearSelection();
    void showLoading();
    void showRegulations(String description, List<AttRegula> regulaList);
}
