/*
 * Checks two refusals on the compensation leave form. Picking an end with a lower picker argument
 * than the start shows a toast and leaves the end field blank. Saving that incomplete form then
 * shows the empty-field toast, and the server records no transaction.
 */
package com.zaldator.m18leaveessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18hklawessp.EsspSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompLeaveEntRulesTest extends LoginTestBase {

    /**
     * An end date before the start date is refused (the field stays empty), and saving with a required field
     * empty stores nothing.
     */
    @Test
    public void endBeforeStartIsRefusedAndAnIncompleteFormIsNotSaved() {
        LeaveSteps.openModule(steps, server.getBaseUrl(), "staff", "staff123",
                com.zaldator.m18core.R.string.m18_name_essp_employee, "Compensation Leave");
        EsspSteps.pickDay(steps, R.id.dp_filling_date, 0);
        EsspSteps.pickDay(steps, R.id.dp_start_date, 1);
        EsspSteps.pickDay(steps, R.id.dp_end_date, 0);
        // ShadowToast gives only the latest toast's text, so this must be read before any later
        // step raises another toast.
        assertEquals(LoginSteps.str(R.string.m18leaveessp_error_start_date_late_than_end_date),
                ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TimeFieldHorizontal) steps.view(R.id.dp_end_date)).getValue());

        // Save is tapped while the end date is still empty; that empty required field is what this
        // part relies on.
        steps.click(R.id.iv_save);
        steps.host.run(1000);
        assertEquals(LoginSteps.str(R.string.m18leaveessp_error_field_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().records("esspTrans").isEmpty());
    }
}
