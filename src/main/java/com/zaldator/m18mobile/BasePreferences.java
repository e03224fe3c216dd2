/*
 * Wraps one private SharedPreferences file, opened through the application context, with typed
 * reads and writes. Each write opens its own editor and finishes with apply, so the new value is
 * readable at once and reaches disk in the background.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file with typed accessors.
 */
public class BasePreferences {

    private final SharedPreferences preferences;

    public BasePreferences(Context context, String name) {
        // The application context is used here, so an activity passed in as context is not kept
        // alive by this object.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
