package com.zaldator.m18mobile;

import android.text.TextUtils;

/**
 * Checks and prepares the attachments a user adds to a document.
 */
public final class AttachChecker {
    private AttachChecker() {
    }

    /** The attachment password as it is stored: its MD5, or "" when no password is set. */
    public static String encode(String password) {
        return TextUtils.isEmpty(password) ? "" : Md5Util.md5(password);
    }
}
