/*
 * Converts between date strings, millis, Calendar and CalendarDay using SimpleDateFormat patterns,
 * and builds strings for relative points in time. Each method creates its own formatter, so no
 * formatter instance is shared between calls. Parse failures are printed and turned into null, 0
 * or an empty string instead of being thrown. The time-zone helpers shift an instant by the
 * difference of two raw offsets. isValidDate does its own strict, whole-string check.
 */
package com.zaldator.m18mobile;

import android.text.TextUtils;

import com.cyvoria.mcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    public static CalendarDay parseCalendarDay(final String date, final String dateFormat) {
        final Date dateInDate = parseDate(date, dateFormat);
        return CalendarDay.d(dateInDate);
    }

    public static Calendar parseCalendar(final String date, final String dateFormat) {
        final Date dateInDate = parseDate(date, dateFormat);
        if (dateInDate == null) {
            return null;
        }
        return CalendarDay.d(dateInDate).e();
    }

    public static long parseMillis(final String date, final String dateFormat) {
        final Date dateInDate = parseDate(date, dateFormat);
        // A failed parse returns 0, which cannot be told apart from the epoch itself.
        return dateInDate != null ? dateInDate.getTime() : 0;
    }

    /**
     * The formatter is lenient by default and may stop before the end of the text, so a day 30 in
     * month 02 rolls into the next month instead of failing. Use isValidDate for a strict check.
     */
    public static Date parseDate(final String date, final String dateFormat) {
        Date dateInDate = null;
        final SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
        try {
            dateInDate = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateInDate;
    }

    public static String formatCalendarDay(final CalendarDay date, final String dateFormat) {
        final SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return format.format(date.e().getTime());
    }

    public static String formatCalendar(final Calendar calendar, final String dateFormat) {
        final SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return format.format(calendar.getTime());
    }

    public static String formatMillis(final long millis, final String dateFormat) {
        final SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
        // DateFormat.format(Object) accepts a Number, treating the boxed long as millis since the
        // epoch.
        return format.format(millis);
    }

    public static String formatDateTime(final long millis) {
        return formatMillis(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatNowDefault() {
        return DateUtil.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatNow(final String dateFormat) {
        return DateUtil.formatMillis(System.currentTimeMillis(), dateFormat);
    }

    public static String formatEndOfMonth(final String dateFormat) {
        final Calendar calendar = Calendar.getInstance();
        // Only the day changes, so the current time of day is kept in the result.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return DateUtil.formatCalendar(calendar, dateFormat);
    }

    public static String formatEndOfMonthFor(final CalendarDay day, final String dateFormat) {
        // Keeps the first 11 characters, which are the date and the separator of a pattern such as
        // yyyy-MM-dd HH:mm:ss, then appends 23:59:59. A pattern producing fewer than 11 characters
        // throws StringIndexOutOfBoundsException.
        return formatCalendar(lastDayOfMonth(day), dateFormat).substring(0, 11) + "23:59:59";
    }

    public static String formatStartOfMonth(final String dateFormat) {
        final Calendar firstDay = Calendar.getInstance();
        firstDay.set(Calendar.DAY_OF_MONTH, firstDay.getActualMinimum(Calendar.DAY_OF_MONTH));
        return DateUtil.formatCalendar(firstDay, dateFormat);
    }

    public static String formatStartOfMonthFor(final CalendarDay day, final String dateFormat) {
        // Same slicing as formatEndOfMonthFor, but appends 00:00:00 to the first day of the month.
        return formatCalendar(getFirstDayCalendar(day), dateFormat).substring(0, 11) + "00:00:00";
    }

    public static Calendar getFirstDayCalendar(final CalendarDay day) {
        final Calendar firstDay = day.e();
        firstDay.set(Calendar.DAY_OF_MONTH, firstDay.getActualMinimum(Calendar.DAY_OF_MONTH));
        return firstDay;
    }

    public static Calendar lastDayOfMonth(final CalendarDay day) {
        final Calendar lastDay = day.e();
        lastDay.set(Calendar.DAY_OF_MONTH, lastDay.getActualMaximum(Calendar.DAY_OF_MONTH));
        return lastDay;
    }

    public static String formatLast30Days(final String dateFormat) {
        // 30*24*60*60 fits in an int (2,592,000), and the final 1000L makes the product long:
        // 2,592,000,000 ms, a fixed 30 spans of 24 hours.
        return DateUtil.formatMillis(System.currentTimeMillis() - (30*24*60*60*1000L), dateFormat);
    }

    public static String formatLastYear(final String dateFormat) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.YEAR, -1);
        return DateUtil.formatCalendar(calendar, dateFormat);
    }

    public static String formatDaysAgo(final String dateFormat, final Integer days) {
        // The 24L promotes the product to long early. 30 days is 2,592,000,000 ms, which is above
        // the int maximum of 2,147,483,647. A null days throws on unboxing.
        return DateUtil.formatMillis(System.currentTimeMillis() - (days*24L*60*60*1000), dateFormat);
    }

    public static String formatMonthsAgo(final String dateFormat, final Integer months) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // A null months throws on unboxing.
        calendar.add(Calendar.MONTH, -months);
        return DateUtil.formatCalendar(calendar, dateFormat);
    }

    public static String formatHourMinute(final long millis) {
        final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(millis);
    }

    public static String formatTime(final long millis) {
        final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return format.format(millis);
    }

    public static String convertGmtToShanghai(final String date, final String dateFormat) {
        return convertFromGmt(date, "Asia/Shanghai", dateFormat);
    }

    public static String convertFromGmt(final String date, final String toTimeZone, final String format) {
        return convertTimeZone(date, "GMT", toTimeZone, format);
    }

    public static String convertToDefaultZone(final String date, final String format) {
        return convertFromGmt(date, TimeZone.getDefault().getID(), format);
    }

    public static String convertFromDefaultZone(final String date, final String format) {
        return convertTimeZone(date, TimeZone.getDefault().getID(), "GMT", format);
    }

    public static String convertFromZone(final String fromZone, final String date, final String format) {
        return convertTimeZone(date, fromZone, "GMT", format);
    }

    /**
     * Parses in English but formats through formatMillis in the default locale. Both steps use the
     * default time zone, so only the wall-clock digits move. If parsing fails, the null date
     * yields an empty string.
     */
    public static String convertTimeZone(final String date, final String fromTimeZone, final String toTimeZone, final String format) {
        final SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        Date dateInDate = null;
        try {
            dateInDate = sdf.parse(date);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        // An empty source zone defaults to GMT, and an empty target zone defaults to
        // Asia/Shanghai.
        final String fromTimeZoneName = TextUtils.isEmpty(fromTimeZone) ? "GMT" : fromTimeZone;
        final String toTimeZoneName = TextUtils.isEmpty(toTimeZone) ? "Asia/Shanghai" : toTimeZone;

        final Date returnDate = DateUtil.shiftTimeZone(dateInDate, TimeZone.getTimeZone(fromTimeZoneName), TimeZone.getTimeZone(toTimeZoneName));
        return returnDate != null ? DateUtil.formatMillis(returnDate.getTime(), format) : "";
    }

    public static Date shiftTimeZone(final Date date, final TimeZone fromTimeZone, final TimeZone toTimeZone) {
        Date returnDate = null;
        if (date != null) {
            // From GMT to a zone with raw offset +8h, offset is -8h, so the instant moves forward
            // 8 hours and 10:00:00 prints as 18:00:00. Raw offsets leave out daylight saving.
            final int offset = fromTimeZone.getRawOffset() - toTimeZone.getRawOffset();
            returnDate = new Date(date.getTime() - offset);
        }
        return returnDate;
    }

    public static String startOfDay(final CalendarDay day) {
        // Relies on the fixed 19-character pattern, so the first 11 characters are always the date
        // and its space.
        return formatCalendar(day.e(), "yyyy-MM-dd HH:mm:ss").substring(0, 11) + "00:00:00";
    }

    public static String endOfDay(final CalendarDay day) {
        return formatCalendar(day.e(), "yyyy-MM-dd HH:mm:ss").substring(0, 11) + "23:59:59";
    }

    /**
     * Rejects null or empty input, then parses strictly. The text must be used to its last
     * character, and years above 9999 are refused.
     */
    public static boolean isValidDate(String dateStr, String dateFormat) {
        if (dateStr == null || dateStr.isEmpty() || dateFormat == null || dateFormat.isEmpty()) {
            return false;
        }
        // Quoted literals are removed first, so a y inside quotes does not count as a year field.
        boolean containsYear = dateFormat.replaceAll("'.+?'", "").contains("y");
        if (!containsYear) {
            // A pattern with no year gets the current year appended to both pattern and text. A
            // day 29 in month 02 then passes only in a leap year.
            dateFormat += "/yyyy";
            DateFormat dataFormat = new SimpleDateFormat("/yyyy", Locale.getDefault());
            String yearStr = dataFormat.format(new Date());
            dateStr += yearStr;
        }
        DateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
        dateFormatter.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = dateFormatter.parse(dateStr, position);
        // A null date also covers a failure at position 0, where the error index is 0 and not
        // above it.
        if (date == null || position.getErrorIndex() > 0) {
            return false;
        } else if (position.getIndex() != dateStr.length()) {
            return false;
        }
        Calendar calendar = dateFormatter.getCalendar();
        final int REASONABLE_UPPER_BOUND = 9999;
        int year = calendar.get(Calendar.YEAR);
        return year <= REASONABLE_UPPER_BOUND;
    }
}
