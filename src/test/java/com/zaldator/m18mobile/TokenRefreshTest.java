package com.zaldator.m18mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An expired access token is refreshed (POST oauth/token) and the call retried: the user notices nothing. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest extends LoginTestBase {

    @Test
    public void expiredTokenIsRefreshedAndCallRetried() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(1000);
        String before = server.store().sessions().get(0).accessToken;
        server.store().expireAccessTokens();

        steps.host.current().finish();
        steps.host.launch(); // the module home loads the user's data again with the stored token
        steps.host.runUntil(HomeActivity.class, 5000);
        steps.host.run(2000);

        assertNotEquals(before, server.store().sessions().get(0).accessToken);
        assertFalse(steps.host.describe(), LoginSteps.showsDialogText(LoginSteps.str(R.string.m18core_title_session_expired)));
    }
}
