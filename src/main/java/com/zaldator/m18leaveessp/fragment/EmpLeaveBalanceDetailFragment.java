/*
 * Shows a read-only leave balance: labelled text fields filled from presenter getters and a
 * vertical list of leave entries. initPresenterView chooses which fields appear, depending on
 * whether the presenter is editable, approved or neither, then fills them, binds the list adapter
 * and asks the presenter to load entries. The list is read again from presenter.getLeaveList()
 * whenever the fragment is shown and after a successful load; a failed load shows its message as a
 * toast.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.adapter.EmpLeaveEntAdapter;
import com.zaldator.m18mobile.EmpLeaveBalanceDetailView;
import com.zaldator.m18mobile.LeaveView;
import com.zaldator.m18mobile.MediaPickerFragment;

public class EmpLeaveBalanceDetailFragment extends MediaPickerFragment implements EmpLeaveBalanceDetailView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tf_entitle_type)
    public CharTextFieldHorizontal tfEntitleType;
    @BindView(R.id.tf_leave_ent)
    public CharTextFieldHorizontal tfLeaveEnt;
    @BindView(R.id.tf_apv_days)
    public CharTextFieldHorizontal tfApvDays;
    @BindView(R.id.tf_app_days)
    public CharTextFieldHorizontal tfAppDays;
    @BindView(R.id.tf_bal_apv_days)
    public CharTextFieldHorizontal tfBalApvDays;
    @BindView(R.id.tf_bal_app_days)
    public CharTextFieldHorizontal tfBalAppDays;

    @BindView(R.id.tf_leave_ent_exp)
    public CharTextFieldHorizontal tfLeaveEntExp;
    @BindView(R.id.tf_apv_days_exp)
    public CharTextFieldHorizontal tfApvDaysExp;
    @BindView(R.id.tf_app_days_exp)
    public CharTextFieldHorizontal tfAppDaysExp;
    @BindView(R.id.tf_bal_apv_days_exp)
    public CharTextFieldHorizontal tfBalApvDaysExp;
    @BindView(R.id.tf_bal_app_days_exp)
    public CharTextFieldHorizontal tfBalAppDaysExp;

    @BindView(R.id.tf_bal_apv_days_future)
    public CharTextFieldHorizontal tfBalApvDaysFuture;
    @BindView(R.id.tf_bal_app_days_future)
    public CharTextFieldHorizontal tfBalAppDaysFuture;
    @BindView(R.id.rv_leave_ent)
    public RecyclerView rvLeaveEnt;

    /**
     * Set through setPresenter; initPresenterView reads it straight away, so it has to be set
     * first.
     */
    public LeaveView presenter;
    /**
     * Created in initPresenterView; refreshData needs it, so onFragmentShown and showLoadResult
     * rely on initPresenterView having run.
     */
    public EmpLeaveEntAdapter leaveEntAdapter;

    private void onBackClick(View view) {
        allowsBackPress();
    }

    public void refreshData() {
        leaveEntAdapter.setNewData(presenter.getLeaveList());
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(R.string.m18leaveessp_e_Leave_balance);

        // Three exclusive modes, with editable checked first. Editable hides only the two future
        // balance fields. Approved (and not editable) hides the four current totals and the two
        // balance exp fields. Otherwise the exp and future fields go, which leaves tfEntitleType,
        // tfLeaveEnt, the four current totals and tfLeaveEntExp visible.
        if (presenter.isEditable()) {
            tfBalApvDaysFuture.setVisibility(View.GONE);
            tfBalAppDaysFuture.setVisibility(View.GONE);
        } else if (presenter.isApproved()) {
            tfApvDays.setVisibility(View.GONE);
            tfAppDays.setVisibility(View.GONE);
            tfBalApvDays.setVisibility(View.GONE);
            tfBalAppDays.setVisibility(View.GONE);

            tfBalAppDaysExp.setVisibility(View.GONE);
            tfBalApvDaysExp.setVisibility(View.GONE);

        } else {
            tfApvDaysExp.setVisibility(View.GONE);
            tfAppDaysExp.setVisibility(View.GONE);
            tfBalApvDaysFuture.setVisibility(View.GONE);
            tfBalAppDaysFuture.setVisibility(View.GONE);

            tfBalAppDaysExp.setVisibility(View.GONE);
            tfBalApvDaysExp.setVisibility(View.GONE);

        }

        // Only the exact string "h" selects the hours label. Null or any other code, including
        // "H", gets the plain label.
        if("h".equals(presenter.getEmpCode())){
            tfLeaveEnt.setLabel(getString(R.string.m18leaveessp_label_leave_hours_ent));
        }else{
            tfLeaveEnt.setLabel(getString(R.string.m18leaveessp_label_leave_ent));
        }

        // Values are set on hidden fields too, so changing the visibility rules needs no change
        // here.
        tfEntitleType.setValue(presenter.getStartDate());

        tfLeaveEnt.setValue(presenter.getEmpName());
        tfApvDays.setValue(presenter.getCreator());
        tfAppDays.setValue(presenter.getDeptName());
        tfBalApvDays.setValue(presenter.getCompanyName());
        tfBalAppDays.setValue(presenter.getSubmitDate());

        tfLeaveEntExp.setValue(presenter.getLeaveName());
        tfApvDaysExp.setValue(presenter.getApprover());
        tfAppDaysExp.setValue(presenter.getRemark());
        tfBalApvDaysExp.setValue(presenter.getLeaveCode());
        tfBalAppDaysExp.setValue(presenter.getEndDate());

        tfBalApvDaysFuture.setValue(presenter.getPeriod());
        tfBalAppDaysFuture.setValue(presenter.getLeaveStatus());

        rvLeaveEnt.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the presenter's current list and the presenter itself. loadLeaveEntries
        // runs after binding, so a later successful showLoadResult refreshes an adapter that is
        // already attached.
        leaveEntAdapter = new EmpLeaveEntAdapter(presenter.getLeaveList(), presenter);
        leaveEntAdapter.bindToRecyclerView(rvLeaveEnt);
        presenter.loadLeaveEntries();
    }


    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        refreshData();
    }

    @Override
    public void showLoadResult(boolean success, String message) {
        // On success the list is refilled from the presenter; on failure the list stays as it was
        // and only the toast appears.
        if (success) {
            refreshData();
        } else {
            showToastText(message);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_fragment_emp_balance_detail;
    }

    public void setPresenter(LeaveView presenter) {
        this.presenter = presenter;
    }

    @Override
    public LeaveView getPresenter() {
        return presenter;
    }
}
