/*
 * Stores today's events for two other users and checks that the admin's own calendar leaves today
 * unmarked. It then switches to the shared schedule, picks both users, and checks the day's mark
 * and the day's event list.
 */
package com.zaldator.m18schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zaldator.m18mobile.DateUtil;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ScheduleSharedTest extends LoginTestBase {

    /**
     * Switch to the shared schedule, pick two colleagues together: the day is marked in the first event's colour and
     * lists both colleagues' events.
     */
    @Test
    public void sharedScheduleMarksThePickedUsersDays() {
        ScheduleSteps.addEvent(server, 60, "AUDIT", DateUtil.formatNow("yyyy-MM-dd"), 2, "#E53935", 2);
        ScheduleSteps.addEvent(server, 61, "REVIEW", DateUtil.formatNow("yyyy-MM-dd"), 1, "#1E88E5", 3);
        ScheduleSteps.openCalendar(steps, server.getBaseUrl(), "admin", "admin123");
        // Neither event belongs to the logged-in admin, so today's cell has no colour in its
        // content description yet.
        assertNull(ScheduleSteps.today(steps).getContentDescription());

        steps.click(R.id.iv_switch);
        steps.host.run(2000);
        assertTrue(ScheduleSteps.screen(steps), ScheduleSteps.screen(steps).contains("Shared Schedule"));
        steps.click(R.id.tv_user);
        steps.tickRows("Staff Member", "Department Manager");

        // The two picked names are shown joined by a comma and a space.
        assertEquals("Staff Member, Department Manager", ((TextView) steps.view(R.id.tv_user)).getText().toString());
        // The mark is the colour of AUDIT, the first event added, read back in ARGB hex: "#E53935"
        // comes back as "#ffe53935". It is lower-cased here so the letter case of the hex does not
        // matter.
        assertEquals("#ffe53935", String.valueOf(ScheduleSteps.today(steps).getContentDescription()).toLowerCase(Locale.ROOT));
        LoginSteps.tap(ScheduleSteps.today(steps));
        steps.host.run(2000);
        steps.waitForText("AUDIT");
        steps.waitForText("REVIEW");
    }
}
