package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Year;

@RunWith(RobolectricTestRunner.class)
public class ManLeaveCancelFilterRuleTest extends LoginTestBase {

    /** A department typed in the cancellation enquiry filters by department and leaves the period as it was. */
    @Test
    public void departmentFiltersTheCancellations() {
        LeaveSteps.saveStaffTran(server, "leavecancel", "{\"leaveAppId\":2,\"leaveAppNo\":\"LA2026-0002\"}",
                "[{\"filingDate\":\"2026-06-15\",\"days\":1,\"canceled\":true}]");
        LeaveSteps.openModule(steps, server.getBaseUrl(), "manager", "manager123",
                com.zaldator.m18core.R.string.m18_name_essp_manager, "Leave Cancellation Enquiry");
        LeaveSteps.startIn2026(steps);
        ((EditText) steps.view(R.id.et_department).findViewById(com.zaldator.m18base.R.id.met_content)).setText("Finance");
        steps.host.run(500);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.dp_end_date), Year.now() + "-12-31"));
        steps.click(R.id.btn_submit);
        steps.host.run(2000);
        assertNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_leave), "Chan Siu Ming"));
    }
}
