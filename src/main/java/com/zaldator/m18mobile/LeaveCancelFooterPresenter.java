/*
 * Wraps one cancelled line's footer for its detail screen. The footer is fixed at construction and
 * handed out as is, and the hour-or-day choice comes from its entitle unit. Every field right is
 * read on demand from the activity's ManLeaveCancelEnquiryConfig, which the view supplies.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.config.ManLeaveCancelEnquiryConfig;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;

/**
 * Answers field-right queries for the "leaveappt" table (the lines of the application that is
 * cancelled) and exposes the footer it was built with.
 */
public class LeaveCancelFooterPresenter implements LeaveCancelFormView {

    /**
     * Never null; set once in the constructor and returned unchanged by getCancelFooter.
     */
    @NonNull
    public LeaveCancelFooter footer;

    /**
     * Used only to reach the activity config.
     */
    public LeaveCancelFooterView view;

    public LeaveCancelFooterPresenter(LeaveCancelFooterView view, @NonNull LeaveCancelFooter footer) {
        this.view = view;
        this.footer = footer;
    }

    /**
     * Looked up on each call, so the view must still be attached when a right is asked for.
     */
    public final ManLeaveCancelEnquiryConfig getRightProvider() {
        return view.getActivityConfig(ManLeaveCancelEnquiryConfig.class);
    }

    @Override
    public boolean isEditable() {
        // Counted in hours when the line's entitle type unit is an hour unit.
        return TextUtil.isHourUnit(footer.getEntitleTypeUom());
    }

    @NonNull
    @Override
    public LeaveCancelFooter getCancelFooter() {
        return footer;
    }

    @Override
    public FieldRight getRemarkRight() {
        // All nine rights come from table leaveappt and differ only in the column string, so a
        // mapping is changed by editing that one string.
        return getRightProvider().getFieldRight("leaveappt", "leaveTypeId");
    }

    @Override
    public FieldRight getStatusRight() {
        return getRightProvider().getFieldRight("leaveappt", "filingDate");
    }

    @Override
    public FieldRight getTypeRight() {
        return getRightProvider().getFieldRight("leaveappt", "period");
    }

    @Override
    public FieldRight getDeptRight() {
        return getRightProvider().getFieldRight("leaveappt", "startDate");
    }

    @Override
    public FieldRight getEmpNoRight() {
        return getRightProvider().getFieldRight("leaveappt", "startTime");
    }

    @Override
    public FieldRight getPeriodRight() {
        return getRightProvider().getFieldRight("leaveappt", "endDate");
    }

    @Override
    public FieldRight getPayRight() {
        return getRightProvider().getFieldRight("leaveappt", "endTime");
    }

    @Override
    public FieldRight getAmountRight() {
        return getRightProvider().getFieldRight("leaveappt", "days");
    }

    @Override
    public FieldRight getDateRight() {
        return getRightProvider().getFieldRight("leaveappt", "specifyDate");
    }
}
