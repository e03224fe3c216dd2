package com.zaldator.m18erptrdg.tms;

import static org.junit.Assert.assertEquals;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * Editing a task: the receiver entered on its detail and a delivery note entered on a row of its items are saved on
 * the server, and the screen returns to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class TmsTaskEditTest extends LoginTestBase {

    @Test
    public void theEnteredReceiverAndItemNoteAreSaved() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        TmsSteps.openTaskList(steps);
        TmsSteps.openTask(steps, "DN-0001");
        steps.waitForText("Harbour Trading Ltd");

        TmsSteps.enter(steps, "Received by", "Ms Lee");
        TmsSteps.openTab(steps, "Items");
        steps.waitForText("Desk lamp");
        TmsSteps.enter(steps, "Delivery note", "Left at the door");
        LoginSteps.tap(steps.topFragmentView().findViewById(com.zaldator.m18erptrdg.R.id.iv_back));
        steps.host.run(500);
        steps.clickText("Save");
        steps.waitForText("Saved");

        Map<String, Object> task = TmsSteps.task(server, "DN-0001");
        assertEquals("Ms Lee", ((Map<?, ?>) ((Map<?, ?>) task.get("detail")).get("maindn")).get("receiver"));
        assertEquals("Ms Lee", task.get("receiver"));
        Map<?, ?> firstItem = (Map<?, ?>) ((List<?>) ((Map<?, ?>) task.get("detail")).get("dtdn")).get(0);
        assertEquals("Left at the door", firstItem.get("note"));
        assertEquals(2L, ((Number) task.get("iRev")).longValue());
    }
}
