package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LeaveEnquiryCallBackTest extends LoginTestBase {

    /**
     * The sick leave the staff applies for on 16-17 Dec 2026 opens on its day in Leave Enquiry, approving, with the
     * times it was saved with, and is called back: it is not submitted again, and LA2026-0001 stays approved.
     */
    @Test
    public void employeeCallsBackTheLeaveAppliedFor() {
        LeaveSteps.applyForLeave(steps, server.getBaseUrl(), "Sick Leave(SL)", 2026, 11, 16, 17);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Saved."));
        steps.clickText(LoginSteps.str(com.zaldator.m18base.R.string.m18base_btn_confirm));
        steps.host.run(2000);
        LoginSteps.clickItem(steps.view(com.zaldator.m18core.R.id.rv_home), "Leave Enquiry");
        steps.host.run(2000);
        LeaveSteps.tapEnquiryDay(steps, 2026, 11, 16);
        assertNotNull(steps.host.describe(), LoginSteps.findText(LeaveSteps.pageView(steps, R.id.ctv_apv_status), "Approving"));
        assertNotNull(steps.host.describe(), LoginSteps.findText(LeaveSteps.pageView(steps, R.id.ctv_start_time), "09:00"));

        LeaveSteps.tapAndConfirm(steps, R.id.btn_callback);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Called back"));
        assertEquals("N", ((Map<?, ?>) server.store().records("esspTrans").get(0)).get("status"));
        assertEquals("A", LeaveSteps.leaveApp(server, 1).get("status"));
    }
}
