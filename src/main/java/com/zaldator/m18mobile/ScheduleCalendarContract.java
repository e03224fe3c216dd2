/*
 * Declares the calls the schedule calendar makes on its presenter: loading the schedule and
 * switching between the user's own schedule and a shared one whose users come from a lookup. It
 * also covers day selection and which days have events, filtering by the event type at a spinner
 * position, and receiving lookup and deletion events. onCreate takes the saved state bundle.
 */
package com.zaldator.m18mobile;

import com.cyvoria.mcalendarview.CalendarDay;
import com.zaldator.m18schedule.model.ScheduleEventType;
import com.zaldator.m18schedule.model.ScheduleEventTypeList;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the schedule calendar, as the calendar screen and its day marks call it.
 */
public interface ScheduleCalendarContract extends BasePresenter {

    void loadSchedule();

    void switchScheduleType();

    void openUserLookup();

    void onDaySelected(CalendarDay selected);

    boolean isMyScheduleMode();

    boolean canSwitchScheduleType();

    boolean isSavingNewAllowed();

    String getSharedUserName();

    boolean hasEventsOn(CalendarDay day);

    String getSelectedTypeLabel();

    void onSelectionEvent(LookupResultEvent event);

    void onScheduleDeleted(TextHolder event);

    List<ScheduleEventTypeList> buildEventTypeItems();

    void filterByEventType(int spinnerPosition);

    ScheduleEventType getCurrentEventType();

    ArrayList<ScheduleEventType> getEventTypeArrayList();

    long[] getSelectedUserIds();

    void onCreate(android.os.Bundle savedInstanceState);
}
