/*
 * Logs in once as admin and logs out, then logs in as "expired", whose password the server has
 * flagged as expired, so the change-password form opens. The test fills in the old, new and
 * retyped passwords, submits them, and expects the save-success toast. It then logs in with the
 * new password and waits for HomeActivity.
 */
package com.zaldator.m18mobile;

import static org.junit.Assert.assertEquals;

import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExpiredPasswordTest extends LoginTestBase {

    @Test
    public void expiredPasswordIsChangedThenNewPasswordLogsIn() {
        // the app knows the server's app versions (checked before the change dialog) from an earlier login
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.logoutFromHome();
        steps.submitLogin("expired", "expired123");
        // Gives the form time to appear after the server answers the first login.
        steps.host.run(2000);
        steps.type(R.id.etd_old_pwd, "expired123");
        steps.type(R.id.etd_new_pwd, "changed456");
        steps.type(R.id.etd_retype_pwd, "changed456");
        steps.click(R.id.btn_submit);
        steps.host.run(2000);
        assertEquals(steps.host.describe(), LoginSteps.str(R.string.m18core_message_save_success), ShadowToast.getTextOfLatestToast());
        steps.submitLogin("expired", "changed456");
        steps.host.runUntil(HomeActivity.class, 10000);
    }
}
