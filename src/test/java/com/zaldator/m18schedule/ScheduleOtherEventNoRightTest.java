/*
 * A Robolectric UI test that seeds another user's event for today, one that admin attends, and
 * opens it from the calendar. It checks that the event loads but offers neither save nor delete.
 */
package com.zaldator.m18schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleOtherEventNoRightTest extends LoginTestBase {

    /** Without the right on others' events, another user's event the user attends opens without save or delete. */
    @Test
    public void anotherUsersEventShowsNoSaveOrDelete() {
        ScheduleSteps.addTodaysEvent(server, 71, "BUDGET", 3, 1);
        ScheduleSteps.openCalendar(steps, server.getBaseUrl(), "admin", "admin123");
        ScheduleSteps.openTodaysEvent(steps, "BUDGET");

        // The description field holds "BUDGET desc", which shows the event's detail has loaded.
        assertEquals(steps.host.describe(), "BUDGET desc", ScheduleSteps.field(steps, 1).getText().toString());
        // isShown is false for both the save icon and the delete icon.
        assertFalse(steps.host.describe(), steps.view(R.id.iv_save).isShown());
        assertFalse(steps.host.describe(), steps.view(R.id.iv_schedule_delete).isShown());
    }
}
