/*
 * Starts a new event as the manager and fills it from the "Weekly meeting" template. It checks the
 * filled fields and the attendee, saves, and checks the values of the last event the server
 * stored.
 */
package com.zaldator.m18schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTemplateTest extends LoginTestBase {

    /** A new event, Template, the weekly meeting picked: its code, description and attendee show, and Save stores its values. */
    @Test
    public void aPickedTemplateFillsTheNewEvent() {
        ScheduleSteps.openCalendar(steps, server.getBaseUrl(), "manager", "manager123");
        steps.click(R.id.iv_add);
        steps.host.run(2500);
        steps.click(R.id.sfv_search);
        steps.host.run(2000);
        steps.clickText("Weekly meeting");
        steps.host.run(2500);

        // Row 0 of the field list holds the code and row 1 holds the description.
        assertEquals("WEEKLY", String.valueOf(ScheduleSteps.field(steps, 0).getText()));
        assertEquals("Weekly team meeting", String.valueOf(ScheduleSteps.field(steps, 1).getText()));
        String screen = ScheduleSteps.screen(steps);
        // Only the template's attendee is listed; Department Manager must not appear.
        assertTrue(screen, screen.contains("Staff Member") && !screen.contains("Department Manager"));
        steps.click(R.id.iv_save);
        steps.host.run(2000);
        assertTrue(steps.host.describe(), LoginSteps.dialogTexts().toString().contains("Saved successfully"));

        List<Object> events = server.store().records("scheduleEvents");
        // The saved event is read as the last record of the list.
        Map<?, ?> saved = (Map<?, ?>) events.get(events.size() - 1);
        assertEquals("WEEKLY", saved.get("code"));
        assertEquals("Weekly team meeting", saved.get("desc"));
        // No step of this test sets the time, so the 14:00 start comes from the picked template.
        assertEquals("14:00:00", saved.get("startTime"));
        // There is exactly one attendee, user 2, held as a Long.
        assertEquals(List.of(2L), saved.get("attendees"));
    }
}
