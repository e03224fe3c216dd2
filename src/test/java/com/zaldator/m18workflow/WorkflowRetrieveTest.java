package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18workflow.activity.MiddleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkflowRetrieveTest extends LoginTestBase {

    /** History tab > an item whose step the user passed > take back: the instance waits on that step again. */
    @Test
    public void passedStepIsTakenBack() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(1500);
        LoginSteps.clickItem(steps.host.current().findViewById(com.zaldator.m18core.R.id.rv_home), "Workflow");
        steps.host.run(2000);
        LoginSteps.clickItem(steps.host.current().findViewById(R.id.tl_menu), "History");
        steps.host.run(2000);
        RecyclerView list = steps.host.current().findViewById(R.id.rv_monitor);
        WorkflowDetailSteps.tapInList(steps, list, "Expense claim approval");
        steps.host.run(2000);
        assertTrue(steps.host.describe(), steps.host.current() instanceof MiddleActivity);

        View retrieve = steps.host.current().findViewById(R.id.iv_retrieve);
        assertEquals(View.VISIBLE, retrieve.getVisibility());
        LoginSteps.tap(retrieve);
        steps.host.run(2000);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.dialogTexts().toString().contains("Taken back."));
        assertEquals(0L, ((Number) WorkflowDetailSteps.instance(server, 3004).get("currentStep")).longValue());
    }
}
