package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Stand-in for JCore's JCollectionAuth (JPush Android SDK), which no registry here serves. In the
 * real SDK it records whether the user allowed the SDK to collect device data; this stand-in
 * keeps that choice.
 */
public class JCollectionAuth {

    private static boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
