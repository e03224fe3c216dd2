/*
 * Builds shared-preference file names from a package name and reads and writes a handful of saved
 * values through the AppPreferences singleton.
 */
package com.zaldator.m18mobile;

import android.content.Context;

public class PreferenceHelper {
    /**
     * Example: package com.example.app gives com.example.app.content.preferences.
     */
    public static String getPreferencesName(Context context) {
        return context.getPackageName() + ".content.preferences";
    }

    public static String buildPreferencesName(String str) {
        return str + ".content.preferences";
    }

    /**
     * The getters and setters are not paired by name. setSavedName writes the field that
     * getSavedToken reads, and setSavedToken writes the field that getSavedUser reads.
     */
    public static int getSavedCount(Context context) {
        return getPrefsStore(context).getIsInChina();
    }

    public static String getSavedToken(Context context) {
        return getPrefsStore(context).getCustomerMessage();
    }

    public static int getSavedLevel(Context context) {
        return getPrefsStore(context).getDevice();
    }

    public static String getSavedUser(Context context) {
        return getPrefsStore(context).getRefCode();
    }

    public static AppPreferences getPrefsStore(Context context) {
        return AppPreferences.getInstance(context);
    }

    public static void setSavedName(Context context, String str) {
        getPrefsStore(context).setCustomerMessage(str);
    }

    public static void setSavedLevel(Context context, int i) {
        getPrefsStore(context).setDevice(i);
    }

    public static void setSavedToken(Context context, String str) {
        getPrefsStore(context).setRefCode(str);
    }

    public static void setSavedUser(Context context, String str) {
        // Writes the unique-code field, which no getter in this class reads.
        getPrefsStore(context).setUniqueCode(str);
    }
}
