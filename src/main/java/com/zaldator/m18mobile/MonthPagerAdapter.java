/*
 * Calendar pager adapter that pages by month. MonthRange maps a page position to the first day of
 * a month and back, counts the months from min to max inclusive, and caches each day it computes.
 * createMonthView builds the view for a position's month, and indexOf maps a view back to its
 * position through the same range.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.CalendarPagerAdapter;
import com.cyvoria.mcalendarview.MaterialCalendarView;

public class MonthPagerAdapter extends CalendarPagerAdapter<MonthView> {

    public MonthPagerAdapter(MaterialCalendarView mcv) {
        super(mcv);
    }

    @Override
    public MonthView createMonthView(int position) {
        return new MonthView(mcv, getItem(position), mcv.getFirstDayOfWeek());
    }

    @Override
    public int indexOf(MonthView view) {
        CalendarDay month = view.getMonth();
        return getRangeIndex().indexOf(month);
    }

    @Override
    public CalendarRange2 createRange(CalendarDay min, CalendarDay max) {
        return new MonthRange(min, max);
    }

    @Override
    public boolean isMonthView(Object object) {
        return object instanceof MonthView;
    }

    public static class MonthRange implements CalendarRange2 {

        public final CalendarDay first;
        public final int count;

        public SparseArrayCompat<CalendarDay> cache = new SparseArrayCompat<>();

        public MonthRange(@NonNull CalendarDay min, @NonNull CalendarDay max) {
            // Both ends are moved to day 1, so only the year and month affect positions.
            first = CalendarDay.from(min.getYear(), min.getMonth(), 1);
            CalendarDay last = CalendarDay.from(max.getYear(), max.getMonth(), 1);
            // The count is inclusive: if max is one year and three months after min, indexOf gives
            // 12+3 = 15 and the count is 16.
            count = indexOf(last) + 1;
        }

        @Override
        public int indexOf(CalendarDay calendarDay) {
            // Months before first give a negative index.
            return (12 * (calendarDay.getYear() - first.getYear())) + calendarDay.getMonth() - first.getMonth();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public CalendarDay getItem(int position) {
            CalendarDay value = cache.get(position);
            if (value != null) {
                return value;
            }
            //Create a new calendar day that is relative to the start but offset by the given position
            final int addMonths = position / 12;
            final int newMonthOffset = position % 12;
            int newYear = first.getYear() + addMonths;

            int newMonth = first.getMonth() + newMonthOffset;

            if (newMonth >= 12) {
                newYear++;
                newMonth -= 12;
            }

            CalendarDay calendarDay = CalendarDay.from(newYear, newMonth, 1);
            cache.put(position, calendarDay);
            return calendarDay;
        }
    }

}
