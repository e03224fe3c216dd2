/*
 * Read-only view of a leave cancellation for its screen: text values, per-field rights and
 * editability flags, footer rows and the whole record. It also has two callbacks, refreshView to
 * redraw and showSubmitResult to report a submit.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.model.LeaveCancel;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;

import java.util.List;

public interface LeaveCancelContract {

    String getLeaveCancelNumber();

    String getCancelReason();

    String getPositionCode();

    String getLeaveTypeCode();

    String getDaysLabel();

    FieldRight getDateToRight();

    FieldRight getDaysRight();

    FieldRight getDateFromRight();

    FieldRight getLeaveTypeRight();

    boolean isLeaveTypeEditable();

    List<LeaveCancelFooter> getFooterList();

    boolean isEditable();

    void refreshView();

    void showSubmitResult();

    LeaveCancel getLeaveCancel();

    boolean isEntitleUomShown();

    boolean isSubmitEnabled();
}
