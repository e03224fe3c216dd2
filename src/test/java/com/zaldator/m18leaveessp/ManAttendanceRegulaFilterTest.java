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
public class ManAttendanceRegulaFilterTest extends LoginTestBase {

    /** On the manager's calendar, two regulations picked together: both are sent, so the results of both show. */
    @Test
    public void managerPicksTwoRegulations() {
        LeaveSteps.openModule(steps, server.getBaseUrl(), "manager", "manager123",
                com.zaldator.m18core.R.string.m18_name_essp_manager, R.string.m18leaveessp_m_attendance_result);
        MaterialCalendarView calendar = LeaveSteps.showDecember2026(steps);
        assertNotNull(calendar.getDayView(CalendarDay.from(2026, 11, 2)).getContentDescription());

        steps.click(R.id.iv_filter);
        steps.tickRows("Late In", "Early Out");

        assertNull(steps.host.describe(), calendar.getDayView(CalendarDay.from(2026, 11, 2)).getContentDescription());
        LoginSteps.tap(calendar.getDayView(CalendarDay.from(2026, 11, 1)));
        steps.host.run(1000);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.attendance_result), "Late In"));
        assertNotNull(LoginSteps.findText(steps.view(R.id.attendance_result), "Early Out"));
    }
}
