/*
 * Checks calling back a pending leave cancellation. A cancellation of application 1 is saved
 * straight into the server's store as the staff's. 2 March 2026 (month index 2) is opened in Leave
 * Enquiry, and the detail pager moves right to the cancellation page. Call back is then tapped and
 * confirmed.
 */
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
public class LeaveCancelCallBackTest extends LoginTestBase {

    /** The staff's saved cancellation of LA2026-0001 is listed on 2 Mar 2026 after the application and is called back. */
    @Test
    public void employeeCallsBackCancellation() {
        LeaveSteps.saveStaffTran(server, "leavecancel", LeaveSteps.CANCEL_MAIN, LeaveSteps.CANCEL_FOOTERS);
        LeaveSteps.openEnquiryDay(steps, server.getBaseUrl(), 2026, 2, 2);
        steps.click(R.id.iv_right);
        steps.host.run(500);
        assertNotNull(steps.host.describe(), LoginSteps.findText(LeaveSteps.pageView(steps, R.id.ctv_cancel_code), "LC-1"));

        LeaveSteps.tapAndConfirm(steps, R.id.btn_callback);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Called back"));
        // The call back is expected to leave the stored transaction with status N.
        assertEquals("N", ((Map<?, ?>) server.store().records("esspTrans").get(0)).get("status"));
    }
}
