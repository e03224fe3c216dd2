package com.zaldator.m18mobile;

import android.content.Context;

public class PreferencesDbHelper extends BaseDbHelper {

    public static final String TAG = PreferencesDbHelper.class.getSimpleName();
    public final Context appContext;
    public final CacheStore cacheStore;

    /**
     * Helper for M18ContentPreferences.db. It keeps the context as passed, not its application
     * context.
     */
    public PreferencesDbHelper(Context context, String versionName) {
        super(context, "M18ContentPreferences.db", null, versionName, 1);
        this.appContext = context;
        this.cacheStore = new CacheStore();
    }
}
