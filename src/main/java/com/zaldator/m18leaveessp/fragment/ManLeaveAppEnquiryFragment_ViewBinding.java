/*
 * Attaches and detaches the ten view fields of the leave enquiry fragment for ButterKnife. The
 * constructor finds each view by its id inside the inflated source view and stores it on the
 * fragment, and unbind sets the same fields back to null. Each lookup carries a description naming
 * its field, so a missing id or a view of the wrong type fails with an IllegalStateException that
 * says which field was involved.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldator.m18base.custom.field.charEditorField.CharEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18leaveessp.R;

public class ManLeaveAppEnquiryFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value marks bindings that have already
     * been released.
     */
    public ManLeaveAppEnquiryFragment target;

    @UiThread
    public ManLeaveAppEnquiryFragment_ViewBinding(ManLeaveAppEnquiryFragment target, View
            source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.lookupLeaveType = Utils.findRequiredViewAsType(source, R.id.lookup_leave_type, "field " +
                "'lookupLeaveType'", LookupFieldHorizontal.class);
        target.lookupEntitleType = Utils.findRequiredViewAsType(source, R.id.lookup_entitle_type, "field " +
                "'lookupEntitleType'", LookupFieldHorizontal.class);
        target.dpStartDate = Utils.findRequiredViewAsType(source, R.id.dp_start_date, "field 'dpStartDate'",
                TimeFieldHorizontal.class);
        target.dpEndDate = Utils.findRequiredViewAsType(source, R.id.dp_end_date, "field 'dpEndDate'",
                TimeFieldHorizontal.class);
        target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'",
                CharEditorFieldHorizontal.class);
        target.etEmployeeName = Utils.findRequiredViewAsType(source, R.id.et_employee_name, "field " +
                "'etEmployeeName'", CharEditorFieldHorizontal.class);
        target.isvStatus = Utils.findRequiredViewAsType(source, R.id.isv_status, "field 'isvStatus'",
                ComboFieldHorizontal.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'",
                Button.class);
    }

    @Override
    public void unbind() {
        ManLeaveAppEnquiryFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means this binder no longer holds the fragment once unbind
        // returns.
        this.target = null;

        // Nulling the view fields lets the view hierarchy be released while the fragment instance
        // itself may live on.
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
