package com.zaldator.m18mobile;

import com.zaldator.m18schedule.model.ScheduleEvent;
import com.zaldator.m18schedule.model.ScheduleEventType;

import java.util.List;

/**
 * Presenter of one day's event list, as the day screen calls it.
 */
public interface IScheduleDetailPresenter extends BasePresenter {

    String getTitle();

    List<ScheduleEvent> getEvents();

    List<ScheduleEventType> getEventTypes();

    boolean isEditable();

    boolean isReadOnly();

    void dismissDialog();

    void showEvent(ScheduleEvent item);
}
