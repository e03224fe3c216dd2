package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18hklawessp.EsspSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManLeaveAppFilterRulesTest extends LoginTestBase {

    /**
     * The enquiry starts on the approving applications: the approved LA2026-0001 (2 Mar 2026) is left out until
     * the approval status is set to all, while the approving LA2026-0002 (15 Jun 2026) shows either way. A picked
     * leave type keeps only its applications: with Sick Leave the staff's annual leaves give the empty list.
     */
    @Test
    public void filtersKeepOnlyTheirApplications() {
        LeaveSteps.openModule(steps, server.getBaseUrl(), "manager", "manager123",
                com.zaldator.m18core.R.string.m18_name_essp_manager, "Leave Application Enquiry");
        LeaveSteps.startIn2026(steps);
        steps.click(R.id.btn_submit);
        steps.host.run(2000);
        steps.click(R.id.iv_expand);
        steps.host.run(1000);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_leave), "2026/06/15-2026/06/15"));
        assertNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_leave), "2026/03/02-2026/03/03"));

        steps.click(R.id.iv_back);
        steps.host.run(1000);
        EsspSteps.pick(steps, R.id.isv_status, "All");
        steps.click(R.id.btn_submit);
        steps.host.run(2000);
        steps.click(R.id.iv_expand);
        steps.host.run(1000);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_leave), "2026/03/02-2026/03/03"));
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_leave), "2026/06/15-2026/06/15"));

        steps.click(R.id.iv_back);
        steps.host.run(1000);
        LoginSteps.tap(steps.host.current().findViewById(R.id.lookup_leave_type).findViewById(com.zaldator.m18base.R.id.iv_arrow));
        steps.host.run(1500);
        steps.clickText("Sick Leave(SL)");
        steps.host.run(1000);
        assertEquals(steps.host.describe(), "SL", ((LookupFieldHorizontal) steps.view(R.id.lookup_leave_type)).getValue());
        steps.click(R.id.btn_submit);
        steps.host.run(2000);
        assertNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_leave), "Chan Siu Ming"));
    }
}
