package com.zaldator.m18schedule;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.DayView;
import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18schedule.activity.ScheduleActivity;
import com.zaldator.stub.server.ErpStubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

/** Steps of the schedule tests: an event in the stand-in's data, the module opened from the home grid. */
final class ScheduleSteps {

    private ScheduleSteps() {
    }

    /** Stores an event of the user on this day (yyyy-MM-dd), 09:00-10:00 in the device's zone. */
    static void addEvent(ErpStubServer server, long id, String code, String day, long typeId, String color, long uid) {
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
    }

    /** Logs in and taps Schedule on the module home: the calendar shows this month. */
    static void openCalendar(LoginSteps steps, String serverUrl, String user, String password) {
        steps.loginFromLauncher(serverUrl, user, password);
        steps.host.run(1500);
        steps.openHomeCell("Schedule");
        steps.host.runUntil(ScheduleActivity.class, 3000);
        steps.host.run(2000);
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
