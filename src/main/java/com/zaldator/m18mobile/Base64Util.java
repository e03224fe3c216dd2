package com.zaldator.m18mobile;

import android.util.Base64;

/** Base64 text of keys and RSA cipher text (one line, no wrapping), as RsaCipherUtil stores and hands them out. */
public final class Base64Util {
    private Base64Util() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
