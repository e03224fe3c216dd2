package com.cyvoria.mcalendarview;

import androidx.annotation.NonNull;

import com.zaldator.m18mobile.j1;
import com.zaldator.m18mobile.m1;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@Experimental
public class WeekPagerAdapter extends j1<WeekView> {
    public WeekPagerAdapter(MaterialCalendarView mcv) {
        super(mcv);
    }

    /**
     * Page position is the number of whole weeks from the range's first week start to this view's
     * first day.
     */
    @Override
    public int a(WeekView object) {
        CalendarDay firstViewDay = object.getFirstViewDay();
        return c().a(firstViewDay);
    }

    @Override
    public boolean a(Object obj) {
        return (obj instanceof WeekView);
    }

    @Override
    public m1 a(CalendarDay oldestDay, CalendarDay latestDay) {
        return new a(oldestDay, latestDay, b.getFirstDayOfWeek());
    }

    @Override
    public WeekView a(int position) {
        return new WeekView(b, getItem(position), b.getFirstDayOfWeek());
    }

    /**
     * Index of whole weeks between two days, starting at the week that holds the oldest day.
     */
    public static class a implements m1 {

        // first day of the first week
        public final CalendarDay a;
        // number of weeks
        public final int b;

        public a(@NonNull CalendarDay oldestDay, @NonNull CalendarDay latestDay, int firstDayOfWeek) {
            a = a(oldestDay, firstDayOfWeek);
            // Counts the week holding latestDay too: when both days fall in the same week, this is
            // 0 + 1 = 1 page.
            b = a(a, latestDay) + 1;
        }

        @Override
        public int a(CalendarDay day) {
            return a(a, day);
        }

        @Override
        public int getCount() {
            return b;
        }

        @Override
        public CalendarDay getItem(int position) {
            final long startMillis = a.b().getTime();
            // Position 2 starts 7 * 2 = 14 days, or 1,209,600,000 ms, after the first week's
            // start.
            return CalendarDay.a(new Date(startMillis + TimeUnit.MILLISECONDS.convert(7 * position, TimeUnit.DAYS)));
        }

        public final int a(@NonNull CalendarDay dateA, @NonNull CalendarDay dateB) {
            final long diff = dateB.b().getTime() - dateA.b().getTime();
            // DST offsets are added so a daylight saving change does not cut the day count short
            final long daysBetween = TimeUnit.DAYS.convert(diff + dateB.a().get(Calendar.DST_OFFSET) - dateA.a().get(Calendar.DST_OFFSET), TimeUnit.MILLISECONDS);
            // Integer division truncates, so 13 days gives week 1 and 6 days gives week 0.
            return (int) (daysBetween / 7);
        }

        // Steps back day by day until the given first day of the week is reached
        public final CalendarDay a(@NonNull CalendarDay c, int firstDayOfWeek) {
            // Ends within six steps only if firstDayOfWeek is a Calendar day constant from 1 to 7.
            // Any other value never matches, and the loop does not end.
            final Calendar calendar = Calendar.getInstance();
            c.a(calendar);
            while (calendar.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) {
                calendar.add(Calendar.DAY_OF_WEEK, -1);
            }
            return CalendarDay.b(calendar);
        }
    }
}
