/*
 * Logs in as a user whose account asks for a second factor: after the password, the test waits for
 * the code field, enters a six-digit code, confirms and waits for the module home.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MfaLoginTest extends LoginTestBase {

    @Test
    public void mfaUserEntersCodeAndReachesHome() {
        openLoginWithServer();
        steps.submitLogin("mfa", "mfa123");
        steps.host.run(2000);
        steps.type(R.id.met_mfa_code, "123456");
        steps.clickText(LoginSteps.str(R.string.m18base_btn_confirm));
        steps.host.runUntil(HomeActivity.class, 10000);
    }
}
