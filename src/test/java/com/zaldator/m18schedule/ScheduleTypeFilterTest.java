package com.zaldator.m18schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.zaldator.m18mobile.DateUtil;
import com.zaldator.m18mobile.LoginTestBase;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTypeFilterTest extends LoginTestBase {

    /**
     * A training today is marked under "All"; filtering on Meeting reloads the month without it; back on "All", a
     * Meeting load still on its way is dropped.
     */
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

        // A reload under Meeting is still on its way when All is picked: its late answer must not replace All's.
        TestScheduler held = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(io -> held);
        steps.click(R.id.iv_refresh);
        RxJavaPlugins.setIoSchedulerHandler(null);
        steps.click(R.id.tv_filter);
        steps.host.run(500);
        steps.clickText("All");
        steps.host.run(2000);
        assertEquals("#E53935", String.valueOf(ScheduleSteps.today(steps).getContentDescription()));
        held.triggerActions();
        steps.host.run(2000);
        assertEquals("All", ((TextView) steps.view(R.id.tv_filter)).getText().toString());
        assertEquals("#E53935", String.valueOf(ScheduleSteps.today(steps).getContentDescription()));
    }
}
