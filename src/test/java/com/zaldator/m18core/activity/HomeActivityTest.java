/*
 * Logs in as a user without the workflow right, taps a workflow push, and checks that the home
 * screen stays in front and shows the no-access dialog instead of opening the workflow.
 */
package com.zaldator.m18core.activity;

import static org.junit.Assert.assertTrue;


import com.zaldator.m18core.R;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends LoginTestBase {

    /** A workflow push tapped by a user without the "my workflow" right: the home says so. */
    @Test
    public void workflowPushWithoutRightShowsNoAccess() {
        steps.loginFromLauncher(server.getBaseUrl(), "staff", "staff123");
        steps.host.run(1000);

        // The push names a wfInsId of 3001, and the home must refuse it for this user.
        steps.tapPush("wfInsId", "3001");
        steps.host.run(2500);
        assertTrue(steps.host.describe(), steps.host.current() instanceof HomeActivity);
        assertTrue(steps.host.describe(), LoginSteps.showsDialogText(LoginSteps.str(R.string.m18base_error_no_access_right)));
    }
}
