package com.zaldator.m18mobile;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What WMS data capture keeps on the device between runs (preference file "wms_capture_cache"):
 * the chosen business entity and location lookup and whether captured groups are still unsent.
 */
public class WmsCaptureCache {

    private static final String NAME = "wms_capture_cache";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Nothing has been captured and kept.
     */
    public static boolean isEmpty(Context context) {
        return getPreferences(context).getAll().isEmpty();
    }

    public static void clear(Context context) {
        getPreferences(context).edit().clear().apply();
    }
}
