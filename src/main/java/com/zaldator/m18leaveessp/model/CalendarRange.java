/*
 * Pairs two CalendarDay values as the start and end of a calendar range.
 */
package com.zaldator.m18leaveessp.model;

import androidx.annotation.NonNull;

import com.cyvoria.mcalendarview.CalendarDay;

public class CalendarRange {

    /**
     * Both ends are annotated non-null but start unset, so callers must set them before reading;
     * nothing here checks their order.
     */
    @NonNull
    private CalendarDay rangeFrom;
    @NonNull
    private CalendarDay rangeTo;

    @NonNull
    public CalendarDay getRangeFrom() {
        return rangeFrom;
    }

    @NonNull
    public CalendarDay getRangeTo() {
        return rangeTo;
    }

    public void setRangeFrom(@NonNull CalendarDay rangeFrom) {
        this.rangeFrom = rangeFrom;
    }

    public void setRangeTo(@NonNull CalendarDay rangeTo) {
        this.rangeTo = rangeTo;
    }
}
