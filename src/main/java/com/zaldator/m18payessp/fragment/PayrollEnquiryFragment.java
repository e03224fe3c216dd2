/*
 * Shows a payslip list filtered by a single year field. initPresenterView wires the back button,
 * title, year field and search button, then loads the field options, the selected value and the
 * initial rows from the presenter, so setPresenter must be called first. Changing the year only
 * passes the text to presenter.setFilter. Search clears the empty view and calls
 * presenter.refresh, and the outcome comes back through showData, showNoData or showError.
 */
package com.zaldator.m18payessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.MessageView4;
import com.zaldator.m18mobile.PaySlipListView;
import com.zaldator.m18payessp.R;
import com.zaldator.m18payessp.adapter.PayrollAdapter;

public class PayrollEnquiryFragment extends BaseFragment3 implements MessageView4 {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.lcb_year)
    public ComboFieldHorizontal lcbYear;
    @BindView(R.id.btn_search)
    public Button btnSearch;
    @BindView(R.id.rv_payroll)
    public RecyclerView rvPayroll;

    /**
     * Read without a null check in initPresenterView and in showData.
     */
    public PaySlipListView presenter;
    public PayrollAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.m18payessp_fragment_payroll_enquiry;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClicked);
        tvTitle.setText(getModuleName());

        lcbYear.setOnTextChangeListener(this::onYearChanged);
        btnSearch.setOnClickListener(this::onSearchClicked);

        rvPayroll.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Created with null data; setNewData at the end of this method and in showData provide the
        // rows.
        adapter = new PayrollAdapter(null, presenter);
        adapter.bindToRecyclerView(rvPayroll);
        adapter.initEmptyView();
        // The adapter serves as its own click listeners, so row and child taps are handled in
        // PayrollAdapter.
        adapter.setOnItemChildClickListener(adapter);
        adapter.setOnItemClickListener(adapter);

        lcbYear.setLabel(R.string.m18payessp_label_year);
        // getPayslipNos fills both option lists of the year field, and getDisplayText picks its
        // initial entry.
        lcbYear.setOptions(presenter.getPayslipNos(), presenter.getPayslipNos());
        lcbYear.setSelection(presenter.getDisplayText());

        adapter.setNewData(presenter.getPaySlips());
    }

    private void onBackClicked(View view) {
        allowsBackPress();
    }

    private void onYearChanged(String year) {
        presenter.setFilter(year);
    }

    private void onSearchClicked(View view) {
        adapter.hideEmpty();
        presenter.refresh();
    }

    public void setPresenter(PaySlipListView presenter) {
        this.presenter = presenter;
    }

    @Override
    public PaySlipListView getPresenter() {
        return presenter;
    }

    @Override
    public void showData() {
        adapter.setNewData(presenter.getPaySlips());
    }

    @Override
    public void showNoData() {
        // Removing the old rows first leaves only the empty view visible.
        adapter.setNewData(null);
        adapter.showEmpty();
    }

    @Override
    public void showError(String message) {
        adapter.setNewData(null);
        adapter.showErrorText(message);
    }
}
