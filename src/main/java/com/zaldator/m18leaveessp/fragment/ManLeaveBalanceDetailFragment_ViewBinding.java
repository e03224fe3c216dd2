/*
 * Finds the balance detail fragment's fourteen views by id and assigns them to its public fields:
 * a back button, a title and six label and value pairs. unbind sets the same fields back to null.
 * Each lookup fails at once if its id is missing or the view is not a TextView or ImageView as
 * expected, so the layout and the field list must change together.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class ManLeaveBalanceDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that state blocks a second unbind.
   */
  public ManLeaveBalanceDetailFragment target;

  @UiThread
  public ManLeaveBalanceDetailFragment_ViewBinding(ManLeaveBalanceDetailFragment target,
      View source) {
    this.target = target;

    // The quoted name is used only in the error message if the lookup fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Labels and values are bound in pairs, matching the pairs that initPresenterView fills.
    target.labelEntitleType = Utils.findRequiredViewAsType(source, R.id.label_entitle_type, "field 'labelEntitleType'", TextView.class);
    target.tvEntitleType = Utils.findRequiredViewAsType(source, R.id.tv_entitle_type, "field 'tvEntitleType'", TextView.class);
    target.labelLeaveEnt = Utils.findRequiredViewAsType(source, R.id.label_leave_ent, "field 'labelLeaveEnt'", TextView.class);
    target.tvLeaveEnt = Utils.findRequiredViewAsType(source, R.id.tv_leave_ent, "field 'tvLeaveEnt'", TextView.class);
    target.labelApvDays = Utils.findRequiredViewAsType(source, R.id.label_apv_days, "field 'labelApvDays'", TextView.class);
    target.tvApvDays = Utils.findRequiredViewAsType(source, R.id.tv_apv_days, "field 'tvApvDays'", TextView.class);
    target.labelAppDays = Utils.findRequiredViewAsType(source, R.id.label_app_days, "field 'labelAppDays'", TextView.class);
    target.tvAppDays = Utils.findRequiredViewAsType(source, R.id.tv_app_days, "field 'tvAppDays'", TextView.class);
    target.labelBalApvDays = Utils.findRequiredViewAsType(source, R.id.label_bal_apv_days, "field 'labelBalApvDays'", TextView.class);
    target.tvBalApvDays = Utils.findRequiredViewAsType(source, R.id.tv_bal_apv_days, "field 'tvBalApvDays'", TextView.class);
    target.labelBalAppDays = Utils.findRequiredViewAsType(source, R.id.label_bal_app_days, "field 'labelBalAppDays'", TextView.class);
    target.tvBalAppDays = Utils.findRequiredViewAsType(source, R.id.tv_bal_app_days, "field 'tvBalAppDays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManLeaveBalanceDetailFragment target = this.target;
    // Calling unbind twice throws an IllegalStateException instead of being ignored.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so the cleared state holds even though the field
    // resets come after.
    this.target = null;

    // Nulling every view field lets the fragment outlive its view without holding on to it.
    target.ivBack = null;
    target.tvTitle = null;
    target.labelEntitleType = null;
    target.tvEntitleType = null;
    target.labelLeaveEnt = null;
    target.tvLeaveEnt = null;
    target.labelApvDays = null;
    target.tvApvDays = null;
    target.labelAppDays = null;
    target.tvAppDays = null;
    target.labelBalApvDays = null;
    target.tvBalApvDays = null;
    target.labelBalAppDays = null;
    target.tvBalAppDays = null;
  }
}
