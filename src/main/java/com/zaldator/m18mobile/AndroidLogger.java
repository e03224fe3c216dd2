/*
 * Sends log output to Android's Log facility under one fixed tag. It converts java.util.logging
 * levels to Android priorities and, for throwables, appends the stack trace to the message. A
 * static check records whether android.util.Log can be loaded, so code that also runs off Android
 * can test for it first.
 */
package com.zaldator.m18mobile;

import android.util.Log;

import java.util.logging.Level;

public class AndroidLogger implements Logger2 {


    public static final boolean androidAvailable;

    static {
        boolean temp;
        try {
            Class<?> aClass = Class.forName("android.util.Log");
            temp = (aClass != null);
        } catch (ClassNotFoundException ignored) {
            temp = false;
        }

        androidAvailable = temp;
    }

    public static boolean isAndroidLogAvailable() {
        return androidAvailable;
    }

    public final String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void logThrowable(Level level, String message, Throwable throwable) {

        // OFF has the largest intValue, so without this check it would be logged at ERROR.
        if (level != Level.OFF) {
            int i = toAndroidPriority(level);
            Log.println(i, tag, message + '\n' + Log.getStackTraceString(throwable));
        }

    }

    @Override
    public void logMessage(Level level, String message) {
        if (level != Level.OFF)
            Log.println(toAndroidPriority(level), tag, message);
    }

    /**
     * Maps the standard level values (FINE 500, INFO 800, WARNING 900, SEVERE 1000) to the nearest
     * Android priority. For example, CONFIG (700) gives DEBUG and FINEST (300) gives VERBOSE.
     */
    public final int toAndroidPriority(Level level) {
        final int intLevel = level.intValue();
        if (intLevel < 800) {
            if (intLevel < 500)
                return Log.VERBOSE;
            return Log.DEBUG;
        }
        if (intLevel < 900)
            return Log.INFO;
        if (intLevel < 1000)
            return Log.WARN;
        return Log.ERROR;
    }
}
