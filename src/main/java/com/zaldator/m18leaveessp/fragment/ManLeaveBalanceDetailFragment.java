/*
 * Shows one leave balance record as six fixed label and value pairs, read from a
 * LeaveBalanceDetailContract presenter. initPresenterView first picks label texts based on
 * presenter.hasDetails, then changes the entitlement label when the unit is hours, and last copies
 * the six values from the presenter getters. setPresenter must be called before initPresenterView
 * runs.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18leaveessp.R;
import com.zaldator.m18mobile.LeaveBalanceDetailContract;
import com.zaldator.m18mobile.ManLeaveBalanceDetailView;
import com.zaldator.m18mobile.MediaPickerFragment;

public class ManLeaveBalanceDetailFragment extends MediaPickerFragment implements ManLeaveBalanceDetailView {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.label_entitle_type)
  public TextView labelEntitleType;
  @BindView(R.id.tv_entitle_type)
  public TextView tvEntitleType;
  @BindView(R.id.label_leave_ent)
  public TextView labelLeaveEnt;
  @BindView(R.id.tv_leave_ent)
  public TextView tvLeaveEnt;
  @BindView(R.id.label_apv_days)
  public TextView labelApvDays;
  @BindView(R.id.tv_apv_days)
  public TextView tvApvDays;
  @BindView(R.id.label_app_days)
  public TextView labelAppDays;
  @BindView(R.id.tv_app_days)
  public TextView tvAppDays;
  @BindView(R.id.label_bal_apv_days)
  public TextView labelBalApvDays;
  @BindView(R.id.tv_bal_apv_days)
  public TextView tvBalApvDays;
  @BindView(R.id.label_bal_app_days)
  public TextView labelBalAppDays;
  @BindView(R.id.tv_bal_app_days)
  public TextView tvBalAppDays;

  /**
   * Supplies every label choice and value; it must be set before initPresenterView.
   */
  public LeaveBalanceDetailContract presenter;

  @Override
  public int getLayoutId() {
    return R.layout.m18leaveessp_fragment_man_leave_balance_detail;
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClick);
    tvTitle.setText(getModuleName());

    // When details exist, the four day-count labels switch to their expiry and future wording. The
    // entitlement type and entitlement labels get the same text in both branches.
    if (presenter.hasDetails()) {
      labelEntitleType.setText(R.string.m18leaveessp_label_entitle_type_desc);
      labelLeaveEnt.setText(R.string.m18leaveessp_label_leave_ent);
      labelApvDays.setText(R.string.m18leaveessp_label_apv_days_expiry);
      labelAppDays.setText(R.string.m18leaveessp_label_app_days_expiry);
      labelBalApvDays.setText(R.string.m18leaveessp_label_bal_apv_days_future);
      labelBalAppDays.setText(R.string.m18leaveessp_label_bal_app_days_future);
    } else {
      labelEntitleType.setText(R.string.m18leaveessp_label_entitle_type_desc);
      labelLeaveEnt.setText(R.string.m18leaveessp_label_leave_ent);
      labelApvDays.setText(R.string.m18leaveessp_label_apv_days);
      labelAppDays.setText(R.string.m18leaveessp_label_app_days);
      labelBalApvDays.setText(R.string.m18leaveessp_label_bal_apv_days);
      labelBalAppDays.setText(R.string.m18leaveessp_label_bal_app_days);
    }

    // "h" marks an entitlement counted in hours
    if ("h".equals(presenter.getUom())) {
      // This replaces the entitlement label set in either branch above, so the unit check decides
      // the final text.
      labelLeaveEnt.setText(getString(R.string.m18leaveessp_label_leave_hours_ent));
    } else {
      // Any other unit, including null, gets the day-based label; calling equals on the literal
      // avoids a null check.
      labelLeaveEnt.setText(getString(R.string.m18leaveessp_label_leave_ent));
    }

    // Values are shown exactly as the presenter returns them; this class does no formatting.
    tvEntitleType.setText(presenter.getEntitleType());
    tvLeaveEnt.setText(presenter.getLeaveEnt());
    tvApvDays.setText(presenter.getApvDays());
    tvAppDays.setText(presenter.getAppDays());
    tvBalApvDays.setText(presenter.getBalApvDays());
    tvBalAppDays.setText(presenter.getBalAppDays());
  }

  private void onBackClick(View view) {
    allowsBackPress();
  }

  @Override
  public LeaveBalanceDetailContract getPresenter() {
    return presenter;
  }

  public void setPresenter(LeaveBalanceDetailContract presenter) {
    this.presenter = presenter;
  }
}
