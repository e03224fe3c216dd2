package com.zaldator.m18mobile;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** The MIME type of a file name by its extension; any type when it is unknown. */
public final class MimeTypeUtils {
    private MimeTypeUtils() {
    }

    public static String getMimeType(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : "*/*";
    }
}
