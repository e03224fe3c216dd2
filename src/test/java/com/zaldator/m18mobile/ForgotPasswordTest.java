/*
 * Taps the forgot-password link on the login screen, enters the user code "staff" and presses
 * Send. It then expects the server to hold exactly one mail and the top dialog to show the
 * send-completed message.
 */
package com.zaldator.m18mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends LoginTestBase {

    @Test
    public void forgotPasswordSendsResetMail() {
        openLoginWithServer();
        steps.click(R.id.tv_forgot_psd);
        steps.type(R.id.met_forgot_code, "staff");
        steps.clickText(LoginSteps.str(R.string.m18core_btn_send));
        steps.host.run(2000);
        // Counts the mails the server recorded during this test; a second send would make it 2.
        assertEquals(1, server.store().mails().size());
        assertTrue(steps.host.describe(), LoginSteps.dialogTexts().toString()
                .contains(LoginSteps.str(R.string.m18core_message_send_mail_completed)));
    }
}
