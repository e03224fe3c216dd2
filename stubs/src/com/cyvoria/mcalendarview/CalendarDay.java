/*
 * Stand-in for material-calendarview's CalendarDay (the app reaches the library under the renamed package
 * com.cyvoria.mcalendarview, which no registry serves): one calendar day, month 0-based as in java.util.Calendar.
 * The letter methods are the names the app's callers use (b/from, c/from(Calendar), d/from(Date), e getCalendar,
 * f getDate). Parcelable, as the library's is, so a day can travel in a fragment's arguments.
 */
package com.cyvoria.mcalendarview;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;

public final class CalendarDay implements Parcelable {

    public static final Creator<CalendarDay> CREATOR = new Creator<CalendarDay>() {
        @Override
        public CalendarDay createFromParcel(Parcel in) {
            return new CalendarDay(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public CalendarDay[] newArray(int size) {
            return new CalendarDay[size];
        }
    };

    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay today() {
        return from(Calendar.getInstance());
    }

    public static CalendarDay from(int year, int month, int day) {
        // Normalised through Calendar, so day 0 or month 12 roll over as they do there.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return from(calendar);
    }

    public static CalendarDay from(Calendar calendar) {
        return calendar == null ? null : new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDay from(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return from(calendar);
    }

    public static CalendarDay fromCalendar(Calendar calendar) {
        return from(calendar);
    }

    public static CalendarDay fromDate(Date date) {
        return from(date);
    }

    public static CalendarDay b(int year, int month, int day) {
        return from(year, month, day);
    }

    public static CalendarDay b(Calendar calendar) {
        return from(calendar);
    }

    public static CalendarDay c(Calendar calendar) {
        return from(calendar);
    }

    public static CalendarDay d(Date date) {
        return from(date);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** A new Calendar at the start of this day. */
    @NonNull
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    public Calendar e() {
        return getCalendar();
    }

    @NonNull
    public Date getDate() {
        return getCalendar().getTime();
    }

    public Date f() {
        return getDate();
    }

    public boolean isBefore(@NonNull CalendarDay other) {
        return compareTo(other) < 0;
    }

    public boolean isAfter(@NonNull CalendarDay other) {
        return compareTo(other) > 0;
    }

    /** Whether this day lies in min..max (either end may be null: open). */
    public boolean isInRange(CalendarDay min, CalendarDay max) {
        return (min == null || !isBefore(min)) && (max == null || !isAfter(max));
    }

    private int compareTo(CalendarDay other) {
        if (year != other.year) {
            return year < other.year ? -1 : 1;
        }
        if (month != other.month) {
            return month < other.month ? -1 : 1;
        }
        return Integer.compare(day, other.day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + (month + 1) + "-" + day + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
    }
}
