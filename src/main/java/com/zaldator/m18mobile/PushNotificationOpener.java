package com.zaldator.m18mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts on a tapped push notification: data holds the target id (wfId, noticeId or alertId). A
 * running module home gets it as a NotificationEvent; otherwise the app is launched with it as
 * extras.
 */
public class PushNotificationOpener {

    public static void open(Context context, Bundle data) {
        Bundle bundle = data == null ? new Bundle() : data;
        if (AppUtils.isHomeActivityRunning(context)) {
            EventBus.getDefault().post(new NotificationEvent(bundle));
            return;
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            return;
        }
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launchIntent.putExtras(bundle);
        context.startActivity(launchIntent);
    }
}
