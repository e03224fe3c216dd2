/*
 * Splits an epoch-millisecond time into calendar fields in the device's default time zone, with
 * zero meaning no date: empty is set and every field is zeroed. Callers read the public fields
 * after construction or after setTimeMillis.
 */
package com.zaldator.m18mobile;

import java.util.Calendar;

public class DateParts {

    public boolean empty;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public DateParts(long timeMillis) {
        setTimeMillis(timeMillis);
    }

    public final void setTimeMillis(long timeMillis) {
        if (timeMillis == 0L) {
            empty = true;
            year = month = day = hour = minute = second = 0;
            return;
        }
        empty = false;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(timeMillis);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so January (0) is stored as 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
    }

    public boolean isEmpty() {
        return empty;
    }
}
