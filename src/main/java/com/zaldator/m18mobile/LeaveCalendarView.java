/*
 * Declares the calendar operations for leave entry: marking and selecting days, reading the marked
 * and selected days, clearing the selection, checking decoration, and reading per-day order lists
 * for leave ranges, holidays and approved leave.
 */
package com.zaldator.m18mobile;

import com.cyvoria.mcalendarview.CalendarDay;
import com.zaldator.m18leaveessp.model.DayRangeDetail;

import java.util.List;
import java.util.Map;

public interface LeaveCalendarView extends BasePresenter {

    void markDay(CalendarDay day);

    void selectDay(CalendarDay day);

    DayRangeDetail getDayRange(CalendarDay day);

    Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getLeaveRangeMap();

    List<CalendarDay> getMarkedDays();

    List<CalendarDay> getSelectedDays();

    void clearSelection();

    boolean isDecorated(CalendarDay day);

    Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getHolidayMap();

    Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getApvLeaveMap();
}
