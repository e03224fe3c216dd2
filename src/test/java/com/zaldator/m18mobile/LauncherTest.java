package com.zaldator.m18mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.zaldator.m18core.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherReachesLoginScreenWhenLoggedOut() {
        AppHost host = new AppHost();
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
