/*
 * Connects the cancellation footer fragment to its layout. The constructor looks up the back
 * button, title, nine read-only text fields and the HTML reason field by id and assigns them to
 * the fragment. unbind nulls those twelve fields so the fragment no longer holds its views.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class ManLeaveCancelFooterFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind sets it to null.
     */
    public ManLeaveCancelFooterFragment target;

    @UiThread
    public ManLeaveCancelFooterFragment_ViewBinding(ManLeaveCancelFooterFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ltvLeaveType = Utils.findRequiredViewAsType(source, R.id.ltv_leave_type, "field 'ltvLeaveType'", CharTextFieldHorizontal.class);
        target.ltvFillingDate = Utils.findRequiredViewAsType(source, R.id.ltv_filling_date, "field 'ltvFillingDate'", CharTextFieldHorizontal.class);
        target.ltvLeavePeriod = Utils.findRequiredViewAsType(source, R.id.ltv_leave_period, "field 'ltvLeavePeriod'", CharTextFieldHorizontal.class);
        target.ltvDateFrom = Utils.findRequiredViewAsType(source, R.id.ltv_date_from, "field 'ltvDateFrom'", CharTextFieldHorizontal.class);
        target.ltvStartTime = Utils.findRequiredViewAsType(source, R.id.ltv_start_time, "field 'ltvStartTime'", CharTextFieldHorizontal.class);
        target.ltvDateTo = Utils.findRequiredViewAsType(source, R.id.ltv_date_to, "field 'ltvDateTo'", CharTextFieldHorizontal.class);
        target.ltvEndTime = Utils.findRequiredViewAsType(source, R.id.ltv_end_time, "field 'ltvEndTime'", CharTextFieldHorizontal.class);
        target.ltvLeaveDays = Utils.findRequiredViewAsType(source, R.id.ltv_leave_days, "field 'ltvLeaveDays'", CharTextFieldHorizontal.class);
        target.ltvSpecifiedDate = Utils.findRequiredViewAsType(source, R.id.ltv_specified_date, "field 'ltvSpecifiedDate'", CharTextFieldHorizontal.class);
        target.hfCancelReason = Utils.findRequiredViewAsType(source, R.id.hf_cancel_reason, "field 'hfCancelReason'", HtmlField.class);
    }

    @Override
    public void unbind() {
        ManLeaveCancelFooterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.hfCancelReason = null;
    }
}
