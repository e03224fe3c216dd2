package com.zaldator.m18core.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zaldator.m18core.R;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends LoginTestBase {

    /** A workflow push tapped by a user without the "my workflow" right: the home says so. */
    @Test
    public void workflowPushWithoutRightShowsNoAccess() {
        steps.loginFromLauncher(server.getBaseUrl(), "staff", "staff123");
        steps.host.run(1000);

        // the push SDK opens the launcher with the notification's extras
        Intent tap = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("wfInsId", "3001");
        steps.host.open(tap);
        steps.host.run(2500);
        assertTrue(steps.host.describe(), steps.host.current() instanceof HomeActivity);
        assertTrue(steps.host.describe(), LoginSteps.showsDialogText(LoginSteps.str(R.string.m18base_error_no_access_right)));
    }
}
