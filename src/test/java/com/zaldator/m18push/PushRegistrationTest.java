/*
 * Logs in, waits for JPush to connect, then reads the registration ID from JPushInterface and
 * checks that the server session stored it with an android_m25_jpush: prefix. Logging out from
 * home must then leave JPush stopped.
 */
package com.zaldator.m18push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.stub.server.DataStore;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest extends LoginTestBase {

    /** Login turns JPush on; its connect registers the device's push alias on the server; logout turns it off. */
    @Test
    public void loginRegistersTheJPushDeviceIdAndLogoutStopsPush() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(1000);
        DataStore.Session session = server.store().sessions().get(0);
        String regId = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        // An empty ID would make the alias check below meaningless.
        assertFalse(regId.isEmpty());
        // With an ID of abc, the session's pushDeviceId would read android_m25_jpush:abc.
        assertEquals("android_m25_jpush:" + regId, session.pushDeviceId);

        steps.logoutFromHome();
        steps.host.run(500);
        // isPushStopped reports JPush's own state after logout.
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
    }
}
