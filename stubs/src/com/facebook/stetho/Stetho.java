package com.facebook.stetho;

import android.content.Context;

/**
 * Stand-in for Facebook Stetho (com.facebook.stetho:stetho), which no registry here serves.
 * Stetho is a debug inspector: it opens a socket that desktop Chrome DevTools attach to, to look
 * at the app's views, databases and network traffic. That is a host-side tool, so this stand-in
 * opens nothing and leaves the app as it is.
 */
public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
        // no inspector on this host: nothing to start
    }
}
