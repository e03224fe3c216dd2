package com.zaldator.m18schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.zaldator.m18mobile.DateUtil;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTypeFilterTest extends LoginTestBase {

    /** A training today is marked under "All"; filtering on Meeting reloads the month without it. */
    @Test
    public void filteringByTypeDropsOtherTypesMarks() {
        ScheduleSteps.addEvent(server, 50, "COURSE", DateUtil.formatNow("yyyy-MM-dd"), 2, "#E53935", 1);
        ScheduleSteps.openCalendar(steps, server.getBaseUrl(), "admin", "admin123");
        assertEquals("#E53935", String.valueOf(ScheduleSteps.today(steps).getContentDescription()));

        steps.click(R.id.tv_filter);
        steps.host.run(500);
        steps.clickText("Meeting(MTG)");
        steps.host.run(2000);

        assertEquals("Meeting(MTG)", ((TextView) steps.view(R.id.tv_filter)).getText().toString());
        assertNull(ScheduleSteps.today(steps).getContentDescription());
    }
}
