/*
 * Checks deleting a leave cancellation from its detail page. The cancellation is saved into the
 * store and its status set to N, the state the call back test ends in. The enquiry day is then
 * opened, its pager moved right, and Delete tapped and confirmed.
 */
package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LeaveCancelDeleteTest extends LoginTestBase {

    /** A called-back cancellation of LA2026-0001 (2 Mar 2026) is deleted from its page; the server drops it. */
    @Test
    @SuppressWarnings("unchecked")
    public void employeeDeletesCancellation() {
        LeaveSteps.saveStaffTran(server, "leavecancel", LeaveSteps.CANCEL_MAIN, LeaveSteps.CANCEL_FOOTERS);
        ((Map<String, Object>) server.store().records("esspTrans").get(0)).put("status", "N");
        LeaveSteps.openEnquiryDay(steps, server.getBaseUrl(), 2026, 2, 2);
        steps.click(R.id.iv_right);
        steps.host.run(500);

        LeaveSteps.tapAndConfirm(steps, R.id.btn_delete);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Deleted"));
        // The list is empty afterwards because it held only this one record.
        assertTrue(server.store().records("esspTrans").isEmpty());
    }
}
