package com.zaldator.m18erptrdg.tms;

import static org.junit.Assert.assertEquals;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Saves the server refuses: a task whose required receiver is left empty, and a finished task. The server's
 * message shows and the task stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class TmsSaveRulesTest extends LoginTestBase {

    @Test
    public void anEmptyRequiredFieldAndAFinishedTaskAreRefused() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        TmsSteps.openTaskList(steps);

        TmsSteps.editAndSave(steps, "DN-0002", "Remarks", "Ring twice");
        steps.waitForText("Received by is required");
        Map<String, Object> pending = TmsSteps.task(server, "DN-0002");
        assertEquals(3L, ((Number) pending.get("iRev")).longValue());
        assertEquals("Back door", ((Map<?, ?>) ((Map<?, ?>) pending.get("detail")).get("remdn")).get("remarks"));

        // back without saving: the unsaved edit asks first, Confirm drops it
        LoginSteps.tap(steps.topFragmentView().findViewById(com.zaldator.m18erptrdg.R.id.iv_back));
        steps.host.run(300);
        steps.clickText("Confirm");
        steps.host.run(500);

        TmsSteps.editAndSave(steps, "DN-0003", "Remarks", "Late");
        steps.waitForText("The task is finished and can no longer be changed");
        Map<String, Object> finished = TmsSteps.task(server, "DN-0003");
        assertEquals(5L, ((Number) finished.get("iRev")).longValue());
        assertEquals("", ((Map<?, ?>) ((Map<?, ?>) finished.get("detail")).get("remdn")).get("remarks"));
    }
}
