/*
 * Static shortcuts over LocalBroadcastManager that send an Intent to, or register a receiver with,
 * the in-process broadcast bus for a Context.
 */
package com.zaldator.m18mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocalBroadcastHelper {
    public static void send(Context context, Intent intent) {
        // Delivery stays inside the app process and reaches only receivers registered through
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

}
