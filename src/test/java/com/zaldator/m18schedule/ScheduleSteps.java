package com.zaldator.m18schedule;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.DayView;
import com.cyvoria.mcalendarview.MaterialCalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.DateUtil;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18schedule.activity.ScheduleActivity;
import com.zaldator.stub.server.ErpStubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** Steps of the schedule tests: an event in the stand-in's data, the module opened from the home grid. */
final class ScheduleSteps {

    private ScheduleSteps() {
    }

    /** Stores an event of the user on this day (yyyy-MM-dd), 09:00-10:00 in the device's zone; answers it. */
    static Map<String, Object> addEvent(ErpStubServer server, long id, String code, String day, long typeId, String color, long uid) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("id", id);
        event.put("code", code);
        event.put("desc", code + " desc");
        event.put("startDate", day);
        event.put("startTime", "09:00:00");
        event.put("endDate", day);
        event.put("endTime", "10:00:00");
        event.put("sdTimeZone", TimeZone.getDefault().getID());
        event.put("edTimeZone", TimeZone.getDefault().getID());
        event.put("schEventTypeId", typeId);
        event.put("color", color);
        event.put("createUid", uid);
        event.put("status", "N");
        event.put("attendees", new ArrayList<>(Arrays.asList(uid)));
        synchronized (server.store()) {
            server.store().records("scheduleEvents").add(event);
        }
        return event;
    }

    /** Stores today's meeting of creatorUid that attendeeUid attends too; answers it. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> addTodaysEvent(ErpStubServer server, long id, String code, long creatorUid, long attendeeUid) {
        Map<String, Object> event = addEvent(server, id, code, DateUtil.formatNow("yyyy-MM-dd"), 1, "#1E88E5", creatorUid);
        synchronized (server.store()) {
            ((List<Object>) event.get("attendees")).add(attendeeUid);
        }
        return event;
    }

    /** The text box of the event screen's field in this row. */
    static TextView field(LoginSteps steps, int row) {
        RecyclerView fields = (RecyclerView) steps.view(R.id.rv_footer);
        return fields.getChildAt(row).findViewById(com.zaldator.m18base.R.id.met_content);
    }

    /** Logs in and taps Schedule on the module home: the calendar shows this month. */
    static void openCalendar(LoginSteps steps, String serverUrl, String user, String password) {
        steps.loginFromLauncher(serverUrl, user, password);
        steps.host.run(1500);
        steps.openHomeCell("Schedule");
        steps.host.runUntil(ScheduleActivity.class, 3000);
        steps.host.run(2000);
    }

    /** Taps today's cell, then the event with this code in the day's list: the event screen. */
    static void openTodaysEvent(LoginSteps steps, String code) {
        LoginSteps.tap(today(steps));
        steps.host.run(2000);
        steps.clickText(code);
        steps.host.run(2500);
    }

    /** Today's cell of the calendar. */
    static DayView today(LoginSteps steps) {
        MaterialCalendarView calendar = (MaterialCalendarView) steps.view(R.id.mcv_calendar);
        return calendar.getDayView(CalendarDay.today());
    }

    static String screen(LoginSteps steps) {
        return String.valueOf(AppHost.texts(steps.host.current().getWindow().getDecorView()));
    }
}
