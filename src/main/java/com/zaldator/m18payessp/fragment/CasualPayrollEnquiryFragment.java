/*
 * Shows a casual payroll list for a chosen year and month. initPresenterView wires the back
 * button, title, two combo fields and search button, then fills the fields and the list from the
 * presenter, so setPresenter has to be called before it runs. Field changes are only written into
 * the presenter. Nothing reloads until search clears the empty view and calls presenter.refresh.
 * The presenter's result then arrives through showData, showNoData or showError, each of which
 * replaces the adapter's data.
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
import com.zaldator.m18mobile.PayrollEnquiryView;
import com.zaldator.m18mobile.MessageView4;
import com.zaldator.m18payessp.R;
import com.zaldator.m18payessp.adapter.CasualPayrollAdapter;

public class CasualPayrollEnquiryFragment extends BaseFragment3 implements MessageView4 {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.lcb_year)
    public ComboFieldHorizontal lcbYear;
    @BindView(R.id.lcb_month)
    public ComboFieldHorizontal lcbMonth;
    @BindView(R.id.btn_search)
    public Button btnSearch;
    @BindView(R.id.rv_casual_payroll)
    public RecyclerView rvCasualPayroll;

    /**
     * Supplies the combo options, the initial selections and the list rows, and is read in
     * initPresenterView with no null check.
     */
    public PayrollEnquiryView presenter;
    public CasualPayrollAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.m18payessp_fragment_casual_payroll_enquiry;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClicked);
        tvTitle.setText(getModuleName());

        lcbYear.setOnTextChangeListener(this::onYearChanged);
        lcbMonth.setOnTextChangeListener(this::onMonthChanged);
        btnSearch.setOnClickListener(this::onSearchClicked);

        rvCasualPayroll.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Starts with null data; rows arrive through setNewData at the end of this method and in
        // showData.
        adapter = new CasualPayrollAdapter(null, presenter);
        adapter.bindToRecyclerView(rvCasualPayroll);
        adapter.initEmptyView();
        // The adapter is its own item and child click listener, so taps are handled inside
        // CasualPayrollAdapter, which also holds the presenter.
        adapter.setOnItemChildClickListener(adapter);
        adapter.setOnItemClickListener(adapter);

        lcbYear.setLabel(R.string.m18payessp_label_year);
        // The same listCodes result is passed as both arguments of setOptions.
        lcbYear.setOptions(presenter.listCodes(), presenter.listCodes());
        lcbYear.setSelection(presenter.getTitle());

        lcbMonth.setLabel(R.string.m18payessp_label_month);
        lcbMonth.setOptions(presenter.listNames(), presenter.listNames());
        lcbMonth.setSelection(presenter.getSubtitle());

        adapter.setNewData(presenter.getCasualPayrolls());
    }

    private void onBackClicked(View view) {
        allowsBackPress();
    }

    private void onYearChanged(String year) {
        presenter.setTitle(year);
    }

    private void onMonthChanged(String month) {
        presenter.setKeyword(month);
    }

    private void onSearchClicked(View view) {
        // Clears any empty or error view left from the previous search before the presenter
        // reloads.
        adapter.hideEmpty();
        presenter.refresh();
    }


    @Override
    public PayrollEnquiryView getPresenter() {
        return presenter;
    }

    public void setPresenter(PayrollEnquiryView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showData() {
        adapter.setNewData(presenter.getCasualPayrolls());
    }

    @Override
    public void showNoData() {
        // Dropping the old rows first keeps an earlier result from showing alongside the empty
        // view.
        adapter.setNewData(null);
        adapter.showEmpty();
    }

    @Override
    public void showError(String message) {
        adapter.setNewData(null);
        adapter.showErrorText(message);
    }
}
