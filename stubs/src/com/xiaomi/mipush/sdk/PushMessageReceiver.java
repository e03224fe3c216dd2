package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Xiaomi push SDK's PushMessageReceiver, which no registry here serves. The real
 * SDK hands its events to the app's subclass; this stand-in delivers the event that a broadcast
 * to the subclass carries: a pass-through message (extra "content", with "topic", "alias",
 * "userAccount") or, with the extra "command", a command result ("arguments" comma-separated,
 * "resultCode").
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra("command");
        if (command != null) {
            String arguments = intent.getStringExtra("arguments");
            MiPushCommandMessage message = new MiPushCommandMessage(command,
                    arguments == null ? null : java.util.Arrays.asList(arguments.split(",")),
                    intent.getLongExtra("resultCode", 0L));
            if ("register".equals(command)) {
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
        } else if (intent.getStringExtra("content") != null) {
            onReceivePassThroughMessage(context, new MiPushMessage(intent.getStringExtra("content"),
                    intent.getStringExtra("topic"), intent.getStringExtra("alias"), intent.getStringExtra("userAccount")));
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
