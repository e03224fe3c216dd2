package com.zaldator.m18mobile;

import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;

import java.util.List;

/**
 * Contract for the leave-cancel screen; each FieldRight getter returns the access right for one
 * form field.
 */
public interface LeaveCancelView extends
        AssistantEbiPresenterBase {

    boolean isEditable();

    void refresh();

    void loadData();

    void cancelLeave();

    String getTitle();

    String getLeaveId();

    String getEmployeeName();

    String getStatus();

    FieldRight getTypeRight();

    FieldRight getReasonRight();

    FieldRight getDurationRight();

    FieldRight getDateRight();

    FieldRight getRemarkRight();

    List<LeaveCancelFooter> getFooters();

    void showMessage(int type, String message);

    String getMessage();
}
