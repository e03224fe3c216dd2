/*
 * Logs in, finishes the current activity, lets 500 ms pass and launches again; with the login kept
 * from the first run, the second start must reach HomeActivity within 5000 ms.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18core.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestartOpensHomeTest extends LoginTestBase {

    @Test
    public void nextStartWhileLoggedInOpensModuleHome() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.current().finish();
        steps.host.run(500);
        steps.host.launch();
        steps.host.runUntil(HomeActivity.class, 5000);
    }
}
