package com.zaldator.m18erptrdg.tms;

import static org.junit.Assert.assertEquals;

import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Editing a task: the receiver entered on its detail is saved on the server, and the screen returns to the list. */
@RunWith(RobolectricTestRunner.class)
public class TmsTaskEditTest extends LoginTestBase {

    @Test
    public void theEnteredReceiverIsSaved() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        TmsSteps.openTaskList(steps);
        TmsSteps.openTask(steps, "DN-0001");
        steps.waitForText("Harbour Trading Ltd");

        TmsSteps.enter(steps, "Received by", "Ms Lee");
        steps.clickText("Save");
        steps.waitForText("Saved");
        System.out.println("SCREEN " + steps.host.describe());

        Map<String, Object> task = TmsSteps.task(server, "DN-0001");
        assertEquals("Ms Lee", ((Map<?, ?>) ((Map<?, ?>) task.get("detail")).get("maindn")).get("receiver"));
        assertEquals("Ms Lee", task.get("receiver"));
        assertEquals(2L, ((Number) task.get("iRev")).longValue());
    }
}
