package com.zaldator.m18mobile;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A server that takes domain logins shows the switch; with it on, the password goes as typed. */
@RunWith(RobolectricTestRunner.class)
public class DomainLoginTest extends LoginTestBase {

    @Test
    public void domainLoginSwitchSendsPlainPassword() {
        server.store().setSetting("domainLoginEnabled", true);
        openLoginWithServer();
        steps.click(R.id.iv_setting); // settings and back: the login screen reads the server's answer
        steps.click(R.id.iv_back);
        assertEquals(steps.host.describe(), View.VISIBLE, steps.view(R.id.cb_domain_login).getVisibility());
        steps.click(R.id.cb_domain_login);
        steps.submitLogin("manager", "manager123");
        steps.host.runUntil(HomeActivity.class, 10000);
    }
}
