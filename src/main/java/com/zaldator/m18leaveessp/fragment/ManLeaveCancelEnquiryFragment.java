/*
 * A search form for leave cancellation enquiries with leave type, entitlement type, date range,
 * department, employee name and approval status fields. Each field change is forwarded straight to
 * the matching presenter setter. reset copies presenter values back into the fields, and
 * refreshView calls it. Submit calls the presenter's showLoading, which replies through
 * applySearchFilter; that pushes a cancellation list screen built around the filter.
 * LeaveTypeEvent posts from EventBus are forwarded to the presenter's showPicker.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18base.custom.field.charEditorField.CharEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.ManLeaveSearchFilter;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.LeaveSearchFilterView;
import com.zaldator.m18mobile.LeaveSearchView;
import com.zaldator.m18mobile.LeaveTypeEvent;
import com.zaldator.m18mobile.ManLeaveCancelPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManLeaveCancelEnquiryFragment extends BaseFragment3 implements LeaveSearchView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.lookup_leave_type)
    public LookupFieldHorizontal lookupLeaveType;
    @BindView(R.id.lookup_entitle_type)
    public LookupFieldHorizontal lookupEntitleType;
    @BindView(R.id.dp_start_date)
    public TimeFieldHorizontal dpStartDate;
    @BindView(R.id.dp_end_date)
    public TimeFieldHorizontal dpEndDate;
    @BindView(R.id.et_department)
    public CharEditorFieldHorizontal etDepartment;
    @BindView(R.id.et_employee_name)
    public CharEditorFieldHorizontal etEmployeeName;
    @BindView(R.id.isv_status)
    public ComboFieldHorizontal isvStatus;

    @BindView(R.id.btn_submit)
    public Button btnSubmit;

    /**
     * Holds all filter state; the form fields only mirror it, as reset shows.
     */
    public LeaveSearchFilterView presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_fragment_man_leave_cancel_enquiry;
    }

    @Override
    public LeaveSearchFilterView getPresenter() {
        return presenter;
    }

    public void setPresenter(LeaveSearchFilterView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reset() {
        lookupLeaveType.setValue(presenter.getEmpCode());
        lookupEntitleType.setValue(presenter.getAlias());
        dpStartDate.setValue(presenter.getDateFrom());
        dpEndDate.setValue(presenter.getDateTo());
        etDepartment.setValue(presenter.getDeptDesc());
        etEmployeeName.setValue(presenter.getEmpName());
        isvStatus.setSelection(presenter.getApvStatus());
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(getModuleName());
        lookupLeaveType.setOnLookupListener(this::onLeaveTypeClick);
        dpStartDate.setOnDateSelectListener(this::onStartDateChange);
        dpEndDate.setOnDateSelectListener(this::onEndDateChange);
        etDepartment.setOnTextChangeListener(this::onDepartmentChange);
        etEmployeeName.setOnTextChangeListener(this::onEmployeeNameChange);
        isvStatus.setOnTextChangeListener(this::onStatusChange);
        btnSubmit.setOnClickListener(this::onSubmitClick);

        // Parallel lists: the value at index i is stored when the description at index i is
        // picked. Both lists must keep the same length and order. The empty value pairs with
        // "all".
        List<String> optionVal = new ArrayList<>();
        optionVal.add("");
        optionVal.add("I");
        optionVal.add("Y");
        optionVal.add("N");
        optionVal.add("R");
        List<String> optionDesc = new ArrayList<>();
        optionDesc.add(getString(R.string.m18leaveessp_all));
        optionDesc.add(getString(R.string.m18leaveessp_status_approving));
        optionDesc.add(getString(R.string.m18leaveessp_status_approved));
        optionDesc.add(getString(R.string.m18leaveessp_status_not_submitted));
        optionDesc.add(getString(R.string.m18leaveessp_status_reject));

        isvStatus.setOptions(optionVal, optionDesc);

        // Only the leave type field is marked as required.
        lookupLeaveType.setRequire(true);
        lookupLeaveType.setLabel(R.string.m18leaveessp_leave_type);
        lookupEntitleType.setLabel(R.string.m18leaveessp_entitlement_type);
        dpStartDate.setLabel(R.string.m18leaveessp_label_date_from);
        dpEndDate.setLabel(R.string.m18leaveessp_label_to);
        etDepartment.setLabel(R.string.m18leaveessp_label_department);
        etEmployeeName.setLabel(R.string.m18leaveessp_label_employee_name);
        isvStatus.setLabel(R.string.m18leaveessp_label_approval_status);
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    /**
     * Tapping the leave type lookup calls the presenter's clearFilter.
     */
    private void onLeaveTypeClick(View view) {
        presenter.clearFilter();
    }

    private void onStartDateChange(String date) {
        presenter.setDateFrom(date);
    }

    private void onEndDateChange(String date) {
        presenter.setDateTo(date);
    }

    private void onDepartmentChange(String desc) {
        presenter.setDeptDesc(desc);
    }

    private void onEmployeeNameChange(String empName) {
        presenter.setEmpName(empName);
    }

    private void onStatusChange(String apvStatus) {
        presenter.setApvStatus(apvStatus);
    }


    /**
     * The result comes back through applySearchFilter, not here.
     */
    private void onSubmitClick(View view) {
        presenter.showLoading();
    }

    @Override
    public void applySearchFilter(ManLeaveSearchFilter filter) {
        ManLeaveCancelListFragment fragment = new ManLeaveCancelListFragment();
        ManLeaveCancelPresenter presenter = new ManLeaveCancelPresenter(fragment, filter);
        fragment.setPresenter(presenter);
        pushFragment(fragment);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        reset();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the presenter may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveTypeSearchMultiEvent(LeaveTypeEvent event) {
        presenter.showPicker(event);
    }
}
