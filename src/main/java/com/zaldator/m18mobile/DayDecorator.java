package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.DayView;

/**
 * Hook to restyle one calendar day cell; the view and the day are never null.
 */
public interface DayDecorator {
    /**
     * @param view view of that day
     * @param day day info of that view
     * @param enabled true if day is enabled
     */
    void decorate(@NonNull DayView view, @NonNull final CalendarDay day, boolean enabled);
}
