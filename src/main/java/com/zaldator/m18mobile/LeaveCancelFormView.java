/*
 * Contract a leave-cancellation form exposes: whether it can be edited, its footer data, and a
 * FieldRight for each form field from period and employee number through amount, remark and
 * status.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;

public interface LeaveCancelFormView  extends AssistantEbiPresenterBase {

    boolean isEditable();

    LeaveCancelFooter getCancelFooter();

    FieldRight getPeriodRight();

    FieldRight getEmpNoRight();

    FieldRight getDeptRight();

    FieldRight getPayRight();

    FieldRight getTypeRight();

    FieldRight getDateRight();

    FieldRight getAmountRight();

    FieldRight getRemarkRight();

    FieldRight getStatusRight();
}
