/*
 * Logs in as admin, returns a workflow instance to an earlier step through the detail screen's
 * action sheet, and checks the instance as the test server then holds it.
 */
package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;

import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WorkflowReverseTest extends LoginTestBase {

    /** Detail > action sheet > Return to a step > a step already done: the instance waits on that step again. */
    @Test
    public void itemIsReturnedToTheChosenStep() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        WorkflowDetailSteps.openActionOf(steps, "Sales quotation approval", "Return to a step");

        // The step choices open in a dialog, so the click goes to the latest dialog's window.
        LoginSteps.clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sales manager approval");
        steps.host.run(2000);

        Map<String, Object> ins = WorkflowDetailSteps.instance(server, 3005);
        assertEquals(0L, ((Number) ins.get("currentStep")).longValue());
        List<?> logs = (List<?>) ins.get("logs");
        // The last log entry is the newest, and it must record the return.
        assertEquals("reverseAtvty", ((Map<?, ?>) logs.get(logs.size() - 1)).get("infoType"));
    }
}
