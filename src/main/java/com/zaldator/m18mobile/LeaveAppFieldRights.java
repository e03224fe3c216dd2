/*
 * Answers the leave application form's questions about field rights and editability. Every rights
 * accessor fetches the ManLeaveAppEnquiryConfig from the injected view on each call. It then looks
 * up one fixed field key under "leaveappt". Method names and keys do not line up by name; for
 * example, getStatusRight reads "startTime" and getNoteRight reads "leaveTypeId". Editability
 * comes from the footer's unit instead of the config.
 */
package com.zaldator.m18mobile;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.config.ManLeaveAppEnquiryConfig;
import com.zaldator.m18leaveessp.model.LeaveAppFooter;

public class LeaveAppFieldRights implements LeaveAppFormView {

    @NonNull
    public LeaveAppFooter footer;

    public BaseView injector;

    public LeaveAppFieldRights(BaseView injector, @NonNull LeaveAppFooter leaveAppFooter) {
        this.injector = injector;
        this.footer = leaveAppFooter;
    }

    /**
     * The config is fetched again on every call, so injector must be set before any rights
     * accessor runs.
     */
    public final ManLeaveAppEnquiryConfig getRightProvider() {
        return injector.getActivityConfig(ManLeaveAppEnquiryConfig.class);
    }

    @Override
    public FieldRight getRight() {
        return getRightProvider().getFieldRight("leaveappt", "days");
    }

    @Override
    public boolean isEditable() {
        // Editable (counted in hours) only while the footer's entitle type unit is an hour unit.
        return TextUtil.isHourUnit(footer.getEntitleTypeUom());
    }

    @NonNull
    @Override
    public LeaveAppFooter getLeaveAppFooter() {
        return this.footer;
    }

    @Override
    public FieldRight getWageRight() {
        return getRightProvider().getFieldRight("leaveappt", "period");
    }

    /**
     * Nothing is kept across restores, so there is no state to bring back.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public FieldRight getStatusRight() {
        return getRightProvider().getFieldRight("leaveappt", "startTime");
    }

    @Override
    public FieldRight getDateRight() {
        return getRightProvider().getFieldRight("leaveappt", "startDate");
    }

    @Override
    public FieldRight getNoteRight() {
        return getRightProvider().getFieldRight("leaveappt", "leaveTypeId");
    }

    @Override
    public FieldRight getYearRight() {
        return getRightProvider().getFieldRight("leaveappt", "specifyDate");
    }

    @Override
    public FieldRight getPeriodRight() {
        return getRightProvider().getFieldRight("leaveappt", "endTime");
    }

    @Override
    public FieldRight getWorkflowRight() {
        return getRightProvider().getFieldRight("leaveappt", "endDate");
    }

    @Override
    public FieldRight getValueRight() {
        return getRightProvider().getFieldRight("leaveappt", "filingDate");
    }

}
