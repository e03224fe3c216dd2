/*
 * Collects the criteria for a leave balance query and passes each edit straight to a
 * LeaveBalancePresenterContract presenter: the as-at date, entitlement types, department, employee
 * name and the include-future switch. The confirm button calls presenter.retry, and onRetry pushes
 * a ManLeaveBalanceListFragment with its own new presenter. Entitlement type choices come back as
 * an EventBus EntitlementList event that is matched to this instance. refreshView resets the
 * presenter and the fields through clear. The screen is held in portrait while this fragment is
 * visible.
 */
package com.zaldator.m18leaveessp.fragment;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18base.custom.field.charEditorField.CharEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.switchField.SwitchFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18leaveessp.config.ManLeaveBalanceConfig;
import com.zaldator.m18mobile.LeaveBalancePresenterContract;
import com.zaldator.m18mobile.EntitlementList;
import com.zaldator.m18mobile.ListPageView;
import com.zaldator.m18mobile.ManLeaveBalanceListPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManLeaveBalanceFragment extends BaseFragment3 implements ListPageView {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.tv_header_info)
  public TextView tvHeaderInfo;
  @BindView(R.id.dp_end_date)
  public TimeFieldHorizontal dpEndDate;
  @BindView(R.id.llh_entitle_type)
  public LookupFieldHorizontal llhEntitleType;
  @BindView(R.id.cet_dept_desc)
  public CharEditorFieldHorizontal cetDeptDesc;
  @BindView(R.id.cet_emp_name)
  public CharEditorFieldHorizontal cetEmpName;
  @BindView(R.id.sbh_inc_future)
  public SwitchFieldHorizontal sbhIncFuture;
  @BindView(R.id.btn_confirm)
  public Button btnConfirm;

  /**
   * Holds all filter state; the fields only show values and report changes, so the presenter must
   * be set before initPresenterView.
   */
  public LeaveBalancePresenterContract presenter;

  @Override
  public int getLayoutId() {
    return R.layout.m18leaveessp_fragment_man_leave_balance;
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClick);
    dpEndDate.setOnDateSelectListener(this::onDateSelected);
    llhEntitleType.setOnLookupListener(this::onEntitleTypeLookup);
    cetDeptDesc.setOnTextChangeListener(this::onDeptDescChanged);
    cetEmpName.setOnTextChangeListener(this::onEmpNameChanged);
    sbhIncFuture.setOnCheckListener(this::onIncFutureChanged);
    btnConfirm.setOnClickListener(this::onConfirmClick);

    // The as-at date is requested before the labels are set; showText writes the text it receives
    // into the as-at date field.
    presenter.loadAsAtDate();
    tvTitle.setText(getModuleName());
    tvHeaderInfo.setText(R.string.m18leaveessp_welcome_to_inquire_employee_leave_balance);
    dpEndDate.setLabel(R.string.m18leaveessp_label_as_at);
    llhEntitleType.setLabel(R.string.m18leaveessp_entitlement_type);
    cetDeptDesc.setLabel(R.string.m18leaveessp_label_department);
    // Department and employee name inputs are each capped at 40 characters.
    cetDeptDesc.setMaxLength(40);
    cetEmpName.setLabel(R.string.m18leaveessp_label_employee_name);
    cetEmpName.setMaxLength(40);
    sbhIncFuture.setLabel(R.string.m18leaveessp_label_include_future_leave);
    btnConfirm.setText(R.string.m18leaveessp_btn_query);
  }

  private void onBackClick(View view) {
    allowsBackPress();
  }

  private void onDateSelected(String date) {
    presenter.setAsAtDate(date);
  }

  private void onEntitleTypeLookup(View view) {
    presenter.selectEntitlementType();
  }

  private void onDeptDescChanged(String deptDesc) {
    // The department text is stored as filterFrom, and clear reads it back from there.
    presenter.setFilterFrom(deptDesc);
  }

  private void onEmpNameChanged(String empName) {
    // The employee name is stored as filterTo, and clear reads it back from there.
    presenter.setFilterTo(empName);
  }

  private void onIncFutureChanged(boolean isIncludeFuture) {
    presenter.setToggleOn(isIncludeFuture);
  }

  private void onConfirmClick(View view) {
    presenter.retry();
  }

  // Only handle lookup results addressed to this fragment instance
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEntitleTypeSearchMultiEvent(EntitlementList events) {
    // The request id is compared with this fragment's hashCode, so the lookup must have been
    // started with that same value for its result to be used.
    if (hashCode() == events.getRequestId()) {
      presenter.onEntitlementTypesSelected(events);
    }
  }

  @SuppressLint("SourceLockedOrientationActivity")
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Portrait is forced while the fragment is shown, and sensor rotation returns when it is
    // hidden, so other screens can rotate again.
    if (!hidden) {
      requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
  }

  @Override
  public void refreshView() {
    super.refreshView();
    // Runs clear after the base refresh, so every field is reloaded from the presenter's reset
    // state.
    clear();
  }

  @Override
  public LeaveBalancePresenterContract getPresenter() {
    return presenter;
  }

  @Override
  public void showText(String text) {
    // The text goes into the as-at date field.
    dpEndDate.setValue(text);
  }

  public void setPresenter(LeaveBalancePresenterContract presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onRetry() {
    // Each query pushes a new list fragment and presenter; this fragment stays underneath with its
    // filter values.
    ManLeaveBalanceListFragment fragment = new ManLeaveBalanceListFragment();
    fragment.setPresenter(new ManLeaveBalanceListPresenter(fragment));
    pushFragment(fragment);
  }

  @Override
  public void clear() {
    // reset must run first, so the getters below return the reset values.
    presenter.reset();
    llhEntitleType.setValue(presenter.getEntitlementTypeText());
    cetDeptDesc.setValue(presenter.getFilterFrom());
    cetEmpName.setValue(presenter.getFilterTo());
    sbhIncFuture.setSelected(presenter.isToggleOn());

    // The include-future switch is shown only in manager mode from ManLeaveBalanceConfig;
    // otherwise it is hidden and takes no space.
    sbhIncFuture.setVisibility(
        getActivityConfig(ManLeaveBalanceConfig.class).isManagerMode() ? View.VISIBLE : View.GONE);
  }
}
