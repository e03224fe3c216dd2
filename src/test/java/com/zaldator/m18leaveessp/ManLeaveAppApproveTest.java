package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18workflow.activity.WorkflowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;


@RunWith(RobolectricTestRunner.class)
public class ManLeaveAppApproveTest extends LoginTestBase {

    /**
     * The sick leave the staff applies for on 16 Dec 2026 waits on the manager: its detail in Leave Application Enquiry
     * offers Approve, which opens its workflow item; passing it approves the leave.
     */
    @Test
    public void approveOpensTheWorkflowItemAndPassingApprovesTheLeave() {
        LeaveSteps.applyForLeave(steps, server.getBaseUrl(), "Sick Leave(SL)", 2026, 11, 16);
        steps.clickText(LoginSteps.str(com.zaldator.m18base.R.string.m18base_btn_confirm));
        steps.host.run(2000);
        steps.logoutFromHome();

        steps.submitLogin("manager", "manager123");
        steps.host.runUntil(HomeActivity.class, 15000);
        LeaveSteps.openGroupModule(steps, com.zaldator.m18core.R.string.m18_name_essp_manager, "Leave Application Enquiry");
        LeaveSteps.startIn2026(steps);
        steps.click(R.id.btn_submit);
        steps.host.run(2000);
        LeaveSteps.openPeriod(steps, "2026/12/16-2026/12/16");
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.topFragmentView(), "LA-5"));
        assertEquals(steps.host.describe(), View.VISIBLE, steps.view(R.id.tv_approve).getVisibility());

        LeaveSteps.approveAndPass(steps);
        assertEquals(steps.host.describe(), WorkflowActivity.class, steps.host.current().getClass());
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.host.current().getWindow().getDecorView(), "LA-5"));
        assertEquals("A", ((Map<?, ?>) server.store().records("esspTrans").get(0)).get("status"));
    }
}
