/*
 * Logs in as admin, opens the "Add approver" action on the detail of "Purchase order approval",
 * ticks one user in the multi-select user search and presses next. It then reads workflow instance
 * 3002 straight from the stub server's store, so the check is on the data the server kept rather
 * than on what the screen shows.
 */
package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18workflow.fragment.UserSearchMultipleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WorkflowAddApproverTest extends LoginTestBase {

    /** Detail > action sheet > Add approver > tick a user > next: that user joins the current step's approvers. */
    @Test
    public void tickedUserJoinsTheStepsApprovers() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        WorkflowDetailSteps.openActionOf(steps, "Purchase order approval", "Add approver");
        steps.host.run(1000);

        // Only a UserSearchMultipleFragment gets the tick and the next tap; if none is attached,
        // nothing is tapped and the approver count check below fails.
        for (Fragment f : ((FragmentActivity) steps.host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof UserSearchMultipleFragment) {
                // The row is matched by its whole shown label: the user code followed by the
                // bracketed description.
                WorkflowDetailSteps.tapInList(steps, f.requireView().findViewById(com.zaldator.m18base.R.id.rv_search), "MANAGER❮Department Manager❯");
                steps.host.run(300);
                LoginSteps.tap(f.requireView().findViewById(com.zaldator.m18base.R.id.tv_next));
            }
        }
        steps.host.run(2000);

        // Step 0 of the stored instance 3002 is the step whose approvers the ticked user should
        // join.
        Map<?, ?> step = (Map<?, ?>) ((List<?>) WorkflowDetailSteps.instance(server, 3002).get("steps")).get(0);
        List<?> approvers = (List<?>) step.get("approverUids");
        // Two approvers with uid 3 second means the ticked user was appended after the step's
        // existing approver.
        assertEquals(2, approvers.size());
        assertEquals(3L, ((Number) approvers.get(1)).longValue());
    }
}
