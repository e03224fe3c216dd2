/*
 * Follows the plain path from launcher through server setting to password login: the module home
 * opens and is not finishing, and the server holds exactly one session for that login.
 */
package com.zaldator.m18mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zaldator.m18core.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest extends LoginTestBase {

    @Test
    public void serverSettingThenPasswordLoginOpensModuleHome() {
        HomeActivity home = steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        assertFalse(home.isFinishing());
        assertEquals(1, server.store().sessions().size());
    }
}
