/*
 * Attaches and detaches the eleven view fields of the leave detail-line fragment for ButterKnife.
 * The constructor finds each view by its id inside the inflated source view and stores it on the
 * fragment, and unbind sets the same fields back to null. Each lookup names its field in a
 * description string, so a missing id or a widget of the wrong type fails with an
 * IllegalStateException naming that field.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18leaveessp.R;

public class ManLeaveAppFooterFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value marks bindings that have already
     * been released.
     */
    public ManLeaveAppFooterFragment target;

    @UiThread
    public ManLeaveAppFooterFragment_ViewBinding(ManLeaveAppFooterFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ltvLeaveType = Utils.findRequiredViewAsType(source, R.id.ltv_leave_type, "field 'ltvLeaveType'",
                CharTextFieldHorizontal.class);
        target.ltvFillingDate = Utils.findRequiredViewAsType(source, R.id.ltv_filling_date, "field " +
                "'ltvFillingDate'", CharTextFieldHorizontal.class);
        target.ltvLeavePeriod = Utils.findRequiredViewAsType(source, R.id.ltv_leave_period, "field " +
                "'ltvLeavePeriod'", CharTextFieldHorizontal.class);
        target.ltvDateFrom = Utils.findRequiredViewAsType(source, R.id.ltv_date_from, "field 'ltvDateFrom'",
                CharTextFieldHorizontal.class);
        target.ltvStartTime = Utils.findRequiredViewAsType(source, R.id.ltv_start_time, "field 'ltvStartTime'",
                CharTextFieldHorizontal.class);
        target.ltvDateTo = Utils.findRequiredViewAsType(source, R.id.ltv_date_to, "field 'ltvDateTo'",
                CharTextFieldHorizontal.class);
        target.ltvEndTime = Utils.findRequiredViewAsType(source, R.id.ltv_end_time, "field 'ltvEndTime'",
                CharTextFieldHorizontal.class);
        target.ltvLeaveDays = Utils.findRequiredViewAsType(source, R.id.ltv_leave_days, "field 'ltvLeaveDays'",
                CharTextFieldHorizontal.class);
        target.ltvSpecifiedDate = Utils.findRequiredViewAsType(source, R.id.ltv_specified_date, "field " +
                "'ltvSpecifiedDate'", CharTextFieldHorizontal.class);
    }

    @Override
    public void unbind() {
        ManLeaveAppFooterFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means this binder no longer holds the fragment once unbind
        // returns.
        this.target = null;

        // Nulling the view fields lets the view hierarchy be released while the fragment instance
        // itself may live on.
        target.ivBack = null;
        target.tvTitle = null;
        target.ltvLeaveType = null;
        target.ltvFillingDate = null;
        target.ltvLeavePeriod = null;
        target.ltvDateFrom = null;
        target.ltvStartTime = null;
        target.ltvDateTo = null;
        target.ltvEndTime = null;
        target.ltvLeaveDays = null;
        target.ltvSpecifiedDate = null;
    }
}
