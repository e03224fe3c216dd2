/*
 * Connects the cancellation enquiry form to its layout. The constructor finds the back button,
 * title, two lookup fields, two date fields, two text fields, the status combo and the submit
 * button by id and stores them in the fragment. unbind nulls the same ten fields.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.charEditorField.CharEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class ManLeaveCancelEnquiryFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which marks the bindings as cleared.
     */
    public ManLeaveCancelEnquiryFragment target;

    @UiThread
    public ManLeaveCancelEnquiryFragment_ViewBinding(ManLeaveCancelEnquiryFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.lookupLeaveType = Utils.findRequiredViewAsType(source, R.id.lookup_leave_type, "field 'lookupLeaveType'", LookupFieldHorizontal.class);
        target.lookupEntitleType = Utils.findRequiredViewAsType(source, R.id.lookup_entitle_type, "field 'lookupEntitleType'", LookupFieldHorizontal.class);
        target.dpStartDate = Utils.findRequiredViewAsType(source, R.id.dp_start_date, "field 'dpStartDate'", TimeFieldHorizontal.class);
        target.dpEndDate = Utils.findRequiredViewAsType(source, R.id.dp_end_date, "field 'dpEndDate'", TimeFieldHorizontal.class);
        target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", CharEditorFieldHorizontal.class);
        target.etEmployeeName = Utils.findRequiredViewAsType(source, R.id.et_employee_name, "field 'etEmployeeName'", CharEditorFieldHorizontal.class);
        target.isvStatus = Utils.findRequiredViewAsType(source, R.id.isv_status, "field 'isvStatus'", ComboFieldHorizontal.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        ManLeaveCancelEnquiryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.lookupLeaveType = null;
        target.lookupEntitleType = null;
        target.dpStartDate = null;
        target.dpEndDate = null;
        target.etDepartment = null;
        target.etEmployeeName = null;
        target.isvStatus = null;
        target.btnSubmit = null;
    }
}
