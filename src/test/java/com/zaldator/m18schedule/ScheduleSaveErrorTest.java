/*
 * Opens a new event and saves it untouched, then expects the server's refusal about the missing
 * code on screen and the number of stored events unchanged.
 */
package com.zaldator.m18schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleSaveErrorTest extends LoginTestBase {

    /** Saving a new event without a code: the server's refusal shows and nothing is stored. */
    @Test
    public void saveRefusedByTheServerShowsItsMessage() {
        // The count is taken before anything runs, so any event added by the refused save would
        // raise the size.
        int before = server.store().records("scheduleEvents").size();
        ScheduleSteps.openCalendar(steps, server.getBaseUrl(), "admin", "admin123");
        steps.click(R.id.iv_add);
        steps.host.run(2500);
        steps.click(R.id.iv_save);
        steps.host.run(2000);

        String screen = ScheduleSteps.screen(steps);
        assertTrue(screen, screen.contains("The event code is required"));
        assertEquals(before, server.store().records("scheduleEvents").size());
    }
}
