package com.zaldator.m18schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18mobile.DateUtil;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleCalendarTest extends LoginTestBase {

    /** Home > Schedule: "My Schedule" with today's event marked in its colour. */
    @Test
    public void marksTheDaysOfMyEvents() {
        ScheduleSteps.addEvent(server, 50, "STANDUP", DateUtil.formatNow("yyyy-MM-dd"), 1, "#1E88E5", 1);
        ScheduleSteps.openCalendar(steps, server.getBaseUrl(), "admin", "admin123");

        assertTrue(steps.host.describe(), ScheduleSteps.screen(steps).contains("My Schedule"));
        assertEquals("#1E88E5", String.valueOf(ScheduleSteps.today(steps).getContentDescription()));

        // The refresh icon covers the calendar while it reloads; a failed reload (server gone) uncovers it.
        server.stop();
        LoginSteps.tap(steps.view(R.id.iv_refresh));
        assertEquals(View.VISIBLE, steps.view(R.id.mcv_calendar_frame).getVisibility());
        steps.host.run(2000);
        assertEquals(View.GONE, steps.view(R.id.mcv_calendar_frame).getVisibility());
    }
}
