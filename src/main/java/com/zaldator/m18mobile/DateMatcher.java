package com.zaldator.m18mobile;

/**
 * Whether a date's parts equal the given year, month, day, hour and minute, down to the named field.
 */
public final class DateMatcher {
    private DateMatcher() {
    }

    public static boolean isSameYear(DateParts date, int year) {
        return date.year == year;
    }

    public static boolean isSameMonth(DateParts date, int year, int month) {
        return isSameYear(date, year) && date.month == month;
    }

    public static boolean isSameDay(DateParts date, int year, int month, int day) {
        return isSameMonth(date, year, month) && date.day == day;
    }

    public static boolean isSameHour(DateParts date, int year, int month, int day, int hour) {
        return isSameDay(date, year, month, day) && date.hour == hour;
    }

    public static boolean isSameMinute(DateParts date, int year, int month, int day, int hour, int minute) {
        return isSameHour(date, year, month, day, hour) && date.minute == minute;
    }
}
