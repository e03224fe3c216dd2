package com.zaldator.m18core.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.stub.server.DataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReLoginBroadcastTest extends LoginTestBase {

    /** A cross-app re-login of this session hands over its new tokens; the user stays on the home screen. */
    @Test
    public void reLoginBroadcastOfThisSessionKeepsItOpen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.mulitable.m18login.broadcast.premission");
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(1000);

        // the other app logs in again on the server and passes the new session on
        DataStore.Session expired = server.store().sessions().get(0);
        DataStore.Session renewed = server.store().login(server.store().userByCode("admin"), expired.loginRegKey);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.zaldator.m18login.action.reLogin")
                .putExtra("url", server.getBaseUrl())
                .putExtra("uid", 1L)
                .putExtra("expiredToken", expired.refreshToken)
                .putExtra("accessToken", renewed.accessToken)
                .putExtra("refreshToken", renewed.refreshToken));
        steps.host.run(1000);
        assertTrue(steps.host.describe(), steps.host.current() instanceof HomeActivity);
    }
}
