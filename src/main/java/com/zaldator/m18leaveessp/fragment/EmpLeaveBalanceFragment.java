/*
 * Shows a query form for leave balances, with an as-at date, entitlement types and an
 * include-future switch, and hands the results to a list screen. Field and button callbacks pass
 * user input to EmpLeaveBalancePresenter. The presenter calls back through the EmpLeaveBalanceView
 * methods to fill fields, show an empty state, report access or push results. initPresenterView
 * wires the listeners and then asks the presenter to load settings and check access, while
 * refreshData copies the presenter's current state back into the fields. Chosen entitlement types
 * arrive separately as an EventBus event, filtered by this fragment's hash code.
 */
package com.zaldator.m18leaveessp.fragment;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.switchField.SwitchFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.EmpLeaveBalance;
import com.zaldator.m18mobile.BalanceFieldSettings;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.EmpLeaveBalanceListPresenter;
import com.zaldator.m18mobile.EmpLeaveBalancePresenter;
import com.zaldator.m18mobile.EmpLeaveBalanceView;
import com.zaldator.m18mobile.EntitlementList;
import com.zaldator.m18mobile.SelectionDialogParams;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmpLeaveBalanceFragment extends MediaPickerFragment implements EmpLeaveBalanceView {


    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_header_info)
    public TextView tvHeaderInfo;
    @BindView(R.id.dp_end_date)
    public TimeFieldHorizontal dpEndDate;
    @BindView(R.id.lv_entitle_type)
    public LookupFieldHorizontal lvEntitleType;
    @BindView(R.id.switch_inc_future)
    public SwitchFieldHorizontal switchIncFuture;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.tv_empty_data)
    public AppCompatTextView tvEmptyData;

    /**
     * Must be set through setPresenter before the views are initialised, because initPresenterView
     * and every callback use it without a null check.
     */
    public EmpLeaveBalancePresenter presenter;


    private void onBackIconClicked(View view) {
        allowsBackPress();
    }

    private void onBackNavClicked(View view) {
        allowsBackPress();
    }

    private void onEndDateSelected(String endDate) {
        presenter.setAsAtDate(endDate);
    }

    private void onEntitleTypeClicked(View view) {
        presenter.openEntitlementTypeSelection();
    }

    /**
     * The switch state is stored with setSettingLoaded, and refreshData reads it back through
     * isSettingLoaded to restore the switch.
     */
    private void onIncFutureChanged(boolean isIncludeFuture) {
        presenter.setSettingLoaded(isIncludeFuture);
    }

    private void onConfirmClicked(View view) {
        // Hides any earlier empty message before a new query, so only the new result decides
        // whether showEmptyState shows it again.
        tvEmptyData.setVisibility(View.GONE);
        presenter.loadData();
    }

    @Override
    public EmpLeaveBalancePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showLeaveBalances(List<EmpLeaveBalance> detail, List<EmpLeaveBalance> entries) {
        EmpLeaveBalanceListFragment fragment = new EmpLeaveBalanceListFragment();
        EmpLeaveBalanceListPresenter listPresenter = new EmpLeaveBalanceListPresenter(fragment, detail);
        fragment.setBalances(entries);
        fragment.setPresenter(listPresenter);

        pushFragment(fragment);
    }

    @Override
    public void showEmptyState() {
        tvEmptyData.setVisibility(View.VISIBLE);
    }

    public void setPresenter(EmpLeaveBalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void refreshData() {
        // The date field is not written here; only showAsAtDate puts a value into dpEndDate.
        presenter.loadAsAtDate();

        lvEntitleType.setValue(presenter.getEntitlementTypeText());

        switchIncFuture.setSelected(presenter.isSettingLoaded());

        // The include-future switch is shown only when the activity's BalanceFieldSettings reports
        // data; otherwise it is removed from the layout with GONE.
        switchIncFuture.setVisibility(getActivityConfig(BalanceFieldSettings.class).isHasData() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initPresenterView() {

        ivBack.setOnClickListener(this::onBackIconClicked);

        tvTitle.setText(getModuleName());

        tvHeaderInfo.setText(R.string.m18leaveessp_welcome_to_inquire_your_e_leave_balance);

        lvEntitleType.setLabel(getString(R.string.m18leaveessp_label_entitle_type));

        dpEndDate.setLabel(R.string.m18leaveessp_label_as_at);

        switchIncFuture.setLabel(R.string.m18leaveessp_label_include_future_leave);

        // A view holds one click listener, so this replaces the one set above; both handlers call
        // allowsBackPress.
        ivBack.setOnClickListener(this::onBackNavClicked);

        dpEndDate.setOnDateSelectListener(this::onEndDateSelected);

        lvEntitleType.setOnLookupListener(this::onEntitleTypeClicked);

        switchIncFuture.setOnCheckListener(this::onIncFutureChanged);

        btnConfirm.setOnClickListener(this::onConfirmClicked);

        // Settings load and the access check run only after every listener above is attached.
        presenter.loadSettings();

        btnConfirm.setText(R.string.m18leaveessp_btn_query);

        presenter.verifyAccess();
    }

    @Override
    public void showAccessResult(boolean allowed, String message) {
        // Only a denial acts: the message is shown as a toast and the screen is left through
        // allowsBackPress, while an allowed result changes nothing.
        if (!allowed) {
            showToastText(message);
            allowsBackPress();
        }
    }

    @Override
    public void openSearch(SelectionDialogParams params) {
        params.show(this);
    }

    @Override
    public void showAsAtDate(String value) {
        dpEndDate.setValue(value);
    }

    /**
     * Delivered on the main thread, so the presenter may update views directly from this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEntitleTypeSearchMultiEvent(EntitlementList event) {
        // Only handle search results requested by this fragment
        if (hashCode() == event.getRequestId())
            presenter.setEntitlementTypes(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_fragment_emp_balance;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }
}
