package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18leaveessp.activity.LeaveAppActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LeaveAppTest extends LoginTestBase {

    /** The employee picks a leave type and a weekday, saves, and the server keeps the leave application. */
    @Test
    public void employeeAppliesForLeave() {
        LeaveSteps.openModule(steps, server.getBaseUrl(), "staff", "staff123",
                com.zaldator.m18core.R.string.m18_name_essp_employee, "Leave Application");
        assertEquals(steps.host.describe(), LeaveAppActivity.class, steps.host.current().getClass());

        LoginSteps.tap(steps.host.current().findViewById(R.id.lookup_leave_type).findViewById(com.zaldator.m18base.R.id.iv_arrow));
        steps.host.run(2000);
        steps.clickText("Annual Leave(AL)");
        steps.host.run(1500);
        assertTrue(((LookupFieldHorizontal) steps.view(R.id.lookup_leave_type)).getValue().contains("Annual Leave"));

        MaterialCalendarView calendar = (MaterialCalendarView) steps.view(R.id.calendar_view);
        CalendarDay day = CalendarDay.from(2026, 11, 16);
        while (!calendar.getCurrentDate().equals(CalendarDay.from(2026, 11, 1))) {
            LoginSteps.clickItem(calendar, calendar.getCurrentDate().isAfter(day) ? "<" : ">");
            steps.host.run(300);
        }
        LoginSteps.tap(calendar.getDayView(day));
        steps.host.run(1500);
        steps.click(R.id.iv_save);
        steps.host.run(2500);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Saved."));

        List<Object> trans = server.store().records("esspTrans");
        assertEquals(1, trans.size());
        Map<?, ?> saved = (Map<?, ?>) trans.get(0);
        assertEquals("leaveapp", saved.get("moduleType"));
        assertTrue(String.valueOf(saved.get("footerJson")), String.valueOf(saved.get("footerJson")).contains("2026-12-16"));
    }
}
