/*
 * Shows one leave application's header values and reason, with its detail lines listed beneath in
 * a RecyclerView. A LeaveAppDetailContract presenter supplies both the values and the field
 * rights; initPresenterView applies rights, creates the adapter and wires listeners once, and
 * refreshView copies values in each time the fragment is shown. Tapping a child view in a row
 * pushes a ManLeaveAppFooterFragment for that row, and the approve link asks the presenter to open
 * the workflow. As a TaskCallback, onUpdate opens the workflow module for a flow id and module
 * name, while onDone hides the loading indicator.
 */
package com.zaldator.m18leaveessp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.adapter.ManLeaveAppFooterAdapter;
import com.zaldator.m18leaveessp.model.LeaveAppFooter;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18leaveessp.config.ManLeaveAppEnquiryConfig;
import com.zaldator.m18mobile.LeaveAppDetailContract;
import com.zaldator.m18mobile.LeaveAppFieldRights;
import com.zaldator.m18mobile.LeaveUtils;
import com.zaldator.m18mobile.TaskCallback;

public class ManLeaveAppFragment extends BaseFragment3 implements TaskCallback {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_approve)
    public TextView tvApprove;
    @BindView(R.id.ctv_leave_app_no)
    public CharTextFieldHorizontal ctvLeaveAppNo;
    @BindView(R.id.ctv_emp_name)
    public CharTextFieldHorizontal ctvEmpName;
    @BindView(R.id.ctv_dept_desc)
    public CharTextFieldHorizontal ctvDeptDesc;
    @BindView(R.id.ctv_position_desc)
    public CharTextFieldHorizontal ctvPositionDesc;
    @BindView(R.id.ctv_leave_type)
    public CharTextFieldHorizontal ctvLeaveType;
    @BindView(R.id.ctv_leave_days)
    public CharTextFieldHorizontal ctvLeaveDays;
    @BindView(R.id.hf_leave_reason)
    public HtmlField hfLeaveReason;
    @BindView(R.id.rv_leave)
    public RecyclerView rvLeave;

    public LeaveAppDetailContract presenter;

    /**
     * Created empty in initPresenterView and filled by refreshView, so refreshView must not run
     * before initPresenterView has created it.
     */
    public ManLeaveAppFooterAdapter adapter;

    public void setPresenter(LeaveAppDetailContract presenter) {
        this.presenter = presenter;
    }

    public void openFooter(LeaveAppFooter footer) {
        // Each row gets its own screen, whose LeaveAppFieldRights presenter is built around this
        // fragment's child and the tapped footer.
        ManLeaveAppFooterFragment fragment = new ManLeaveAppFooterFragment();
        fragment.setPresenter(new LeaveAppFieldRights(fragment, footer));
        pushFragment(fragment);
    }

    /**
     * The workflow look-up ended without a flow to open.
     */
    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void onUpdate(long wfId, String apvModule) {
        Bundle bundle = new Bundle();
        bundle.putLong("wfId", wfId);
        bundle.putString("apvModule", apvModule);
        LeaveUtils.openModule(context, ModuleNode.WORKFLOW, bundle);
    }

    @Override
    public void refreshView() {
        // checkEntitleTypeUom picks the label: true gives the applied-hours label and false the
        // applied-days label.
        ctvLeaveDays.setLabel(presenter.checkEntitleTypeUom() ? R.string.m18leaveessp_applied_hours : R.string.m18leaveessp_applied_days);
        ctvLeaveAppNo.setValue(presenter.getLeaveAppNo());
        ctvEmpName.setValue(presenter.getEmpName());
        ctvDeptDesc.setValue(presenter.getDeptDesc());
        ctvPositionDesc.setValue(presenter.getPositionDesc());
        ctvLeaveType.setValue(presenter.getLeaveTypeDesc());
        ctvLeaveDays.setValue(presenter.getDays());
        // The reason is loaded as HTML together with the server URL; setEditable(false) in
        // initPresenterView keeps it read-only.
        hfLeaveReason.loadHtml(presenter.getReason(), LeaveUtils.getServerUrl());
        // setNewData swaps in the presenter's current footer list whole, replacing any rows left
        // from an earlier refresh.
        adapter.setNewData(presenter.getLeaveAppFooters());
        // Visibility is recomputed here as well as in initPresenterView, so the approve link
        // follows hasWorkflow as the presenter's data changes; INVISIBLE keeps its space in the
        // layout.
        tvApprove.setVisibility(presenter.hasWorkflow() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(getModuleName());
        tvApprove.setOnClickListener(this::onApproveClick);
        tvApprove.setVisibility(presenter.hasWorkflow() ? View.VISIBLE : View.INVISIBLE);
        rvLeave.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with null data and takes the enquiry config from the activity; rows
        // arrive only through refreshView.
        adapter = new ManLeaveAppFooterAdapter(null, getActivityConfig(ManLeaveAppEnquiryConfig.class));
        adapter.bindToRecyclerView(rvLeave);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        rvLeave.setNestedScrollingEnabled(false);
        hfLeaveReason.setEditable(false);
        // The application number, name, department and position all share the single right
        // returned by getEmpRight.
        ctvLeaveAppNo.setFieldRight(presenter.getEmpRight());
        ctvEmpName.setFieldRight(presenter.getEmpRight());
        ctvDeptDesc.setFieldRight(presenter.getEmpRight());
        ctvPositionDesc.setFieldRight(presenter.getEmpRight());
        ctvLeaveType.setFieldRight(presenter.getLeaveTypeRight());
        ctvLeaveDays.setFieldRight(presenter.getDaysRight());
        hfLeaveReason.setFieldRight(presenter.getReasonRight());

        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onApproveClick(View view) {
        presenter.openWorkflow();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field, so the row is read through this.adapter; a
        // click on any child view in a row opens that row's footer.
        LeaveAppFooter footer = this.adapter.getItem(position);
        openFooter(footer);
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    @Override
    public void onFragmentShown() {
        // Re-reading the presenter on every show keeps the header and rows current after coming
        // back from a pushed footer screen.
        super.onFragmentShown();
        refreshView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public LeaveAppDetailContract getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_fragment_man_leave_app;
    }
}
