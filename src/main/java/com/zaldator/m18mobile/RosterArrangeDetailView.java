package com.zaldator.m18mobile;

import com.zaldator.m18roster.bean.WorkShift;

/**
 * The roster arrangement screen (RosterArrangeDetailFragment), as its presenter sees it.
 */
public interface RosterArrangeDetailView extends BaseView {

    void closePage();

    void setTimeRangeVisible(boolean visible);

    void setTimeRange(String startTime, String endTime);

    void showShiftLogs(WorkShift workShift);
}
