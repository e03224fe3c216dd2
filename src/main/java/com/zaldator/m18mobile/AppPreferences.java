/*
 * Typed access to the preferences store named "m18base", built on the BasePreferences getters and
 * setters. A single instance is created lazily and shared by the process.
 */
package com.zaldator.m18mobile;

import android.content.Context;

public class AppPreferences extends BasePreferences {

    public static AppPreferences instance;

    public AppPreferences(final Context context) {
        super(context,"m18base");
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. Only the context from
     * the first call is kept; contexts passed on later calls are ignored.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * Missing keys yield 0 for ints and the empty string for strings, as the defaults in these
     * getters show.
     */
    public int getIsInChina() {
        return getInt("isInChina", 0);
    }

    public String getCustomerMessage() {
        return getString("customerMessage", "");
    }

    public int getDevice() {
        return getInt("device", 0);
    }

    public String getRefCode() {
        return getString("refCode", "");
    }

    public void setCustomerMessage(final String message) {
        putString("customerMessage", message);
    }

    public void setDevice(final int device) {
        putInt("device", device);
    }

    public void setRefCode(final String refCode) {
        putString("refCode", refCode);
    }

    public void setUniqueCode(final String uniqueCode) {
        putString("uniqueCode", uniqueCode);
    }

}
