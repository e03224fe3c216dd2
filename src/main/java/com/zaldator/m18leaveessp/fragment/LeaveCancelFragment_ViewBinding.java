/*
 * Fills the fragment's view fields from an inflated view tree and clears them again. The
 * constructor looks up every required view by id and stores it in the matching public field of the
 * target. unbind nulls the same fields, so the fragment no longer holds views once its layout is
 * gone. Both methods cover the same eleven fields, and a view added to the fragment needs a line
 * in each.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class LeaveCancelFragment_ViewBinding implements Unbinder {
  public LeaveCancelFragment target;

  @UiThread
  public LeaveCancelFragment_ViewBinding(LeaveCancelFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing from the layout or the
    // view has another type; the quoted string names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ctvApplicationCode = Utils.findRequiredViewAsType(source, R.id.ctv_application_code, "field 'ctvApplicationCode'", CharTextFieldHorizontal.class);
    target.ctvLeaveType = Utils.findRequiredViewAsType(source, R.id.ctv_leave_type, "field 'ctvLeaveType'", CharTextFieldHorizontal.class);
    target.tvDateFrom = Utils.findRequiredViewAsType(source, R.id.tv_date_from, "field 'tvDateFrom'", TextView.class);
    target.tvDateTo = Utils.findRequiredViewAsType(source, R.id.tv_date_to, "field 'tvDateTo'", TextView.class);
    target.ctvTtlDays = Utils.findRequiredViewAsType(source, R.id.ctv_ttl_days, "field 'ctvTtlDays'", CharTextFieldHorizontal.class);
    target.rvCancelFooter = Utils.findRequiredViewAsType(source, R.id.rv_cancel_footer, "field 'rvCancelFooter'", RecyclerView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.tvSelectAllNot = Utils.findRequiredViewAsType(source, R.id.tv_select_all_not, "field 'tvSelectAllNot'", TextView.class);
    target.btnCancelLeave = Utils.findRequiredViewAsType(source, R.id.btn_cancel_leave, "field 'btnCancelLeave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveCancelFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later call fails at the check
    // above.
    this.target = null;

    // Nulling each field drops the fragment's references to the old views.
    target.ivBack = null;
    target.tvTitle = null;
    target.ctvApplicationCode = null;
    target.ctvLeaveType = null;
    target.tvDateFrom = null;
    target.tvDateTo = null;
    target.ctvTtlDays = null;
    target.rvCancelFooter = null;
    target.tvSelectAll = null;
    target.tvSelectAllNot = null;
    target.btnCancelLeave = null;
  }
}
