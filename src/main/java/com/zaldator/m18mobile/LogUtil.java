package com.zaldator.m18mobile;

import android.util.Log;

/**
 * Debug log lines of the basic WMS capture screen.
 */
public class LogUtil {
    private static final String TAG = "WmsCapture";

    public static void log(Object value, long id) {
        Log.d(TAG, id + ": " + value);
    }

    public static void logMessage(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
