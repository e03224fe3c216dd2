/*
 * Checks the cross-app logout broadcast after a login. One carrying an unknown refresh token
 * leaves the home in front. One carrying the stub server's session token ends the session and
 * leads to the login screen. sendLogout sends the server URL, user id 1 and the token, then lets
 * the app run.
 */
package com.zaldator.m18core.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18core.activity.LoginActivity;

import com.zaldator.m18mobile.LoginTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class M18CoreBroadcastReceiverTest extends LoginTestBase {

    /** as another app logged in with the same session sends it */
    private void sendLogout(String refreshToken) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.mulitable.m18login.action.logout")
                .putExtra("url", server.getBaseUrl())
                .putExtra("uid", 1L)
                .putExtra("refreshToken", refreshToken));
        steps.host.run(1000);
    }

    /** A cross-app logout for another session is ignored; for this session it ends it and shows the login screen. */
    @Test
    public void logoutBroadcastOfThisSessionLogsOut() {
        // The broadcast permission is granted before login, so the app holds it whenever the
        // broadcasts arrive.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.mulitable.m18login.broadcast.premission");
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(1000);

        sendLogout("another-session");
        assertTrue(steps.host.describe(), steps.host.current() instanceof HomeActivity);

        // The token of the stub server's first stored session is used as this app's own session
        // token.
        sendLogout(server.store().sessions().get(0).refreshToken);
        // No assertion follows; waiting for LoginActivity is the final check.
        steps.host.runUntil(LoginActivity.class, 5000);
    }
}
