/*
 * Submits a wrong password and expects the server's error text as a toast, with the login screen
 * still current. It then submits an empty user code and expects the app's own empty-code message.
 * At the end the server must hold no sessions.
 */
package com.zaldator.m18mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginErrorsTest extends LoginTestBase {

    @Test
    public void wrongPasswordShowsServerErrorAndEmptyCodeIsRefused() {
        openLoginWithServer();
        steps.submitLogin("admin", "wrong");
        steps.host.run(2000);
        // A literal string because this text comes from the server, not from the app's resources.
        assertEquals("Incorrect user code or password.", ShadowToast.getTextOfLatestToast());
        assertTrue(steps.host.current() instanceof LoginActivity);

        steps.submitLogin("", "admin123");
        // A short wait is enough because this message comes from the app's own check.
        steps.host.run(500);
        assertEquals(LoginSteps.str(R.string.m18core_message_m18core_code_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(steps.host.current() instanceof LoginActivity);
        // Zero sessions confirms that neither attempt logged in.
        assertEquals(0, server.store().sessions().size());
    }
}
