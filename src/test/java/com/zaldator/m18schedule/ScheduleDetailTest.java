/*
 * A Robolectric UI test that seeds an event for today, opens the calendar as admin and taps
 * today's cell. It checks that the listed texts on screen include the event's details.
 */
package com.zaldator.m18schedule;

import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.DateUtil;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleDetailTest extends LoginTestBase {

    /** Tapping a marked day lists that day's events with their code, description and times. */
    @Test
    public void tappingADayListsItsEvents() {
        String today = DateUtil.formatNow("yyyy-MM-dd");
        ScheduleSteps.addEvent(server, 50, "STANDUP", today, 1, "#1E88E5", 1);
        ScheduleSteps.openCalendar(steps, server.getBaseUrl(), "admin", "admin123");

        // Tapping today's cell opens the list of that day's events.
        LoginSteps.tap(ScheduleSteps.today(steps));
        steps.host.run(2000);

        // Every text in the window, in one string that doubles as the failure message.
        String screen = ScheduleSteps.screen(steps);
        assertTrue(screen, screen.contains(today));
        assertTrue(screen, screen.contains("STANDUP"));
        assertTrue(screen, screen.contains("STANDUP desc"));
        // Besides the date, code and description, the list must show "Meeting" and a time in
        // hours:minutes:seconds form.
        assertTrue(screen, screen.contains("Meeting"));
        assertTrue(screen, screen.contains("09:00:00"));
    }
}
