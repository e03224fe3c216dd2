/*
 * Contract between a leave-cancellation screen and its presenter: the view supplies the
 * application's details and a field right for each shown field, its cancel footers and whether
 * durations are in hours, and accepts a cancel reason by position and an all-cancelled flag.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;

import java.util.List;

public interface LeaveCancelView extends
        AssistantEbiPresenterBase {

    boolean isHourUnit();

    void setAllCanceled(boolean canceled);

    void cancelLeave();

    String getApplicationCode();

    String getLeaveType();

    String getDateFrom();

    String getDateTo();

    String getTotalDays();

    FieldRight getTypeRight();

    FieldRight getReasonRight();

    FieldRight getDurationRight();

    FieldRight getDateRight();

    FieldRight getRemarkRight();

    List<LeaveCancelFooter> getCancelFooters();

    void setCancelReason(int position, String reason);
}
