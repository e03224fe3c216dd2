package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zaldator.m18leaveessp.activity.ManLeaveAppEnquiryActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManLeaveAppEnquiryTest extends LoginTestBase {

    /** A leave application the staff saved (16 Dec 2026, approving) is listed for the manager under the staff's name and opens in the detail with its day. */
    @Test
    public void managerSeesTheStaffsApplication() {
        LeaveSteps.saveStaffTran(server, "leaveapp", "{\"leaveAppNo\":\"LA2026-0100\",\"dateFrom\":\"2026-12-16\",\"dateTo\":\"2026-12-16\","
                + "\"leaveTypeId\":11,\"days\":1,\"reason\":\"Dentist\"}", null);
        LeaveSteps.openModule(steps, server.getBaseUrl(), "manager", "manager123",
                com.zaldator.m18core.R.string.m18_name_essp_manager, "Leave Application Enquiry");
        assertEquals(steps.host.describe(), ManLeaveAppEnquiryActivity.class, steps.host.current().getClass());
        LeaveSteps.startIn2026(steps);
        steps.click(R.id.btn_submit);
        steps.host.run(2000);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_leave), "Chan Siu Ming"));

        LeaveSteps.openPeriod(steps, "2026/12/16-2026/12/16");
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.topFragmentView(), "LA2026-0100"));
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.topFragmentView(), "2026-12-16"));
    }
}
