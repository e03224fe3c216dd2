package com.zaldator.m18mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18core.activity.LoginActivity;
import com.zaldator.m18core.bean.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends LoginTestBase {

    @Test
    public void logoutEndsServerSessionAndReturnsToLogin() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        assertEquals(1, server.store().sessions().size());
        steps.logoutFromHome();
        steps.host.run(1000);
        assertEquals(0, server.store().sessions().size()); // cawLogin/loginout ended it
        assertTrue(steps.host.current() instanceof LoginActivity);
        // the stored account, which the next start reads, keeps neither login code nor password
        Account stored = LoginPrefs.getInstance(RuntimeEnvironment.getApplication()).getAccount();
        assertEquals("", stored.getLoginCode());
        assertEquals("", stored.getPassword());
        // the next start shows the login screen, not the module home
        steps.host.launch();
        steps.host.run(2000);
        assertTrue(steps.host.describe(), !(steps.host.current() instanceof HomeActivity));
    }
}
