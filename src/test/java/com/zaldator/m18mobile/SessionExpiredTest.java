package com.zaldator.m18mobile;

import static org.junit.Assert.assertTrue;

import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18core.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** When the refresh fails too (the server ended the session), SessionManager says so and Confirm logs out. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiredTest extends LoginTestBase {

    @Test
    public void failedRefreshShowsSessionExpiredDialogThenLogin() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(1000);
        server.store().logout(server.store().sessions().get(0)); // e.g. ended by an administrator

        steps.host.current().finish();
        steps.host.launch();
        steps.host.runUntil(HomeActivity.class, 5000);
        steps.host.run(2000);

        assertTrue(steps.host.describe(), LoginSteps.showsDialogText(LoginSteps.str(R.string.m18core_title_session_expired)));
        steps.clickText(LoginSteps.str(R.string.m18base_btn_confirm));
        steps.host.runUntil(LoginActivity.class, 5000);
    }
}
