/*
 * Connects LeaveAppDetailFragment's fourteen view fields to the views inside a given root and
 * later disconnects them, as Butter Knife's Unbinder. The constructor looks each id up in source
 * and stores the typed view on the target; unbind clears every field again and can succeed only
 * once per binding.
 */
package com.zaldator.m18roster.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import butterknife.internal.Utils;
import com.zaldator.m18roster.R;

public class LeaveAppDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a second unbind call is detected.
     */
    public LeaveAppDetailFragment target;

    @UiThread
    public LeaveAppDetailFragment_ViewBinding(LeaveAppDetailFragment target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", AppCompatImageView.class);
        target.ctvLeaveCode = Utils.findRequiredViewAsType(source, R.id.ctv_leave_code, "field 'ctvLeaveCode'", CharTextFieldHorizontal.class);
        target.ctvDateFrom = Utils.findRequiredViewAsType(source, R.id.ctv_date_from, "field 'ctvDateFrom'", CharTextFieldHorizontal.class);
        target.ctvDateTo = Utils.findRequiredViewAsType(source, R.id.ctv_date_to, "field 'ctvDateTo'", CharTextFieldHorizontal.class);
        target.ctvTtlDays = Utils.findRequiredViewAsType(source, R.id.ctv_ttl_days, "field 'ctvTtlDays'", CharTextFieldHorizontal.class);
        target.ctvApvStatus = Utils.findRequiredViewAsType(source, R.id.ctv_apv_status, "field 'ctvApvStatus'", CharTextFieldHorizontal.class);
        target.ctvPeriod = Utils.findRequiredViewAsType(source, R.id.ctv_period, "field 'ctvPeriod'", CharTextFieldHorizontal.class);
        target.ctvLeaveType = Utils.findRequiredViewAsType(source, R.id.ctv_leave_type, "field 'ctvLeaveType'", CharTextFieldHorizontal.class);
        target.ctvFilingDate = Utils.findRequiredViewAsType(source, R.id.ctv_filing_date, "field 'ctvFilingDate'", CharTextFieldHorizontal.class);
        target.ctvStartDate = Utils.findRequiredViewAsType(source, R.id.ctv_start_date, "field 'ctvStartDate'", CharTextFieldHorizontal.class);
        target.ctvEndDate = Utils.findRequiredViewAsType(source, R.id.ctv_end_date, "field 'ctvEndDate'", CharTextFieldHorizontal.class);
        target.ctvStartTime = Utils.findRequiredViewAsType(source, R.id.ctv_start_time, "field 'ctvStartTime'", CharTextFieldHorizontal.class);
        target.ctvEndTime = Utils.findRequiredViewAsType(source, R.id.ctv_end_time, "field 'ctvEndTime'", CharTextFieldHorizontal.class);
        target.ctvDay = Utils.findRequiredViewAsType(source, R.id.ctv_day, "field 'ctvDay'", CharTextFieldHorizontal.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveAppDetailFragment target = this.target;
        // Reading target into a local and nulling the field first means a second call throws here
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment keeps no references to the bound views, so its view fields must
        // not be used until a new binding is made.
        target.iv_back = null;
        target.ctvLeaveCode = null;
        target.ctvDateFrom = null;
        target.ctvDateTo = null;
        target.ctvTtlDays = null;
        target.ctvApvStatus = null;
        target.ctvPeriod = null;
        target.ctvLeaveType = null;
        target.ctvFilingDate = null;
        target.ctvStartDate = null;
        target.ctvEndDate = null;
        target.ctvStartTime = null;
        target.ctvEndTime = null;
        target.ctvDay = null;
    }
}
