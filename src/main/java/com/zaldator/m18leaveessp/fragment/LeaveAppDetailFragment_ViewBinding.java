/*
 * Connects LeaveAppDetailFragment's public view fields to views in its inflated layout and later
 * clears them. The constructor looks up each id in source and assigns the typed view to the
 * matching field. unbind nulls the stored target first and then the same fields, so the fragment
 * keeps no view references after unbind.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class LeaveAppDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a second call.
   */
  public LeaveAppDetailFragment target;

  @UiThread
  public LeaveAppDetailFragment_ViewBinding(LeaveAppDetailFragment target, View source) {
    this.target = target;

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
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", Button.class);
    target.btnCallback = Utils.findRequiredViewAsType(source, R.id.btn_callback, "field 'btnCallback'", Button.class);
    target.llAddAttach = Utils.findRequiredViewAsType(source, R.id.ll_add_attach, "field 'llAddAttach'", LinearLayout.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.ivSearchAttach = Utils.findRequiredViewAsType(source, R.id.iv_search_attach, "field 'ivSearchAttach'", AppCompatImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LeaveAppDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These lines must stay in step with the constructor: a field bound there but not nulled here
    // keeps its view alive.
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
    target.btnCancel = null;
    target.btnDelete = null;
    target.btnEdit = null;
    target.btnCallback = null;
    target.llAddAttach = null;
    target.rvFile = null;
    target.ivSearchAttach = null;
  }
}
