/*
 * A Robolectric UI test that takes away both calendar rights from user 1 before logging in as
 * admin. It checks that the schedule screen loses its "My Schedule" title, its refresh icon and
 * its add icon.
 */
package com.zaldator.m18schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScheduleNoRightTest extends LoginTestBase {

    /** Neither my calendar nor the shared schedule granted: the plain title, no refresh/add, nothing loads. */
    @Test
    public void withoutCalendarRightsTheScheduleIsUnavailable() {
        // Both rights set to false; the map goes into user 1's record under "moduleRights" before
        // login reads it.
        Map<String, Object> rights = new LinkedHashMap<>();
        rights.put("fullCalender", false);
        rights.put("sharedSchedule", false);
        synchronized (server.store()) {
            server.store().userById(1).record.put("moduleRights", rights);
        }
        ScheduleSteps.openCalendar(steps, server.getBaseUrl(), "admin", "admin123");

        String screen = ScheduleSteps.screen(steps);
        // Only the plain "Schedule" title is shown, without "My Schedule".
        assertTrue(screen, screen.contains("Schedule"));
        assertTrue(screen, !screen.contains("My Schedule"));
        // The refresh and add icons are both hidden.
        assertEquals(View.GONE, steps.view(R.id.iv_refresh).getVisibility());
        assertEquals(View.GONE, steps.view(R.id.iv_add).getVisibility());
    }
}
