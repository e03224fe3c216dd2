package com.zaldator.m18mobile;

import com.cyvoria.mcalendarview.CalendarDay;
import com.zaldator.m18leaveessp.model.AttRegula;

import java.util.List;

/**
 * Presenter of the manager attendance result calendar (AttendanceCalendarPresenter); loadData checks the menu
 * access.
 */
public interface CalendarPresenter extends BasePresenter {

    String getLookupSummary();

    void onSearchResult(LookupResultEvent event);

    void showLookupSearch();

    boolean isMarked(CalendarDay day);

    void onRegulaChanged(String regulaCode, List<AttRegula> attRegulas);

    void refreshAttendance();

    void onDateSelected(CalendarDay day);

    void openRegulaList();

    void onMonthChanged(CalendarDay day);
}
