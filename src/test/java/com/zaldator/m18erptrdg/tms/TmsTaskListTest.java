package com.zaldator.m18erptrdg.tms;

import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ERP > TMS: the rule's tasks show in the list with their customers. */
@RunWith(RobolectricTestRunner.class)
public class TmsTaskListTest extends LoginTestBase {

    @Test
    public void theRulesTasksShow() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        TmsSteps.openTaskList(steps);
        System.out.println("SCREEN " + steps.screen());
        steps.waitForText("Harbour Trading Ltd");
    }
}
