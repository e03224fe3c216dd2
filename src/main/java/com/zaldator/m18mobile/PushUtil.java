/*
 * Sends broadcasts restricted to the calling app's package, each carrying the PushChannel name
 * under "PushType" and either a message under "Message" or a token under "Token", and logs each
 * call.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushUtil {

    public static void sendPushMessage(Context context, PushChannel pushType, String message) {
        Intent intent = new Intent("com.zaldator.push.action.message");
        intent.setPackage(context.getPackageName());
        intent.putExtra("PushType", pushType.name());
        intent.putExtra("Message", message);
        context.sendBroadcast(intent);

        Logger.log("MacPush：PushUtil", "sendPushMessage");
    }

    public static void sendRegisterId(Context context, PushChannel pushType, String token) {
        Intent intent = new Intent("com.zaldator.push.action.token");
        intent.setPackage(context.getPackageName());

        // For tokens the type travels inside a Bundle, yet it still arrives as an extra.
        Bundle bundle = new Bundle();
        bundle.putString("PushType", pushType.name());
        intent.putExtras(bundle);

        intent.putExtra("Token", token);
        context.sendBroadcast(intent);

        Logger.log("MacPush：PushUtil", "sendRegisterId");
    }
}
