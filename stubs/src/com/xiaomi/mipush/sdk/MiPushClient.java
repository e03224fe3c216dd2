package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the Xiaomi push SDK's MiPushClient, which no registry here serves. The real client
 * registers with Xiaomi's servers and hands the app's PushMessageReceiver a registration id; this
 * stand-in makes an id and delivers the "register" result to the app's receivers as a broadcast
 * (action {@link #ACTION_RECEIVE_MESSAGE}).
 */
public class MiPushClient {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra("command", "register").putExtra("arguments", regId).putExtra("resultCode", 0L));
    }

    public static void unregisterPush(Context context) {
        regId = null;
    }
}
