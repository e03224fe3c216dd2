/*
 * Stand-in for material-calendarview's DayViewFacade (renamed c in the app's copy of the library, which no
 * registry serves): what a decorator sets on the days it matches, applied by MaterialCalendarView to their cells.
 * x = background colour (a colour resource), s = a label (the cell's content description), a = a span on the
 * day number.
 */
package com.cyvoria.mcalendarview;

import androidx.annotation.ColorRes;

import java.util.ArrayList;
import java.util.List;

public class c {

    int backgroundColorRes;
    String label;
    final List<Object> spans = new ArrayList<>();

    public void x(@ColorRes int colorRes) {
        backgroundColorRes = colorRes;
    }

    public void s(String label) {
        this.label = label;
    }

    public void a(Object span) {
        spans.add(span);
    }

    void reset() {
        backgroundColorRes = 0;
        label = null;
        spans.clear();
    }
}
