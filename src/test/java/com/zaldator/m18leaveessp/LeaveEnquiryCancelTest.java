package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.m18leaveessp.activity.LeaveEnquiryActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LeaveEnquiryCancelTest extends LoginTestBase {

    /** The approved application of 2 Mar 2026 is found on the enquiry calendar, opened and cancelled; the server keeps the cancellation. */
    @Test
    public void employeeCancelsApprovedLeave() {
        LeaveSteps.openModule(steps, server.getBaseUrl(), "staff", "staff123",
                com.zaldator.m18core.R.string.m18_name_essp_employee, "Leave Enquiry");
        assertEquals(steps.host.describe(), LeaveEnquiryActivity.class, steps.host.current().getClass());

        MaterialCalendarView calendar = (MaterialCalendarView) steps.view(R.id.calendar_view);
        CalendarDay day = CalendarDay.from(2026, 2, 2);
        while (!calendar.getCurrentDate().equals(CalendarDay.from(2026, 2, 1))) {
            LoginSteps.clickItem(calendar, calendar.getCurrentDate().isAfter(day) ? "<" : ">");
            steps.host.run(300);
        }
        steps.host.run(1500);
        LoginSteps.tap(calendar.getDayView(day));
        steps.host.run(2000);
        steps.click(R.id.btn_cancel);
        steps.host.run(1500);
        steps.click(R.id.tv_select_all);
        steps.click(R.id.btn_cancel_leave);
        steps.host.run(2000);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Saved."));

        List<Object> trans = server.store().records("esspTrans");
        assertEquals(1, trans.size());
        Map<?, ?> saved = (Map<?, ?>) trans.get(0);
        assertEquals("leavecancel", saved.get("moduleType"));
        assertTrue(String.valueOf(saved.get("mainJson")), String.valueOf(saved.get("mainJson")).contains("\"leaveAppId\":1"));
        assertTrue(String.valueOf(saved.get("footerJson")), String.valueOf(saved.get("footerJson")).contains("\"canceled\":true"));
    }
}
