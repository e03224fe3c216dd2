/*
 * Formats epoch-millisecond times with a caller-given pattern in the default locale, building a
 * new formatter on each call.
 */
package com.zaldator.m18mobile;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    public static String formatDate(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());

        return format.format(time);
    }

    public static String formatNow(String pattern) {
        return formatDate(System.currentTimeMillis(), pattern);
    }

}
