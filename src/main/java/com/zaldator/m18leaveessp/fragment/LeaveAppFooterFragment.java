/*
 * Edit form for the leave type, filing date, period, start and end dates and times, day count and
 * grant of a leave application. initPresenterView sets labels and listeners and then calls
 * refreshFields, which copies the presenter's field rights and values into the fields. Each user
 * edit goes straight to a presenter setter. The chosen leave type returns as a
 * LeaveTypeSearchEvent that is matched by this fragment's hashCode. Confirm calls presenter.save,
 * and onConfirmSuccess posts a PlaceholderMarker and leaves the form.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18mobile.DateFormatType;
import com.zaldator.m18mobile.LeaveFooterPresenter;
import com.zaldator.m18mobile.LeaveFooterView;
import com.zaldator.m18mobile.LeaveTypeSearchEvent;
import com.zaldator.m18mobile.MediaPickerFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.PlaceholderMarker;
import com.zaldator.m18mobile.NumberInputDialog;
import com.zaldator.m18mobile.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LeaveAppFooterFragment extends MediaPickerFragment implements LeaveFooterView {

  @BindView(R.id.iv_back) public ImageView ivBack;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.lk_leave_type) public LookupFieldHorizontal lkLeaveType;
  @BindView(R.id.dp_filing_date) public TimeFieldHorizontal dpFilingDate;
  @BindView(R.id.lcb_period) public ComboFieldHorizontal lcbPeriod;
  @BindView(R.id.dp_start_date) public TimeFieldHorizontal dpStartDate;
  @BindView(R.id.dp_end_date) public TimeFieldHorizontal dpEndDate;
  @BindView(R.id.dp_start_time) public TimeFieldHorizontal dpStartTime;
  @BindView(R.id.dp_end_time) public TimeFieldHorizontal dpEndTime;
  @BindView(R.id.lk_days) public LookupFieldHorizontal lkDays;
  @BindView(R.id.lk_grant) public LookupFieldHorizontal lkGrant;
  @BindView(R.id.btn_confirm) public Button btnConfirm;

  /**
   * Must be set through setPresenter before initPresenterView, which uses it with no null checks.
   */
  public LeaveFooterPresenter presenter;

  private void onBackClick(View view) {
    allowsBackPress();
  }

  private void onLeaveTypeLookupClick(View view) {
    presenter.showLeaveTypePicker();
  }

  private void onStartDateSelected(String startDate) {
    presenter.setStartDate(startDate);
  }

  private void onEndDateSelected(String startDate) {
    presenter.setEndDate(startDate);
  }

  private void onStartTimeSelected(String time) {
    presenter.setStartTime(time);
  }

  private void onEndTimeSelected(String time) {
    presenter.setEndTime(time);
  }

  private void onPeriodChanged(String period) {
    presenter.setPeriod(period);
  }

  private void onLookupDaysClick(View view) {
    showDaysPicker();
  }

  private void onConfirmClick(View view) {
    presenter.save();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLeaveTypeSearchEvent(LeaveTypeSearchEvent event) {
    if (hashCode() == event.getId()) {
      presenter.setLeaveType(event.getLeaveType());
    }
  }

  @Override
  public void refreshFields() {
    lkLeaveType.setFieldRight(presenter.getLeaveTypeRight());
    lkLeaveType.setValue(presenter.getLeaveTypeLabel());
    dpFilingDate.setFieldRight(presenter.getFilingDateRight());
    dpFilingDate.setValue(presenter.getFilingDate());

    // Names and codes follow the same rules, so their positions match: disableAdHoc 0 with
    // disableAMPM 1 gives nil and fullDay, both 0 gives nil, fullDay, am and pm, and fullDay is
    // present in every case.
    List<String> periodNames = new ArrayList<>();
    if (presenter.getLeaveType().getDisableAdHoc() == 0) {
      periodNames.add(getString(R.string.m18leaveessp_period_nil));
    }
    periodNames.add(getString(R.string.m18leaveessp_period_full_day));
    if (presenter.getLeaveType().getDisableAMPM() == 0) {
      periodNames.add(getString(R.string.m18leaveessp_period_am));
      periodNames.add(getString(R.string.m18leaveessp_period_pm));
    }

    List<String> periodCodes = new ArrayList<>();
    if (presenter.getLeaveType().getDisableAdHoc() == 0) {
      periodCodes.add("nil");
    }
    periodCodes.add("fullDay");
    if (presenter.getLeaveType().getDisableAMPM() == 0) {
      periodCodes.add("am");
      periodCodes.add("pm");
    }
    lcbPeriod.setOptions(periodCodes, periodNames);
    lcbPeriod.setOnTextChangeListener(period -> onPeriodChanged(period));

    lcbPeriod.setFieldRight(presenter.getPeriodRight());
    // The selection is the presenter's period code, which is matched against the codes just
    // offered.
    lcbPeriod.setSelection(presenter.getPeriod());
    dpStartDate.setFieldRight(presenter.getStartDateRight());
    dpStartDate.setValue(presenter.getStartDate());
    dpEndDate.setFieldRight(presenter.getEndDateRight());
    dpEndDate.setValue(presenter.getEndDate());
    dpStartTime.setFieldRight(presenter.getStartTimeRight());
    dpStartTime.setValue(presenter.getStartTime());
    dpEndTime.setFieldRight(presenter.getEndTimeRight());
    dpEndTime.setValue(presenter.getEndTime());


    // The unit decides the label, days when isEntitleUomDay is true and hours otherwise; this
    // replaces the days label set in initPresenterView.
    lkDays.setLabel(presenter.isEntitleUomDay() ? R.string.m18leaveessp_leave_days : R.string.m18leaveessp_leave_hours);
    lkDays.setFieldRight(presenter.getDaysRight());
    lkDays.setValue(presenter.getDaysText());

    lkGrant.setFieldRight(presenter.getGrantRight());
    // The grant value is shown as a yes or no string resource.
    lkGrant.setValue(presenter.isGrant() ? R.string.m18leaveessp_btn_yes : R.string.m18leaveessp_btn_no);
  }

  @Override
  public void initPresenterView() {
    // The back arrow and onConfirmSuccess both leave through allowsBackPress.
    ivBack.setOnClickListener(view -> onBackClick(view));
    tvTitle.setText(getModuleName());

    lkLeaveType.setLabel(R.string.m18leaveessp_leave_type);
    dpFilingDate.setLabel(R.string.m18leaveessp_filing_date);
    lcbPeriod.setLabel(R.string.m18leaveessp_leave_period);
    dpStartDate.setLabel(R.string.m18leaveessp_start_date);
    dpEndDate.setLabel(R.string.m18leaveessp_end_date);
    dpStartTime.setLabel(R.string.m18leaveessp_start_time);
    dpEndTime.setLabel(R.string.m18leaveessp_end_time);
    lkDays.setLabel(R.string.m18leaveessp_leave_days);
    lkGrant.setLabel(R.string.m18leaveessp_grant);

    lkLeaveType.setOnLookupListener(view -> onLeaveTypeLookupClick(view));
    dpStartDate.setOnDateSelectListener(date -> onStartDateSelected(date));
    dpEndDate.setOnDateSelectListener(date -> onEndDateSelected(date));

    // Start and end times use the hour-and-minute format rather than a date.
    dpStartTime.setType(DateFormatType.HOUR_MIN);
    dpStartTime.setOnDateSelectListener(time -> onStartTimeSelected(time));
    dpEndTime.setType(DateFormatType.HOUR_MIN);
    dpEndTime.setOnDateSelectListener(time -> onEndTimeSelected(time));
    lkDays.setOnLookupListener(view -> onLookupDaysClick(view));
    btnConfirm.setOnClickListener(view -> onConfirmClick(view));

    // Runs last, after the labels and listeners are set, so the first fill uses the presenter's
    // initial state.
    refreshFields();
  }

  public final void showDaysPicker() {
    // The input starts at the presenter's current days, takes the unit label, and allows at most 3
    // integer and 4 decimal digits.
    new NumberInputDialog(getContext())
        .setTitle(null)
        .setLabelRes(presenter.isEntitleUomDay() ? R.string.m18leaveessp_leave_days : R.string.m18leaveessp_leave_hours)
        .setValue(presenter.getDays())
        .setConfirmTextRes(R.string.m18base_btn_confirm)
        .setOnNumberListener(this::onDaysPicked)
        .setCancelTextRes(R.string.m18base_btn_cancel)
        .setIntegerLength(3)
        .setDecimalLength(4)
        .show()
        .show();
  }

  /**
   * Stores the value and refreshes only the days field; the other fields keep their current
   * values.
   */
  private void onDaysPicked(ConfirmDialog dialog, double value) {
    presenter.setDays(value);
    lkDays.setValue(presenter.getDaysText());
  }

  @Override
  public LeaveFooterPresenter getPresenter() {
    return presenter;
  }

  public void setPresenter(LeaveFooterPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onConfirmSuccess() {
    EventBus.getDefault().post(new PlaceholderMarker());
    allowsBackPress();
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18leaveessp_fragment_leave_app_footer;
  }
}
