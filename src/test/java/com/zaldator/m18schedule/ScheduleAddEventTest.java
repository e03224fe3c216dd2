/*
 * A Robolectric UI test that creates a schedule event from the calendar's add icon. As admin it
 * fills in the code and description, ticks two attendees and saves. It then reads the newest
 * stored event and checks its fields, and after confirming the success dialog it checks the mark
 * on today's calendar cell.
 */
package com.zaldator.m18schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.DateUtil;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScheduleAddEventTest extends LoginTestBase {

    /**
     * The shown add icon: code and description typed, two attendees picked together, saved; the server keeps it for
     * today with the user and both attendees, and the calendar marks today.
     */
    @Test
    public void addsAnEventAndTheCalendarMarksItsDay() {
        ScheduleSteps.openCalendar(steps, server.getBaseUrl(), "admin", "admin123");
        steps.click(R.id.iv_add);
        steps.host.run(2500);

        // Form fields 0 and 1 take the event code and its description.
        ScheduleSteps.field(steps, 0).setText("TEAMSYNC");
        ScheduleSteps.field(steps, 1).setText("Team sync");
        steps.host.run(300);
        steps.click(R.id.iv_add_attendee);
        // Both attendees are ticked in one picker pass.
        steps.tickRows("Staff Member", "Department Manager");
        steps.click(R.id.iv_save);
        steps.host.run(2000);
        // The save must raise a dialog containing "Saved successfully".
        assertTrue(steps.host.describe(), LoginSteps.dialogTexts().toString().contains("Saved successfully"));

        List<Object> events = server.store().records("scheduleEvents");
        // The newest event is the last record of the list, so seeded events are skipped.
        Map<?, ?> saved = (Map<?, ?>) events.get(events.size() - 1);
        assertEquals("TEAMSYNC", saved.get("code"));
        assertEquals("Team sync", saved.get("desc"));
        assertEquals(DateUtil.formatNow("yyyy-MM-dd"), saved.get("startDate"));
        // Attendee ids 1, 2 and 3, in that order: the logged-in user together with the two picked
        // attendees.
        assertEquals(Arrays.asList(1L, 2L, 3L), saved.get("attendees"));

        steps.clickText("Confirm");
        steps.host.run(2500);
        // Confirm closes the dialog; today's cell then has the colour "#1E88E5" as its content
        // description.
        assertEquals("#1E88E5", String.valueOf(ScheduleSteps.today(steps).getContentDescription()));
    }
}
