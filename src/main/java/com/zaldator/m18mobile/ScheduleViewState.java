/*
 * Holds the schedule screen's state: events grouped by a String key, a second map of pending
 * events, three module access rights and a loaded flag.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.ModuleRight;
import com.zaldator.m18schedule.model.ScheduleEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleViewState extends BaseViewModel {

    /**
     * Both maps start empty rather than null; setters replace the map reference and getters return
     * the stored map itself, so changes made through a getter are seen by every holder.
     */
    public Map<String, List<ScheduleEvent>> eventsByDate = new HashMap<>();
    /**
     * Each right stays null until its setter runs.
     */
    public ModuleRight leaveRight;
    public ModuleRight attendanceRight;
    public ModuleRight scheduleRight;
    public Map<String, List<ScheduleEvent>> pendingEvents = new HashMap<>();
    /**
     * False until setLoaded(true) is called.
     */
    public boolean loaded = false;

    public Map<String, List<ScheduleEvent>> getEventsByDate() {
        return eventsByDate;
    }

    public ModuleRight getScheduleRight() {
        return scheduleRight;
    }

    public Map<String, List<ScheduleEvent>> getPendingEvents() {
        return pendingEvents;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setEventsByDate(Map<String, List<ScheduleEvent>> eventsByDate) {
        this.eventsByDate = eventsByDate;
    }

    public void setLeaveRight(ModuleRight leaveRight) {
        this.leaveRight = leaveRight;
    }

    public void setScheduleRight(ModuleRight scheduleRight) {
        this.scheduleRight = scheduleRight;
    }

    public void setPendingEvents(Map<String, List<ScheduleEvent>> pendingEvents) {
        this.pendingEvents = pendingEvents;
    }

    public void setAttendanceRight(ModuleRight attendanceRight) {
        this.attendanceRight = attendanceRight;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
