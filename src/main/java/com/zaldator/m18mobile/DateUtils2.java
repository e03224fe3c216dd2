package com.zaldator.m18mobile;

import java.text.ParseException;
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

  /** Whether the text is a date in exactly this pattern (no lenient roll-over, nothing left over). */
  public static boolean isValidDate(String text, String pattern) {
    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
    format.setLenient(false);
    java.text.ParsePosition position = new java.text.ParsePosition(0);
    return format.parse(text, position) != null && position.getIndex() == text.length();
  }

  /** The epoch milliseconds of a date text in this pattern (device time zone); 0 when it doesn't parse. */
  public static long parseMillis(String text, String pattern) {
    try {
      return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text).getTime();
    } catch (ParseException e) {
      return 0L;
    }
  }

  /** "yyyy-MM-dd HH:mm:ss". */
  public static String formatDateTime(long millis) {
    return formatMillis(millis, "yyyy-MM-dd HH:mm:ss");
  }

  /** "HH:mm". */
  public static String formatHourMinute(long millis) {
    return formatMillis(millis, "HH:mm");
  }

  /** "HH:mm:ss". */
  public static String formatTime(long millis) {
    return formatMillis(millis, "HH:mm:ss");
  }
}
