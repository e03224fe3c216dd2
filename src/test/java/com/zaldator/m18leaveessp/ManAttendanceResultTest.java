package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.m18leaveessp.activity.ManAttendanceResultActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManAttendanceResultTest extends LoginTestBase {

    /** The manager moves to December 2026 and taps the 1st: the team member's results of that day are listed. */
    @Test
    public void managerSeesTheTeamResultsOfADay() {
        LeaveSteps.openModule(steps, server.getBaseUrl(), "manager", "manager123",
                com.zaldator.m18core.R.string.m18_name_essp_manager, R.string.m18leaveessp_m_attendance_result);
        assertEquals(steps.host.describe(), ManAttendanceResultActivity.class, steps.host.current().getClass());
        MaterialCalendarView calendar = (MaterialCalendarView) steps.view(R.id.mcv_calendar);
        CalendarDay first = CalendarDay.from(2026, 11, 1);
        while (!calendar.getCurrentDate().equals(first)) {
            LoginSteps.clickItem(calendar, calendar.getCurrentDate().isAfter(first) ? "<" : ">");
            steps.host.run(300);
        }
        steps.host.run(1000);
        assertNotNull(steps.host.describe(), calendar.getDayView(first).getContentDescription());
        assertNull(calendar.getDayView(CalendarDay.from(2026, 11, 4)).getContentDescription());

        LoginSteps.tap(calendar.getDayView(first));
        steps.host.run(1000);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.attendance_result), "(Chan Siu Ming)"));
        assertNotNull(LoginSteps.findText(steps.view(R.id.attendance_result), "Late In"));
    }
}
