/*
 * Attaches and detaches the eleven view fields of the leave application detail fragment for
 * ButterKnife. The constructor finds each view by its id inside the inflated source view and
 * stores it on the fragment, and unbind sets the same fields back to null. Each lookup names its
 * field in a description string, so a missing id or a widget of the wrong type fails with an
 * IllegalStateException naming that field.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18leaveessp.R;

public class ManLeaveAppFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value marks bindings that have already
     * been released.
     */
    public ManLeaveAppFragment target;

    @UiThread
    public ManLeaveAppFragment_ViewBinding(ManLeaveAppFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvApprove = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'tvApprove'",
                TextView.class);
        target.ctvLeaveAppNo = Utils.findRequiredViewAsType(source, R.id.ctv_leave_app_no, "field " +
                "'ctvLeaveAppNo'", CharTextFieldHorizontal.class);
        target.ctvEmpName = Utils.findRequiredViewAsType(source, R.id.ctv_emp_name, "field 'ctvEmpName'",
                CharTextFieldHorizontal.class);
        target.ctvDeptDesc = Utils.findRequiredViewAsType(source, R.id.ctv_dept_desc, "field 'ctvDeptDesc'",
                CharTextFieldHorizontal.class);
        target.ctvPositionDesc = Utils.findRequiredViewAsType(source, R.id.ctv_position_desc, "field " +
                "'ctvPositionDesc'", CharTextFieldHorizontal.class);
        target.ctvLeaveType = Utils.findRequiredViewAsType(source, R.id.ctv_leave_type, "field 'ctvLeaveType'",
                CharTextFieldHorizontal.class);
        target.ctvLeaveDays = Utils.findRequiredViewAsType(source, R.id.ctv_leave_days, "field 'ctvLeaveDays'",
                CharTextFieldHorizontal.class);
        target.hfLeaveReason = Utils.findRequiredViewAsType(source, R.id.hf_leave_reason, "field " +
                "'hfLeaveReason'", HtmlField.class);
        target.rvLeave = Utils.findRequiredViewAsType(source, R.id.rv_leave, "field 'rvLeave'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        ManLeaveAppFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means this binder no longer holds the fragment once unbind
        // returns.
        this.target = null;

        // Nulling the view fields, the RecyclerView included, lets the view hierarchy be released
        // while the fragment instance itself may live on.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvApprove = null;
        target.ctvLeaveAppNo = null;
        target.ctvEmpName = null;
        target.ctvDeptDesc = null;
        target.ctvPositionDesc = null;
        target.ctvLeaveType = null;
        target.ctvLeaveDays = null;
        target.hfLeaveReason = null;
        target.rvLeave = null;
    }
}
