/*
 * Gives a leave application form the field rights for its status, note, workflow, year, value,
 * period, date and wage parts. It also supplies the footer being shown and whether the form can be
 * edited.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.model.LeaveAppFooter;

public interface LeaveAppFormView extends AssistantEbiPresenterBase {

    FieldRight getRight();

    FieldRight getStatusRight();

    FieldRight getNoteRight();

    LeaveAppFooter getLeaveAppFooter();

    FieldRight getWorkflowRight();

    FieldRight getYearRight();

    FieldRight getValueRight();

    FieldRight getPeriodRight();

    FieldRight getDateRight();

    boolean isEditable();

    FieldRight getWageRight();

}
