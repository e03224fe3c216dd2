package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaveEnquiryCallBackTest extends LoginTestBase {

    /** The approving application LA2026-0002 (15 Jun 2026) opens with its status and is called back: it is not submitted again. */
    @Test
    public void employeeCallsBackApprovingLeave() {
        LeaveSteps.openEnquiryDay(steps, server.getBaseUrl(), 2026, 5, 15);
        assertNotNull(steps.host.describe(), LoginSteps.findText(LeaveSteps.pageView(steps, R.id.ctv_apv_status), "Approving"));

        LeaveSteps.tapAndConfirm(steps, R.id.btn_callback);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Called back"));
        assertEquals("N", LeaveSteps.leaveApp(server, 2).get("status"));
    }
}
