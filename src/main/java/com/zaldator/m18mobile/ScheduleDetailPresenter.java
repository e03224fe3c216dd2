/*
 * restoreState must run first, because it fills every field the other methods read from the
 * opening bundle. dismissDialog builds the day's start and end strings and picks the own-user or
 * shared-users request by mySchedule. It hands the parsed list to showEvents on the main thread,
 * which replaces events and sorts them with the calendar presenter's event order. The view reads
 * that same events list through getEvents.
 */
package com.zaldator.m18mobile;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.cyvoria.mcalendarview.CalendarDay;
import com.zaldator.m18schedule.model.ScheduleEvent;
import com.zaldator.m18schedule.model.ScheduleEventType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * Loads the events of the day the calendar opened, for the user's own schedule or for the shared
 * users, under the event type the calendar had selected.
 */
public class ScheduleDetailPresenter implements IScheduleDetailPresenter {

    public final ScheduleDetailView view;
    public CalendarDay calendarDay;
    public ScheduleEventType eventType;
    public List<ScheduleEventType> eventTypes = new ArrayList<>();
    public boolean mySchedule;
    public long[] sharedUIds;
    public boolean enableNewSchEvent;
    /**
     * Cleared before each fill, so a reload never duplicates events.
     */
    public final List<ScheduleEvent> events = new ArrayList<>();

    public ScheduleDetailPresenter(ScheduleDetailView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle bundle) {
        calendarDay = bundle.getParcelable("scheduleCalendarDay");
        eventType = bundle.getParcelable("scheduleEventType");
        List<ScheduleEventType> types = bundle.getParcelableArrayList("scheduleEventTypeList");
        // A missing type list keeps the empty default, so getEventTypes does not get null from
        // here.
        if (types != null) {
            eventTypes = types;
        }
        // Missing boolean keys read as false; a missing sharedUIds stays null, and dismissDialog
        // replaces it with an empty array.
        mySchedule = bundle.getBoolean("scheduleType");
        sharedUIds = bundle.getLongArray("sharedUIds");
        enableNewSchEvent = bundle.getBoolean("enableNewSchEvent");
    }

    /**
     * The day as yyyy-MM-dd; a new event opened from here starts and ends on it.
     */
    @Override
    public String getTitle() {
        return DateUtil.formatCalendarDay(calendarDay, "yyyy-MM-dd");
    }

    @Override
    public List<ScheduleEvent> getEvents() {
        return events;
    }

    @Override
    public List<ScheduleEventType> getEventTypes() {
        return eventTypes;
    }

    @Override
    public boolean isEditable() {
        return enableNewSchEvent;
    }

    @Override
    public boolean isReadOnly() {
        return mySchedule;
    }

    /**
     * Reloads the day: the user's own events, or the shared users' ones.
     */
    @Override
    public void dismissDialog() {
        // Both ends are the selected day's start and end of day, passed through
        // convertFromDefaultZone into the same pattern.
        String start = DateUtil.convertFromDefaultZone(DateUtil.startOfDay(calendarDay), "yyyy-MM-dd HH:mm:ss");
        String end = DateUtil.convertFromDefaultZone(DateUtil.endOfDay(calendarDay), "yyyy-MM-dd HH:mm:ss");
        // With no event type selected, an empty code is sent.
        String type = eventType == null ? "" : eventType.getCode();
        Observable<List<ScheduleEvent>> source;
        if (mySchedule) {
            source = ScheduleApi.getEventsForUser(QtyMath.getUserId(), start, end, type)
                    .map(ScheduleCalendarPresenter::parseEvents);
        } else {
            // The shared-users response body is parsed as JSON here before it goes to the shared
            // parser.
            source = ScheduleApi.getUserEventColors(sharedUIds == null ? new long[0] : sharedUIds, start, end, type)
                    .map(body -> ScheduleCalendarPresenter.parseEvents(JSON.parseObject(body)));
        }
        source.compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::showEvents, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(e.getMessage());
                    }
                });
    }

    private void showEvents(List<ScheduleEvent> list) {
        events.clear();
        events.addAll(list);
        Collections.sort(events, ScheduleCalendarPresenter.eventOrder);
        if (events.isEmpty()) {
            view.dismissLoading();
        } else {
            view.showEmpty();
        }
    }

    @Override
    public void showEvent(ScheduleEvent item) {
        view.showEvent(item);
    }
}
