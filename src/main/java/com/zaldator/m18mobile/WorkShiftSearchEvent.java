package com.zaldator.m18mobile;

import com.zaldator.m18roster.bean.WorkShift;

/**
 * Posted when a work shift is picked (showShift true) or unpicked on the roster shift page.
 */
public class WorkShiftSearchEvent extends BaseEvent {
    public WorkShift workShift;
    public boolean showShift;

    public WorkShiftSearchEvent(long sourceId, WorkShift workShift, boolean showShift) {
        super(sourceId);
        this.workShift = workShift;
        this.showShift = showShift;
    }

    public WorkShift getWorkShift() {
        return workShift;
    }

    public boolean isShowShift() {
        return showShift;
    }
}
