/*
 * Connects a LeaveAppFooterFragment to its layout. The constructor looks up twelve required views
 * inside a given root view and stores each one in a matching field of the fragment. unbind() later
 * sets those same fields to null. Construction must come first, and unbind() may run only once per
 * binding, because a second call finds no target and throws.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class LeaveAppFooterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind(), which uses null as
   * its already-cleared marker.
   */
  public LeaveAppFooterFragment target;

  /**
   * Every lookup is required: Utils.findRequiredViewAsType fails when the id is missing from
   * source or the view is not of the given class, and the quoted field name appears in that
   * failure. Any layout inflated into source must therefore contain all twelve ids.
   */
  @UiThread
  public LeaveAppFooterFragment_ViewBinding(LeaveAppFooterFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lkLeaveType = Utils.findRequiredViewAsType(source, R.id.lk_leave_type, "field 'lkLeaveType'", LookupFieldHorizontal.class);
    target.dpFilingDate = Utils.findRequiredViewAsType(source, R.id.dp_filing_date, "field 'dpFilingDate'", TimeFieldHorizontal.class);
    target.lcbPeriod = Utils.findRequiredViewAsType(source, R.id.lcb_period, "field 'lcbPeriod'", ComboFieldHorizontal.class);
    target.dpStartDate = Utils.findRequiredViewAsType(source, R.id.dp_start_date, "field 'dpStartDate'", TimeFieldHorizontal.class);
    target.dpEndDate = Utils.findRequiredViewAsType(source, R.id.dp_end_date, "field 'dpEndDate'", TimeFieldHorizontal.class);
    target.dpStartTime = Utils.findRequiredViewAsType(source, R.id.dp_start_time, "field 'dpStartTime'", TimeFieldHorizontal.class);
    target.dpEndTime = Utils.findRequiredViewAsType(source, R.id.dp_end_time, "field 'dpEndTime'", TimeFieldHorizontal.class);
    target.lkDays = Utils.findRequiredViewAsType(source, R.id.lk_days, "field 'lkDays'", LookupFieldHorizontal.class);
    target.lkGrant = Utils.findRequiredViewAsType(source, R.id.lk_grant, "field 'lkGrant'", LookupFieldHorizontal.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  /**
   * Drops every view reference the binding set. The target is read into a local and this.target is
   * cleared before the fields are nulled, so a repeated call throws instead of passing silently.
   */
  @Override
  public void unbind() {
    LeaveAppFooterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.lkLeaveType = null;
    target.dpFilingDate = null;
    target.lcbPeriod = null;
    target.dpStartDate = null;
    target.dpEndDate = null;
    target.dpStartTime = null;
    target.dpEndTime = null;
    target.lkDays = null;
    target.lkGrant = null;
    target.btnConfirm = null;
  }
}
