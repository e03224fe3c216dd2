package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.AttendanceResult;

import java.util.HashMap;
import java.util.List;

public interface AttendanceView extends LeaveBaseView {

    /**
     * Callbacks for the loaded name map, keyed by Long, and for attendance results.
     */
    void onNamesLoaded(HashMap<Long, String> map);
    void onAttendanceLoaded(List<AttendanceResult> result);

    /** The access check's outcome (BaseFragment3 shows a failure). */
    void onLoadFinished(boolean ok, String message);

}
