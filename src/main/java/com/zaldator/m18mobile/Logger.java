package com.zaldator.m18mobile;

import android.util.Log;

/** Debug log of the content providers (com.telvorio.content.base): one line per call, tag + message. */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
