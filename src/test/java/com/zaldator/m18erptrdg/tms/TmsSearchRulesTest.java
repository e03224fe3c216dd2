package com.zaldator.m18erptrdg.tms;

import static org.junit.Assert.assertNull;

import android.view.View;

import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A user with one rule gets it without the lookup; the search condition entered in the filter narrows the list to
 * the tasks whose number contains it.
 */
@RunWith(RobolectricTestRunner.class)
public class TmsSearchRulesTest extends LoginTestBase {

    @Test
    public void theOneRuleIsPickedAndTheConditionNarrowsTheList() {
        // the admin's service rule is withdrawn: the delivery rule is the only one left
        server.store().records("tmsRuleSetups").removeIf(rule -> "SERVICE".equals(((java.util.Map<?, ?>) rule).get("code")));
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        TmsSteps.openTaskList(steps, null, "DN-0001");

        steps.clickText("Search ");
        steps.host.run(300);
        TmsSteps.enter(steps, "Task No.(contains)", "0002");
        steps.clickText("Confirm");
        steps.host.run(1500);
        TmsSteps.waitForRow(steps, "DN-0002");
        View screen = steps.host.current().getWindow().getDecorView();
        assertNull(steps.host.describe(), TmsSteps.findRow(screen, "DN-0001"));
        assertNull(steps.host.describe(), TmsSteps.findRow(screen, "DN-0003"));
    }
}
