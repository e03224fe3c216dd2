/*
 * Checks two rules of the overtime application form. An end day earlier than the start day is
 * refused with the start-after-end message and is not kept. Saving the form then reports an empty
 * required field and shows no "Saved." dialog.
 */
package com.zaldator.m18attessp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18hklawessp.EsspSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtApplicationRulesTest extends LoginTestBase {

    /** An end before the start is refused (not kept), so the form lacks its end and is not sent. */
    @Test
    public void endBeforeStartIsRefusedAndAnIncompleteFormIsNotSaved() {
        EsspSteps.openEmployeeModule(steps, server.getBaseUrl(), "staff", "staff123", "Overtime Application");

        EsspSteps.pickDay(steps, R.id.dp_start_date, 1);
        // Start at day index 1 and end at index 0 puts the end one day before the start, which
        // triggers the message asserted next.
        EsspSteps.pickDay(steps, R.id.dp_end_date, 0);
        assertTrue(steps.host.describe(),
                steps.host.describe().contains(LoginSteps.str(R.string.m18attessp_error_start_date_late_than_end_date)));

        steps.click(R.id.iv_save);
        steps.host.run(1000);
        assertTrue(steps.host.describe(), steps.host.describe().contains(LoginSteps.str(R.string.m18attessp_required_field_is_empty)));
        // The absence of "Saved." shows the save stopped on the client and never completed.
        assertFalse(LoginSteps.showsDialogText("Saved."));
    }
}
