package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WorkflowPassToStepTest extends LoginTestBase {

    /** Detail > action sheet > Pass to a chosen step > a later step: the instance waits on that step. */
    @Test
    public void itemIsPassedToTheChosenStep() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        WorkflowDetailSteps.openActionOf(steps, "Customer credit limit", "Pass to a chosen step");

        LoginSteps.clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Director approval");
        steps.host.run(2000);

        assertEquals(2L, ((Number) WorkflowDetailSteps.instance(server, 3001).get("currentStep")).longValue());
    }
}
