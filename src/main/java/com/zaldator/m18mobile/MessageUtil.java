package com.zaldator.m18mobile;

import android.content.Context;

/**
 * Keeps the basic WMS capture screen's last status message on the device, next to the capture
 * cache (preference file "wms_capture_cache").
 */
public class MessageUtil {

    public static String getMessage(Context context) {
        return context.getSharedPreferences("wms_capture_cache", Context.MODE_PRIVATE).getString("message", "");
    }

    public static void saveMessage(Context context, String message) {
        context.getSharedPreferences("wms_capture_cache", Context.MODE_PRIVATE).edit().putString("message", message).apply();
    }
}
