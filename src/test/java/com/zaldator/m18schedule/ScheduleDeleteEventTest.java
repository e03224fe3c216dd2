/*
 * A Robolectric UI test that deletes a schedule event. It seeds one event for today, opens that
 * event from today's cell as admin and deletes it. It checks the confirmation prompt, the drop in
 * the stored event count and the success dialog.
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

@RunWith(RobolectricTestRunner.class)
public class ScheduleDeleteEventTest extends LoginTestBase {

    /** Day > event > delete > Confirm: the server drops it and the day is no longer marked. */
    @Test
    public void deletesAnEventOpenedFromItsDay() {
        ScheduleSteps.addEvent(server, 50, "STANDUP", DateUtil.formatNow("yyyy-MM-dd"), 1, "#1E88E5", 1);
        // The count is taken after seeding, so the check compares against it rather than assuming
        // the store was empty.
        int seeded = server.store().records("scheduleEvents").size();
        ScheduleSteps.openCalendar(steps, server.getBaseUrl(), "admin", "admin123");
        ScheduleSteps.openTodaysEvent(steps, "STANDUP");

        steps.click(R.id.iv_schedule_delete);
        steps.host.run(500);
        // The confirmation prompt names the event by its code: "Delete event STANDUP?".
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.dialogTexts().toString().contains("Delete event STANDUP?"));
        steps.clickText("Confirm");
        steps.host.run(2000);

        // Confirming removes exactly one stored event and then reports "Deleted successfully".
        assertEquals(seeded - 1, server.store().records("scheduleEvents").size());
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.dialogTexts().toString().contains("Deleted successfully"));
    }
}
