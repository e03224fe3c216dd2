package com.zaldator.m18mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;

import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18core.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "Register device" link shows only when the login screen is built while a login code is in memory
 * (LoginPresenter.loadRegDeviceState). In one run that is after a login that stored the account but left the user
 * on the login screen (an expired password), then reopening the app.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterDeviceTest extends LoginTestBase {

    @Test
    public void registeredDeviceLogsInWhenServerRequiresRegistration() {
        // the device's ANDROID_ID (Android answers Settings.System "android_id" from Settings.Secure; Robolectric does not)
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        openLoginWithServer();
        steps.submitLogin("expired", "expired123");
        steps.host.run(2000);
        server.store().setSetting("enableDeviceReg", true); // the administrator turns device registration on

        steps.host.current().finish();
        steps.host.launch();
        steps.host.runUntil(LoginActivity.class, 5000);
        steps.host.run(1000);
        assertEquals(steps.host.describe(), View.VISIBLE, steps.view(R.id.tv_register_device).getVisibility());

        steps.click(R.id.tv_register_device);
        steps.type(R.id.met_register_code, "admin");
        steps.type(R.id.met_device_remarks, "admin@example.com");
        steps.clickText(LoginSteps.str(R.string.m18core_btn_send));
        steps.host.run(2000);
        assertTrue(steps.host.describe(), LoginSteps.showsDialogText(LoginSteps.str(R.string.m18core_message_send_mail_completed)));
        assertEquals(1, server.store().devices().size());
        LoginSteps.topDialog().dismiss();

        steps.submitLogin("admin", "admin123");
        steps.host.runUntil(HomeActivity.class, 10000);
    }
}
