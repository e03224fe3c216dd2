/*
 * A view contract for a schedule event's detail: loading, message, empty state and event display.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18schedule.model.ScheduleEvent;

public interface ScheduleDetailView extends BaseView {
    void dismissLoading();

    void showMessage(String message);

    void showEmpty();

    void showEvent(ScheduleEvent scheduleEvent);
}
