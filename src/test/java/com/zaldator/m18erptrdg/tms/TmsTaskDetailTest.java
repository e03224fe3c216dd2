package com.zaldator.m18erptrdg.tms;

import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A task's detail: its fields from the server's detail of the task, and its remark tab as a button. */
@RunWith(RobolectricTestRunner.class)
public class TmsTaskDetailTest extends LoginTestBase {

    @Test
    public void aTasksDetailShows() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        TmsSteps.openTaskList(steps);
        TmsSteps.openTask(steps, "DN-0002");
        System.out.println("SCREEN " + steps.host.describe());
        steps.waitForText("Peak Stores");
    }
}
