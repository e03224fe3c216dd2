package com.zaldator.m18erptrdg.tms;

import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A task's detail: its fields from the server's detail of the task, and its items tab, whose rows open as a table; a
 * task whose detail has no remarks table opens too.
 */
@RunWith(RobolectricTestRunner.class)
public class TmsTaskDetailTest extends LoginTestBase {

    @Test
    public void aTasksDetailAndItsItemsShow() {
        synchronized (server.store()) {
            ((java.util.Map<?, ?>) TmsSteps.task(server, "DN-0003").get("detail")).remove("remdn");
        }
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        TmsSteps.openTaskList(steps);
        TmsSteps.openTask(steps, "DN-0001");
        steps.waitForText("Harbour Trading Ltd");
        List<String> detail = steps.screen();
        assertTrue(detail.toString(), detail.contains("AppCompatTextView: Received by"));

        TmsSteps.openTab(steps, "Items");
        steps.waitForText("Desk lamp");
        steps.waitForText("Office chair");

        steps.host.current().onBackPressed();
        steps.host.run(1000);
        steps.host.current().onBackPressed();
        steps.host.run(1000);
        TmsSteps.openTask(steps, "DN-0003");
        steps.waitForText("Received by");
    }
}
