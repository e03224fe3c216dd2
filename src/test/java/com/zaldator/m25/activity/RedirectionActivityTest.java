package com.zaldator.m25.activity;

import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.content.Intent;

import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18core.activity.LoginActivity;

import com.zaldator.m18mobile.LoginTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RedirectionActivityTest extends LoginTestBase {

    private Intent redirect() {
        // as another app sends it: its package name, no module
        return new Intent(RuntimeEnvironment.getApplication(), RedirectionActivity.class)
                .putExtra("packageName", "com.zaldator.m18erp");
    }

    /** Another app's redirect goes to the login screen when logged out and to the module home when logged in. */
    @Test
    public void redirectOpensLoginThenHome() {
        steps.host.open(redirect());
        steps.host.runUntil(LoginActivity.class, 5000);

        Activity home = steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.open(redirect());
        steps.host.run(1000);
        Activity again = steps.host.runUntil(HomeActivity.class, 5000);
        assertNotSame(steps.host.describe(), home, again);

        // opened with no package name: routed all the same
        steps.host.open(new Intent(RuntimeEnvironment.getApplication(), RedirectionActivity.class));
        steps.host.run(1000);
        assertNotSame(steps.host.describe(), again, steps.host.runUntil(HomeActivity.class, 5000));
    }
}
