/*
 * Broadcasts an Intent whose action is the given name after PermissionBridgeHelper.buildBridgeName
 * rewrites it; incoming broadcasts are ignored.
 */
package com.zaldator.m18mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastSender extends BroadcastReceiver {

    public static void sendAction(Context context, String action) {
        action = PermissionBridgeHelper.buildBridgeName(context, action);
        context.sendBroadcast(new Intent(action));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
