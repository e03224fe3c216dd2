package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.m18leaveessp.activity.ManAttendanceResultActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ManAttendanceResultTest extends LoginTestBase {

    /**
     * The manager moves to December 2026 and taps the 1st: the team's results of that day are listed. Two employees
     * picked together in the employee filter are both listed, and only they; with the picks cleared it reads All.
     */
    @Test
    public void managerSeesTheTeamResultsOfADay() {
        addTeamMember(1002);
        addTeamMember(1003);
        LeaveSteps.openModule(steps, server.getBaseUrl(), "manager", "manager123",
                com.zaldator.m18core.R.string.m18_name_essp_manager, R.string.m18leaveessp_m_attendance_result);
        assertEquals(steps.host.describe(), ManAttendanceResultActivity.class, steps.host.current().getClass());
        MaterialCalendarView calendar = LeaveSteps.showDecember2026(steps);
        CalendarDay first = CalendarDay.from(2026, 11, 1);
        assertNotNull(steps.host.describe(), calendar.getDayView(first).getContentDescription());
        assertNull(calendar.getDayView(CalendarDay.from(2026, 11, 4)).getContentDescription());

        LoginSteps.tap(calendar.getDayView(first));
        steps.host.run(1000);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.attendance_result), "(Chan Siu Ming)"));
        assertNotNull(LoginSteps.findText(steps.view(R.id.attendance_result), "Late In"));

        // the employee lookup names employees 1001 and 1003 Bob Wong and David Ho
        steps.click(R.id.iv_lookup);
        steps.tickRows("Bob Wong", "David Ho");
        assertEquals("Bob Wong, David Ho", ((TextView) steps.view(R.id.tv_user)).getText().toString());
        LoginSteps.tap(calendar.getDayView(first));
        steps.host.run(1000);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.attendance_result), "(Chan Siu Ming)"));
        assertNotNull(LoginSteps.findText(steps.view(R.id.attendance_result), "(Ho Mei Ling)"));
        assertNull(LoginSteps.findText(steps.view(R.id.attendance_result), "(Lee Tai Wai)"));

        // both come ticked: a tap on each clears it
        steps.click(R.id.iv_lookup);
        steps.tickRows("Bob Wong", "David Ho");
        assertEquals("All", ((TextView) steps.view(R.id.tv_user)).getText().toString());
    }

    /** The employee joins the manager's team with a Late In result on 1 Dec 2026 (the team member's, copied). */
    @SuppressWarnings("unchecked")
    private void addTeamMember(long employeeId) {
        synchronized (server.store()) {
            List<Object> results = server.store().records("leaveAttResults");
            Map<String, Object> result = new LinkedHashMap<>((Map<String, Object>) results.get(0));
            result.put("employeeId", employeeId);
            results.add(result);
            Map<String, Object> team = (Map<String, Object>) server.store().records("leaveTeams").get(0);
            ((List<Object>) team.get("employeeIds")).add(employeeId);
        }
    }
}
