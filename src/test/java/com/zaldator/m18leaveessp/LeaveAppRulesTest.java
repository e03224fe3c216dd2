/*
 * Walks the leave application form as the staff user through two refusals and one confirmation. An
 * empty save shows the empty-field toast. A leave type is then chosen and 3 March 2026 (month
 * index 2) is tapped, which draws the overlap warning. Only after Yes is pressed does the server
 * hold one transaction, marked to skip the overlap check.
 */
package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LeaveAppRulesTest extends LoginTestBase {

    /**
     * Saving without a leave type stores nothing; a day overlapping an earlier application is only stored once the
     * overlap warning is confirmed.
     */
    @Test
    public void incompleteFormIsNotSavedAndOverlapNeedsConfirmation() {
        LeaveSteps.openModule(steps, server.getBaseUrl(), "staff", "staff123",
                com.zaldator.m18core.R.string.m18_name_essp_employee, "Leave Application");
        steps.click(R.id.iv_save);
        steps.host.run(1000);
        assertEquals(LoginSteps.str(R.string.m18leaveessp_error_field_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().records("esspTrans").isEmpty());

        LoginSteps.tap(steps.host.current().findViewById(R.id.lookup_leave_type).findViewById(com.zaldator.m18base.R.id.iv_arrow));
        steps.host.run(2000);
        steps.clickText("Annual Leave(AL)");
        steps.host.run(1500);
        MaterialCalendarView calendar = (MaterialCalendarView) steps.view(R.id.calendar_view);
        CalendarDay day = CalendarDay.from(2026, 2, 3);
        // pageTo taps the calendar's previous or next arrows until its current month is March
        // 2026, so the day view tapped below is the one on screen.
        LeaveSteps.pageTo(steps, calendar, 2026, 2);
        steps.host.run(1000);
        LoginSteps.tap(calendar.getDayView(day));
        steps.host.run(1500);
        steps.click(R.id.iv_save);
        steps.host.run(2000);
        assertTrue(LoginSteps.dialogTexts().toString(),
                LoginSteps.showsDialogText(LoginSteps.str(R.string.m18leaveessp_warn_over_app_check)));
        // Checked while the warning is still open: nothing may be stored before the user answers
        // it.
        assertTrue(server.store().records("esspTrans").isEmpty());

        steps.clickText(LoginSteps.str(R.string.m18leaveessp_btn_yes));
        steps.host.run(2000);
        List<Object> trans = server.store().records("esspTrans");
        assertEquals(LoginSteps.dialogTexts().toString(), 1, trans.size());
        // The flag is matched as literal JSON text, so it must be serialized exactly as key, colon
        // and 1, with no spaces.
        assertTrue(String.valueOf(((Map<?, ?>) trans.get(0)).get("mainJson")).contains("\"skipOverAppCheck\":1"));
    }
}
