package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18leaveessp.model.AttendanceResult;

import java.util.HashMap;
import java.util.List;

/**
 * The manager attendance result calendar, as AttendanceCalendarPresenter sees it.
 */
public interface CalendarView extends LeaveBaseView {

    /** The picked employees' names (or "All"). */
    void showUserName(String userName);

    /** The employee pick changed: the shown month is loaded again. */
    void reloadData();

    /** The results of the selected day. */
    void showAttendanceResults(List<AttendanceResult> data);

    /** The days of the month with results, by the day's start in millis, with their shift colour. */
    void showResultMarks(HashMap<Long, String> logResultMap);

    /** The access check's outcome (BaseFragment3). */
    void onLoadFinished(boolean ok, String message);

    /** The employee or regulation filter's list: several can be picked. */
    default <K extends SearchBean> void navigateTo(BaseLoader<K> loader) {
        openMultiLookup(loader);
    }
}
