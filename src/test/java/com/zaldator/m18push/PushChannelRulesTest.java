package com.zaldator.m18push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.stub.server.DataStore;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushChannelRulesTest extends LoginTestBase {

    /**
     * Each push service's token registers its own alias; a tapped workflow notification launches the app with the
     * item's wfInsId, the key the module home reads.
     */
    @Test
    public void tokensRegisterPerChannelAndATappedWorkflowNotificationLaunchesWithItsId() {
        Application app = RuntimeEnvironment.getApplication();
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(500);
        DataStore.Session session = server.store().sessions().get(0);

        // Xiaomi's SDK hands its receiver the "register" result
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("command", "register").putExtra("arguments", "mi42").putExtra("resultCode", 0L));
        steps.host.run(500);
        assertEquals("android_mipush:mi42", session.pushDeviceId);

        // the FCM library passes its token on through the app's push bridge
        app.sendBroadcast(new Intent("com.zaldator.push.action.token").setPackage(app.getPackageName())
                .putExtra("PushType", "FCM").putExtra("Token", "fcm7"));
        steps.host.run(500);
        assertEquals("android_fcm:fcm7", session.pushDeviceId);

        // a JPush notification without extras arrives
        app.sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVER_MESSAGE).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_KIND, JPushInterface.KIND_NOTIFICATION_ARRIVED)
                .putExtra(JPushInterface.EXTRA_ALERT, "Approval"));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // the user taps a JPush workflow notification
        app.sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVER_MESSAGE).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_KIND, JPushInterface.KIND_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"workflow\",\"wfInsId\":3001,\"title\":\"Approval\"}"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                launch.getComponent());
        assertEquals("3001", launch.getStringExtra("wfInsId"));
    }
}
