/*
 * Logs in, opens settings, picks and saves the fashion theme, and expects the home activity to
 * start again as a new instance. It then reopens settings and looks for the fashion theme's name
 * there.
 */
package com.zaldator.m18core.fragment;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18core.activity.SettingActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeFragmentTest extends LoginTestBase {

    /** Settings > theme > fashion > save: the home starts again and the settings show the new theme. */
    @Test
    public void savedThemeRestartsTheHome() {
        Activity home = steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(1000);
        steps.click(R.id.iv_setting);
        steps.host.runUntil(SettingActivity.class, 3000);
        steps.click(R.id.ll_theme);
        steps.host.run(500);
        steps.click(R.id.rb_fashion);
        steps.click(R.id.btn_save);
        // runUntil returns the home activity it waited for, which must not be the one the login
        // gave; this shows the home was started anew.
        assertNotSame(home, steps.host.runUntil(HomeActivity.class, 3000));

        steps.host.run(1000);
        steps.click(R.id.iv_setting);
        steps.host.runUntil(SettingActivity.class, 3000);
        steps.host.run(500);
        assertTrue(steps.host.describe(), steps.host.describe().contains(LoginSteps.str(R.string.m18core_value_theme_fashion)));
    }
}
