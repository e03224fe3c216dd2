package com.zaldator.m18mobile;

import android.content.Context;

/**
 * Keeps when the WMS capture last finished a query (preference file "wms_capture_cache").
 */
public class TimestampHelper {

    public static void record(Context context, String time) {
        context.getSharedPreferences("wms_capture_cache", Context.MODE_PRIVATE).edit().putString("queryTime", time).apply();
    }

    /** The time record kept, or "" before the first query. */
    public static String lastRecorded(Context context) {
        return context.getSharedPreferences("wms_capture_cache", Context.MODE_PRIVATE).getString("queryTime", "");
    }
}
