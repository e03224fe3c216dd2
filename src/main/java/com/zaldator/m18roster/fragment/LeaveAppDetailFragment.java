/*
 * Displays one leave application read-only: a LeaveDetailContract supplied through setContract
 * provides every value, initPresenterView asks it to load the detail, and refresh copies its
 * current values into thirteen labelled text fields. The contract has to be set before
 * initPresenterView runs, because loadDetail is called on it without a check, while refresh does
 * nothing until a contract is present. The back icon is the only interactive view.
 */
package com.zaldator.m18roster.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.DefaultPresenter;
import com.zaldator.m18mobile.LeaveDetailContract;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.RefreshView;
import com.zaldator.m18roster.R;

public class LeaveAppDetailFragment extends MediaPickerFragment implements RefreshView {

    @BindView(R.id.iv_back)
    public AppCompatImageView iv_back;
    @BindView(R.id.ctv_leave_code)
    public CharTextFieldHorizontal ctvLeaveCode;
    @BindView(R.id.ctv_date_from)
    public CharTextFieldHorizontal ctvDateFrom;
    @BindView(R.id.ctv_date_to)
    public CharTextFieldHorizontal ctvDateTo;
    @BindView(R.id.ctv_ttl_days)
    public CharTextFieldHorizontal ctvTtlDays;
    @BindView(R.id.ctv_apv_status)
    public CharTextFieldHorizontal ctvApvStatus;
    @BindView(R.id.ctv_period)
    public CharTextFieldHorizontal ctvPeriod;
    @BindView(R.id.ctv_leave_type)
    public CharTextFieldHorizontal ctvLeaveType;
    @BindView(R.id.ctv_filing_date)
    public CharTextFieldHorizontal ctvFilingDate;
    @BindView(R.id.ctv_start_date)
    public CharTextFieldHorizontal ctvStartDate;
    @BindView(R.id.ctv_end_date)
    public CharTextFieldHorizontal ctvEndDate;
    @BindView(R.id.ctv_start_time)
    public CharTextFieldHorizontal ctvStartTime;
    @BindView(R.id.ctv_end_time)
    public CharTextFieldHorizontal ctvEndTime;
    @BindView(R.id.ctv_day)
    public CharTextFieldHorizontal ctvDay;


    /**
     * Source of every displayed value; stays null until setContract is called.
     */
    public LeaveDetailContract contract;

    public LeaveAppDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void refresh() {
        if (contract != null) {

            // Two labels follow the contract's unit: when isHourUnit is true the total and leave
            // fields are labelled in hours, otherwise in days; the values below are set as given,
            // with no conversion.
            ctvTtlDays.setLabel(contract.isHourUnit() ? R.string.m18roster_applied_hours
                    : R.string.m18roster_applied_days);
            ctvDay.setLabel(contract.isHourUnit() ? R.string.m18roster_leave_hours
                    : R.string.m18roster_leave_days);

            ctvLeaveCode.setValue(contract.getLeaveCode());
            ctvDateFrom.setValue(contract.getDateFrom());
            ctvDateTo.setValue(contract.getDateTo());
            ctvTtlDays.setValue(contract.getTotalDays());
            ctvApvStatus.setValue(contract.getApproveStatus());
            ctvPeriod.setValue(contract.getPeriod());
            ctvLeaveType.setValue(contract.getLeaveType());
            ctvFilingDate.setValue(contract.getFilingDate());
            ctvStartDate.setValue(contract.getStartDate());
            ctvEndDate.setValue(contract.getEndDate());
            ctvStartTime.setValue(contract.getStartTime());
            ctvEndTime.setValue(contract.getEndTime());
            ctvDay.setValue(contract.getLeaveDays());

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18roster_leave_app_detail;
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        // A new DefaultPresenter is returned on each call; this screen takes its data from the
        // contract, not from the presenter.
        return new DefaultPresenter();
    }

    @Override
    public void initPresenterView() {
        iv_back.setOnClickListener(this::onBackClick);
        // Runs on each initPresenterView call, so contract must already be non-null here.
        contract.loadDetail();
    }

    /**
     * Back presses from the icon are delegated to the base class's allowsBackPress.
     */
    private void onBackClick(View view) {
        allowsBackPress();
    }

    public void setContract(LeaveDetailContract contract) {
        this.contract = contract;
    }


}
