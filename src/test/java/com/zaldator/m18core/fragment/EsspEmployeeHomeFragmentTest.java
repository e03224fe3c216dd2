/*
 * Logs in as a user with no employee record, finds the ESSP employee entry through the home
 * search, opens it, and expects the server's refusal as the latest toast.
 */
package com.zaldator.m18core.fragment;

import static org.junit.Assert.assertEquals;

import com.zaldator.m18core.R;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EsspEmployeeHomeFragmentTest extends LoginTestBase {

    /** A user with no employee behind it opens the ESSP employee home: the server's refusal is shown. */
    @Test
    public void nonEmployeeIsToldOnTheEmployeeHome() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(1500);
        // The search narrows the home grid to the entry before the entry is tapped by its label.
        steps.type(R.id.et_search, "Employee");
        steps.host.run(300);
        LoginSteps.clickItem(steps.view(R.id.rv_home), LoginSteps.str(R.string.m18_name_essp_employee));
        steps.host.run(1500);
        // The toast text is compared literally, so it must match the stub server's message word
        // for word.
        assertEquals(steps.host.describe(), "You are not an employee.", ShadowToast.getTextOfLatestToast());
    }
}
