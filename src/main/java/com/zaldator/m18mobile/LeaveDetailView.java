/*
 * View contract of a leave detail form: it exposes the entered field values, status and per-field
 * access rights, and lets the presenter refresh, reset, validate, save, submit or dismiss the
 * form.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.FieldRight;

public interface LeaveDetailView extends TransactionView {
    boolean isReadOnly();

    String getBusinessEntityDesc();

    String getStatusText();

    void resetState();

    void dismissDialog();

    boolean isValid();

    @Override
    void refreshFields();

    String getCode();

    String getName();

    String getOwner();

    String getDescription();

    String getRemark();

    void setStatusText(String statusText);

    boolean isEditable();

    void submitForm();

    void saveData();

    FieldRight getStartDateRight();

    FieldRight getEndDateRight();

    FieldRight getRemarkRight();
}
