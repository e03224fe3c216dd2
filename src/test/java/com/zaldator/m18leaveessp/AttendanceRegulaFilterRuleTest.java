/*
 * Checks that the attendance result calendar's regulation filter narrows what the calendar shows.
 * The staff user opens the module and the calendar is paged to December 2026. The test then picks
 * "Late In" in the filter and compares the day markers and the tapped day's list before and after.
 */
package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttendanceRegulaFilterRuleTest extends LoginTestBase {

    /** Picking one attendance regulation in the filter leaves only that regulation's results on the calendar. */
    @Test
    public void regulationFilterKeepsOnlyItsResults() {
        LeaveSteps.openModule(steps, server.getBaseUrl(), "staff", "staff123",
                com.zaldator.m18core.R.string.m18_name_essp_employee, R.string.m18leaveessp_e_attendance_result);
        MaterialCalendarView calendar = LeaveSteps.showDecember2026(steps);
        CalendarDay first = CalendarDay.from(2026, 11, 1);
        // Day 2 of December carries a content description before filtering, so its null afterwards
        // shows the filter removed it, not that it never had data.
        assertNotNull(calendar.getDayView(CalendarDay.from(2026, 11, 2)).getContentDescription());

        steps.click(R.id.iv_filter);
        steps.host.run(2000);
        steps.clickText("Late In");
        steps.host.run(2000);

        calendar = (MaterialCalendarView) steps.view(R.id.mcv_calendar);
        assertNull(steps.host.describe(), calendar.getDayView(CalendarDay.from(2026, 11, 2)).getContentDescription());
        LoginSteps.tap(calendar.getDayView(first));
        steps.host.run(500);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.attendance_result), "Late In"));
        // Early Out, which the 1st lists without a filter, must now be absent.
        assertNull(LoginSteps.findText(steps.view(R.id.attendance_result), "Early Out"));
    }
}
