/*
 * Launches the app twice without a server. On the first launch, background work on the io
 * scheduler is held back while the user presses back twice. That work is then released, and the
 * test asserts that no other screen replaced the launcher. The second launch must reach
 * LoginActivity with the user-code and password fields visible.
 */
package com.zaldator.m18mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.zaldator.m18core.activity.LoginActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherReachesLoginScreenWhenLoggedOut() {
        AppHost host = new AppHost();
        // the user leaves while the splash still loads (its hooks held back until then): no screen opens after it
        TestScheduler held = new TestScheduler();
        // Work sent to Schedulers.io() queues on held and runs only when triggerActions is called.
        RxJavaPlugins.setIoSchedulerHandler(io -> held);
        Activity launcher = host.launch();
        launcher.onBackPressed();
        launcher.onBackPressed();
        // Restored before the release so that later work, including the second launch, runs on the
        // real io scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null);
        held.triggerActions();
        host.run(2000);
        // The launcher instance is still current, so the released work opened nothing.
        assertSame(host.describe(), launcher, host.current());
        // A fresh launch with nothing held must reach the login screen within 5 seconds.
        host.launch();
        LoginActivity login = host.runUntil(LoginActivity.class, 5000);
        View user = login.findViewById(R.id.met_login_code);
        View password = login.findViewById(R.id.met_password);
        assertNotNull(host.describe(), user);
        assertNotNull(host.describe(), password);
        assertEquals(View.VISIBLE, user.getVisibility());
        assertEquals(View.VISIBLE, password.getVisibility());
    }
}
