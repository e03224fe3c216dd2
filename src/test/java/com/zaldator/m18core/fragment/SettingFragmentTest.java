package com.zaldator.m18core.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.SettingActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest extends LoginTestBase {

    /** Settings show the user and server; a wrong old password is refused, the right one changes it; the staff card opens. */
    @Test
    public void settingsShowTheUserAndChangeThePassword() {
        steps.loginFromLauncher(server.getBaseUrl(), "manager", "manager123");
        steps.host.run(1000);
        steps.click(R.id.iv_setting);
        steps.host.runUntil(SettingActivity.class, 3000);
        steps.host.run(1000);
        String settings = steps.host.describe();
        assertTrue(settings, settings.contains("Wong Ka Yan"));
        assertTrue(settings, settings.contains(server.getBaseUrl().replaceAll("/$", "")));

        steps.click(R.id.ll_change_pwd);
        steps.host.run(1000);
        steps.type(R.id.etd_old_pwd, "wrong1");
        steps.type(R.id.etd_new_pwd, "newpass1");
        steps.type(R.id.etd_retype_pwd, "newpass1");
        steps.click(R.id.btn_submit);
        steps.host.run(1500);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(LoginSteps.showsDialogText(LoginSteps.str(R.string.m18core_message_save_success)));

        steps.type(R.id.etd_old_pwd, "manager123");
        steps.click(R.id.btn_submit);
        steps.host.run(1500);
        assertTrue(steps.host.describe(), LoginSteps.showsDialogText(LoginSteps.str(R.string.m18core_message_save_success)));
        steps.clickText(LoginSteps.str(R.string.m18base_btn_confirm));
        steps.host.run(500);

        steps.click(R.id.ll_staff);
        steps.host.run(1000);
        assertTrue(steps.host.describe(), steps.host.describe().contains("WebViewShowFragment"));
        assertTrue(steps.host.describe(), steps.host.describe().contains(LoginSteps.str(R.string.m18core_staff_card)));
    }
}
