package com.zaldator.m18mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18core.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A server that can't be reached: the login fails with a message and the app keeps running. */
@RunWith(RobolectricTestRunner.class)
public class ServerUnreachableTest extends LoginTestBase {

    @Test
    public void loginWhileServerDownShowsErrorWithoutCrash() {
        openLoginWithServer();
        server.stop();
        steps.click(com.zaldator.m18core.R.id.iv_setting); // back on the login screen its logo loads again (Glide, async call)
        steps.click(com.zaldator.m18core.R.id.iv_back);
        steps.host.run(1000);
        steps.submitLogin("admin", "admin123");
        steps.host.run(3000);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(steps.host.current() instanceof LoginActivity);
        assertFalse(steps.host.current().isFinishing());
    }
}
