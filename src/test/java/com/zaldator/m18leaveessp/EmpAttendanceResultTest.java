/*
 * Checks the employee attendance result screen. After the staff user opens it, the calendar is
 * paged to December 2026 (month index 11, counted from 0). Each day view is read for its shift
 * label through its content description. Tapping the 1st must then list that day's results in the
 * attendance result view.
 */
package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.m18leaveessp.activity.EmpAttendanceResultActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmpAttendanceResultTest extends LoginTestBase {

    /** The employee moves the calendar to December 2026 and taps the 1st: that day's two results are listed. */
    @Test
    public void employeeSeesTheResultsOfADay() {
        LeaveSteps.openModule(steps, server.getBaseUrl(), "staff", "staff123",
                com.zaldator.m18core.R.string.m18_name_essp_employee, R.string.m18leaveessp_e_attendance_result);
        assertEquals(steps.host.describe(), EmpAttendanceResultActivity.class, steps.host.current().getClass());
        MaterialCalendarView calendar = LeaveSteps.showDecember2026(steps);
        CalendarDay target = CalendarDay.from(2026, 11, 1);
        // Confirms the header label followed the paging before any day view is read.
        assertEquals("December", ((TextView) steps.view(R.id.tv_month)).getText().toString());
        // Days with results carry their shift; the 4th has none.
        assertEquals("Day Shift", calendar.getDayView(target).getContentDescription());
        assertNull(calendar.getDayView(CalendarDay.from(2026, 11, 4)).getContentDescription());

        // A short host run lets the tap's update reach the list before it is searched.
        LoginSteps.tap(calendar.getDayView(target));
        steps.host.run(500);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.attendance_result), "Late In"));
        assertNotNull(LoginSteps.findText(steps.view(R.id.attendance_result), "Early Out"));
        // The absence of On Time shows the list holds only the day's own two results, not every
        // result type.
        assertNull(LoginSteps.findText(steps.view(R.id.attendance_result), "On Time"));
    }
}
