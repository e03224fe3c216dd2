/*
 * Cancels the approved leave of 2 March 2026 (month index 2) from Leave Enquiry: Cancel opens the
 * cancel form, Select all marks every day, and Cancel Leave saves. The stored transaction must be
 * a leavecancel for application 1 with canceled days. After the Saved. dialog is confirmed, the
 * same day is opened again and its pager moved right to find cancellation LC-1.
 */
package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

    /**
     * The approved application of 2 Mar 2026 is found on the enquiry calendar, opened and cancelled; the server keeps
     * the cancellation, and the day, opened again after the message, lists it after the application.
     */
    @Test
    public void employeeCancelsApprovedLeave() {
        LeaveSteps.openEnquiryDay(steps, server.getBaseUrl(), 2026, 2, 2);
        assertEquals(steps.host.describe(), LeaveEnquiryActivity.class, steps.host.current().getClass());
        steps.click(R.id.btn_cancel);
        steps.host.run(1500);
        // Select all comes before Cancel Leave so the footer rows carry canceled true, which the
        // footer check below needs.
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

        steps.clickText(LoginSteps.str(com.zaldator.m18base.R.string.m18base_btn_confirm));
        steps.host.run(2000);
        LeaveSteps.tapEnquiryDay(steps, 2026, 2, 2);
        // The cancellation sits on the page after the application, so the pager moves one page
        // right.
        steps.click(R.id.iv_right);
        steps.host.run(500);
        assertNotNull(steps.host.describe(), LoginSteps.findText(LeaveSteps.pageView(steps, R.id.ctv_cancel_code), "LC-1"));
    }
}
