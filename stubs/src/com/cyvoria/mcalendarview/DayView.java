/*
 * Stand-in for material-calendarview's DayView (the app's renamed copy of the library is not served): the cell of
 * one day in MaterialCalendarView.
 */
package com.cyvoria.mcalendarview;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class DayView extends AppCompatTextView {

    private CalendarDay date;
    private boolean inMonth;

    public DayView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setLongClickable(true);
    }

    public CalendarDay getDate() {
        return date;
    }

    void setDay(CalendarDay date, boolean inMonth) {
        this.date = date;
        this.inMonth = inMonth;
    }

    /** Whether the day belongs to the month shown (the grid's leading and trailing days don't). */
    public boolean isInMonth() {
        return inMonth;
    }
}
