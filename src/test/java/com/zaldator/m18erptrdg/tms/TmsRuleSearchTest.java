/*
 * Checks the TMS rule lookup as admin. The opening screen must offer Delivery tasks; picking
 * Service visits and confirming its search form must then list SV-0001 and no DN-0001 row.
 */
package com.zaldator.m18erptrdg.tms;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rule lookup: it lists the rules open to the user; the picked rule's tasks are listed. */
@RunWith(RobolectricTestRunner.class)
public class TmsRuleSearchTest extends LoginTestBase {

    @Test
    public void thePickedRulesTasksShow() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.openErpModule("Task Management");
        steps.host.run(1500);
        assertTrue(steps.host.describe(), steps.screen().contains("MaterialTextView: Delivery tasks"));

        steps.clickText("Service visits");
        steps.waitForText("Visit No.(contains)");
        steps.clickText("Confirm");
        TmsSteps.waitForRow(steps, "SV-0001");
        // The row is searched in the whole window, so DN-0001 may appear nowhere on screen, not
        // only in the list.
        assertNull(TmsSteps.findRow(steps.host.current().getWindow().getDecorView(), "DN-0001"));
    }
}
