/*
 * Binds and releases the detail fragment's view fields. The constructor looks up each of the ten
 * views in source by id and expected type. unbind nulls those same fields. A missing id or a wrong
 * view type fails at construction. Because target is cleared on the first call, unbind can run
 * only once per binding.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class ManLeaveCancelFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null here is how a repeated unbind is
   * detected.
   */
  public ManLeaveCancelFragment target;

  @UiThread
  public ManLeaveCancelFragment_ViewBinding(ManLeaveCancelFragment target, View source) {
    this.target = target;

    // The quoted field name goes into the failure message, so a missing or mistyped view points to
    // the field that needed it.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvApprove = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'tvApprove'", TextView.class);
    target.ctvLeaveCancelNo = Utils.findRequiredViewAsType(source, R.id.ctv_leave_cancel_no, "field 'ctvLeaveCancelNo'", CharTextFieldHorizontal.class);
    target.ctvEmpName = Utils.findRequiredViewAsType(source, R.id.ctv_emp_name, "field 'ctvEmpName'", CharTextFieldHorizontal.class);
    target.ctvDeptDesc = Utils.findRequiredViewAsType(source, R.id.ctv_dept_desc, "field 'ctvDeptDesc'", CharTextFieldHorizontal.class);
    target.ctvPositionDesc = Utils.findRequiredViewAsType(source, R.id.ctv_position_desc, "field 'ctvPositionDesc'", CharTextFieldHorizontal.class);
    target.ctvLeaveType = Utils.findRequiredViewAsType(source, R.id.ctv_leave_type, "field 'ctvLeaveType'", CharTextFieldHorizontal.class);
    target.ctvCancelDays = Utils.findRequiredViewAsType(source, R.id.ctv_cancel_days, "field 'ctvCancelDays'", CharTextFieldHorizontal.class);
    target.rvLeave = Utils.findRequiredViewAsType(source, R.id.rv_leave, "field 'rvLeave'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManLeaveCancelFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment must not call dismiss or initPresenterView, since both
    // dereference these views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvApprove = null;
    target.ctvLeaveCancelNo = null;
    target.ctvEmpName = null;
    target.ctvDeptDesc = null;
    target.ctvPositionDesc = null;
    target.ctvLeaveType = null;
    target.ctvCancelDays = null;
    target.rvLeave = null;
  }
}
