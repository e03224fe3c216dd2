/*
 * A Robolectric test that logs in as a staff user and goes from the punch card module to the time
 * card screen. It then taps save with nothing filled in and checks both the on-screen message and
 * the server's stored records.
 */
package com.zaldator.m18attessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18attessp.activity.TimeCardRecActivity;
import com.zaldator.m18hklawessp.EsspSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManualPunchRulesTest extends LoginTestBase {

    /** The punch date is required: saving without one shows the required-field message and sends nothing. */
    @Test
    public void aPunchWithoutADateIsNotSent() {
        EsspSteps.openEmployeeModule(steps, server.getBaseUrl(), "staff", "staff123", R.string.m18attessp_module_name_punch_card);
        LoginSteps.clickItem(steps.view(com.zaldator.m18core.R.id.rv_home), LoginSteps.str(R.string.m18attessp_module_name_time_card));
        steps.host.run(2000);
        // host.describe() is the failure message, so a wrong screen reports what the host
        // currently holds.
        assertEquals(steps.host.describe(), TimeCardRecActivity.class, steps.host.current().getClass());

        steps.click(R.id.iv_save);
        steps.host.run(1000);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.host.current().getWindow().getDecorView(),
                LoginSteps.str(R.string.m18attessp_required_field_is_empty)));
        // The fake server's esspTrans store must still hold no records after the save tap.
        assertTrue(server.store().records("esspTrans").isEmpty());
    }
}
