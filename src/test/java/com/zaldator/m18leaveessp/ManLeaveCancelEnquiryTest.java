package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zaldator.m18leaveessp.activity.ManLeaveCancelSearchActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ManLeaveCancelEnquiryTest extends LoginTestBase {

    /**
     * The staff's saved cancellation of LA2026-0002 (15 Jun 2026) is listed for the manager and opens with its cancelled
     * day; Approve > Pass on its workflow item approves the cancellation.
     */
    @Test
    public void managerApprovesTheStaffsCancellation() {
        LeaveSteps.saveStaffTran(server, "leavecancel", "{\"leaveAppId\":2,\"leaveAppNo\":\"LA2026-0002\"}",
                "[{\"filingDate\":\"2026-06-15\",\"startDate\":\"2026-06-15\",\"endDate\":\"2026-06-15\","
                + "\"days\":1,\"canceled\":true,\"cancelReason\":\"Plans changed\"}]");
        LeaveSteps.openModule(steps, server.getBaseUrl(), "manager", "manager123",
                com.zaldator.m18core.R.string.m18_name_essp_manager, "Leave Cancellation Enquiry");
        assertEquals(steps.host.describe(), ManLeaveCancelSearchActivity.class, steps.host.current().getClass());
        LeaveSteps.startIn2026(steps);
        steps.click(R.id.btn_submit);
        steps.host.run(2000);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_leave), "Chan Siu Ming"));

        LeaveSteps.openPeriod(steps, "2026/06/15-2026/06/15");
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.topFragmentView(), "LC-1"));
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.topFragmentView(), "2026-06-15"));

        LeaveSteps.approveAndPass(steps);
        assertEquals("A", ((Map<?, ?>) server.store().records("esspTrans").get(0)).get("status"));
    }
}
