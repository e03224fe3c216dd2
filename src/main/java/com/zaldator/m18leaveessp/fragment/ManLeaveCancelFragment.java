/*
 * Shows one leave-cancellation record with its footer rows. The fragment needs a presenter from
 * setPresenter before initPresenterView runs. initPresenterView wires the back, Approve and
 * footer-row clicks, creates the footer adapter on rvLeave and gives each field its access right
 * from the presenter. dismiss then copies the presenter's values into the fields and replaces the
 * footer rows, so it relies on footerAdapter already existing. Tapping a footer row pushes a
 * ManLeaveCancelFooterFragment built around that row.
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
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.adapter.ManLeaveCancelFooterAdapter;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.LeaveCancelFooterPresenter;
import com.zaldator.m18mobile.LeaveCancelView2;
import com.zaldator.m18mobile.LeaveUtils;
import com.zaldator.m18mobile.ResultView;

public class ManLeaveCancelFragment extends BaseFragment3 implements ResultView {

    @BindView(R.id.iv_back) public ImageView ivBack;
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.tv_approve) public TextView tvApprove;
    @BindView(R.id.ctv_leave_cancel_no) public CharTextFieldHorizontal ctvLeaveCancelNo;
    @BindView(R.id.ctv_emp_name) public CharTextFieldHorizontal ctvEmpName;
    @BindView(R.id.ctv_dept_desc) public CharTextFieldHorizontal ctvDeptDesc;
    @BindView(R.id.ctv_position_desc) public CharTextFieldHorizontal ctvPositionDesc;
    @BindView(R.id.ctv_leave_type) public CharTextFieldHorizontal ctvLeaveType;
    @BindView(R.id.ctv_cancel_days) public CharTextFieldHorizontal ctvCancelDays;
    @BindView(R.id.rv_leave) public RecyclerView rvLeave;

    /**
     * Read by initPresenterView for isCancellable and every field right, so it must be set first;
     * the list screen's openCancelFragment calls setPresenter before pushFragment.
     */
    public LeaveCancelView2 presenter;
    /**
     * Created in initPresenterView with no data; dismiss later fills it with
     * presenter.getFooters().
     */
    public ManLeaveCancelFooterAdapter footerAdapter;

    public void setPresenter(LeaveCancelView2 presenter) {
        this.presenter = presenter;
    }

    public final void openFooterFragment(LeaveCancelFooter footer) {
        final ManLeaveCancelFooterFragment manLeaveCancelFooterFragment = new ManLeaveCancelFooterFragment();
        // Each footer screen gets a fresh presenter that holds both the new fragment and the
        // tapped footer row.
        manLeaveCancelFooterFragment.setPresenter(new LeaveCancelFooterPresenter(manLeaveCancelFooterFragment, footer));
        pushFragment(manLeaveCancelFooterFragment);
    }

    // opens the workflow approval module for the given workflow
    @Override
    public void showToast(long id, String moduleName) {
        final Bundle bundle = new Bundle();
        bundle.putLong("wfId", id);
        bundle.putString("apvModule", moduleName);
        LeaveUtils.openModule(this.context, ModuleNode.WORKFLOW, bundle);
    }

    @Override
    public void dismiss() {
        // The label follows the unit: hour-based leave shows the cancelled-hours label and
        // anything else shows the cancelled-days label, above the value from getDays.
        ctvCancelDays.setLabel(presenter.isHourUnit() ?
                R.string.m18leaveessp_total_leave_cancelled_hours : R.string.m18leaveessp_total_leave_cancelled_days);

        ctvLeaveCancelNo.setValue(presenter.getLeaveNo());
        ctvEmpName.setValue(presenter.getEmpName());
        ctvDeptDesc.setValue(presenter.getDeptDesc());
        ctvPositionDesc.setValue(presenter.getPositionDesc());
        ctvLeaveType.setValue(presenter.getLeaveTypeText());
        ctvCancelDays.setValue(presenter.getDays());
        // setNewData replaces the rows outright, so calling dismiss again does not duplicate
        // footer entries.
        footerAdapter.setNewData(presenter.getFooters());
        // Visibility is checked again here, not only in initPresenterView, so Approve follows the
        // presenter's current state; INVISIBLE keeps the button's layout space.
        tvApprove.setVisibility(presenter.isCancellable() ? View.VISIBLE : View.INVISIBLE);
    }

    // android =========================================================================================================

    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_fragment_man_leave_cancel;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(getModuleName());

        tvApprove.setOnClickListener(this::onApproveClick);
        tvApprove.setVisibility(presenter.isCancellable() ? View.VISIBLE : View.INVISIBLE);

        rvLeave.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with null data; rows only arrive when dismiss calls setNewData.
        footerAdapter = new ManLeaveCancelFooterAdapter(null);
        footerAdapter.bindToRecyclerView(rvLeave);
        // Turned off so the list does not take part in nested scrolling with its parent layout.
        rvLeave.setNestedScrollingEnabled(false);

        // The four employee-related fields share one right from getEmpRight, while leave type and
        // days each take their own right.
        ctvLeaveCancelNo.setFieldRight(presenter.getEmpRight());
        ctvEmpName.setFieldRight(presenter.getEmpRight());
        ctvDeptDesc.setFieldRight(presenter.getEmpRight());
        ctvPositionDesc.setFieldRight(presenter.getEmpRight());
        ctvLeaveType.setFieldRight(presenter.getLeaveTypeRight());
        ctvCancelDays.setFieldRight(presenter.getDaysRight());

        footerAdapter.setOnItemChildClickListener(this::onFooterItemClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including coming back from a footer screen, and
        // hands control to the presenter.
        presenter.dismissView();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // After the base refresh, reloads every field and the footer list from the presenter.
        dismiss();
    }

    @Override
    public LeaveCancelView2 getPresenter() {
        return this.presenter;
    }

    // listener ========================================================================================================

    private void onBackClick(View view) {
        allowsBackPress();
    }

    private void onApproveClick(View view) {
        // The Approve tap does nothing locally beyond calling the presenter's refreshView.
        presenter.refreshView();
    }

    private void onFooterItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row at position is the footer passed to the new footer screen.
        openFooterFragment(footerAdapter.getItem(position));
    }
}
