/*
 * Builds a search form for leave applications that writes every field edit into a
 * LeaveEnquiryContract presenter and reads the whole form back from it. initPresenterView wires
 * the listeners, the approval-status options and the labels, and refreshView copies presenter
 * values into the widgets each time the fragment is shown, so the presenter, not the widgets,
 * holds the form state. Submitting calls the presenter's onSearch, and openLeaveAppList pushes a
 * list screen whose LeaveAppSearchPresenter is built over the given ManLeaveSearchFilter. Leave
 * types chosen elsewhere arrive as LeaveTypeEvent posts and are handed straight to the presenter.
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
import com.zaldator.m18mobile.LeaveEnquiryContract;
import com.zaldator.m18mobile.LeaveEnquiryView;
import com.zaldator.m18mobile.LeaveTypeEvent;
import com.zaldator.m18mobile.LeaveAppSearchPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManLeaveAppEnquiryFragment extends BaseFragment3 implements LeaveEnquiryView {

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
     * Every listener and refreshView dereference this without a null check, so setPresenter has to
     * run before the fragment's views are wired or shown.
     */
    public LeaveEnquiryContract presenter;

    @Override
    public LeaveEnquiryContract getPresenter() {
        return presenter;
    }

    public void setPresenter(LeaveEnquiryContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void openLeaveAppList(ManLeaveSearchFilter filter) {
        ManLeaveAppListFragment fragment = new ManLeaveAppListFragment();
        fragment.setPresenter(new LeaveAppSearchPresenter(fragment, filter));
        pushFragment(fragment);
    }

    @Override
    public void refreshView() {
        lookupLeaveType.setValue(presenter.getLeaveTypeDesc());
        lookupEntitleType.setValue(presenter.getEntitleTypeDesc());
        dpStartDate.setValue(presenter.getDateFrom());
        dpEndDate.setValue(presenter.getDateTo());
        etDepartment.setValue(presenter.getDeptDesc());
        etEmployeeName.setValue(presenter.getEmpName());
        isvStatus.setSelection(presenter.getApvStatus());
    }

    @Override
    public void initPresenterView() {
        // Each listener forwards its edit to the presenter at once, which is why refreshView can
        // rebuild the form from the presenter's getters alone.
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(getModuleName());
        lookupLeaveType.setOnLookupListener(this::onLeaveTypeLookupClick);
        dpStartDate.setOnDateSelectListener(this::onStartDateSelected);
        dpEndDate.setOnDateSelectListener(this::onEndDateSelected);
        etDepartment.setOnTextChangeListener(this::onDepartmentChanged);
        etEmployeeName.setOnTextChangeListener(this::onEmployeeNameChanged);
        isvStatus.setOnTextChangeListener(this::onApprovalStatusChanged);
        btnSubmit.setOnClickListener(this::onSubmitClick);

        // Approval status codes and their display labels, in matching order
        List<String> statusValues = new ArrayList<>();
        statusValues.add("");
        // Position is what pairs a code with a label: index 0 puts the empty code beside the 'all'
        // label, and index 2 puts "Y" beside the approved label.
        statusValues.add("I");
        statusValues.add("Y");
        statusValues.add("N");
        statusValues.add("R");
        List<String> statusLabels = new ArrayList<>();
        statusLabels.add(getString(R.string.m18leaveessp_all));
        statusLabels.add(getString(R.string.m18leaveessp_status_approving));
        statusLabels.add(getString(R.string.m18leaveessp_status_approved));
        statusLabels.add(getString(R.string.m18leaveessp_status_not_submitted));
        statusLabels.add(getString(R.string.m18leaveessp_status_reject));
        isvStatus.setOptions(statusValues, statusLabels);

        // Only the leave-type lookup is flagged as required; the remaining filters get a label and
        // nothing more.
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

    private void onLeaveTypeLookupClick(View view) {
        presenter.selectLeaveType();
    }

    private void onStartDateSelected(String date) {
        presenter.setDateFrom(date);
    }

    private void onEndDateSelected(String date) {
        presenter.setDateTo(date);
    }

    private void onDepartmentChanged(String value) {
        presenter.setDeptDesc(value);
    }

    private void onEmployeeNameChanged(String value) {
        presenter.setEmpName(value);
    }

    private void onApprovalStatusChanged(String value) {
        presenter.setApvStatus(value);
    }

    private void onSubmitClick(View view) {
        // The search itself is left to the presenter; this button only triggers it, using the
        // values the listeners have already stored there.
        presenter.onSearch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveTypeSearchMultiEvent(LeaveTypeEvent event) {
        presenter.onLeaveTypesSelected(event);
    }

    @Override
    public void onFragmentShown() {
        // Re-reading the presenter on every show keeps the fields current after coming back from a
        // pushed screen, such as the result list.
        super.onFragmentShown();
        refreshView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_fragment_man_leave_app_enquiry;
    }
}
