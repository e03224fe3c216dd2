package com.zaldator.m18mobile;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils2 {
  private DateUtils2() {
  }

  /** Formats epoch milliseconds with the given SimpleDateFormat pattern, in the device time zone. */
  public static String formatMillis(long millis, String pattern) {
    return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
  }

  /** Formats the current time with the given pattern. */
  public static String formatNow(String pattern) {
    return formatMillis(System.currentTimeMillis(), pattern);
  }

  /** The current time as "yyyy-MM-dd HH:mm:ss" (chat message times, upload names). */
  public static String formatNowDefault() {
    return formatNow("yyyy-MM-dd HH:mm:ss");
  }
}
