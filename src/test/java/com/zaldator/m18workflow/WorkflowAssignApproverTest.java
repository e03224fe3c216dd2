package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;

import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WorkflowAssignApproverTest extends LoginTestBase {

    /** Detail > action sheet > Assign approver > user list > a user: the current step now waits for that user only. */
    @Test
    public void assignedUserBecomesTheStepsApprover() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        WorkflowDetailSteps.openActionOf(steps, "Purchase order approval", "Assign approver");
        steps.host.run(1000);

        LoginSteps.clickItem(steps.host.current().getWindow().getDecorView(), "MANAGER❮Department Manager❯");
        steps.host.run(2000);

        Map<?, ?> step = (Map<?, ?>) ((List<?>) WorkflowDetailSteps.instance(server, 3002).get("steps")).get(0);
        List<?> approvers = (List<?>) step.get("approverUids");
        assertEquals(1, approvers.size());
        assertEquals(3L, ((Number) approvers.get(0)).longValue());
    }
}
