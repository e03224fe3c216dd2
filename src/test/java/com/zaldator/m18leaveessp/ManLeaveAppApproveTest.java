package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18workflow.activity.WorkflowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class ManLeaveAppApproveTest extends LoginTestBase {

    /** The approving LA2026-0002 waits on the manager in workflow 3006: its detail offers Approve, which opens the workflow item; passing it approves the leave. */
    @Test
    public void approveOpensTheWorkflowItemAndPassingApprovesTheLeave() {
        LeaveSteps.openModule(steps, server.getBaseUrl(), "manager", "manager123",
                com.zaldator.m18core.R.string.m18_name_essp_manager, "Leave Application Enquiry");
        steps.click(R.id.btn_submit);
        steps.host.run(2000);
        LeaveSteps.openPeriod(steps, "2026/06/15-2026/06/15");
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.topFragmentView(), "LA2026-0002"));
        assertEquals(steps.host.describe(), View.VISIBLE, steps.view(R.id.tv_approve).getVisibility());

        steps.click(R.id.tv_approve);
        steps.host.run(3000);
        assertEquals(steps.host.describe(), WorkflowActivity.class, steps.host.current().getClass());
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.host.current().getWindow().getDecorView(), "LA2026-0002"));

        LoginSteps.tap(steps.host.current().findViewById(com.zaldator.m18workflow.R.id.iv_add));
        steps.host.run(1000);
        LoginSteps.clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Pass");
        steps.host.run(2000);
        assertEquals("A", LeaveSteps.leaveApp(server, 2).get("status"));
    }
}
