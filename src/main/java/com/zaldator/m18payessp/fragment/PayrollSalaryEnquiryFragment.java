/*
 * Shows a payroll list driven by a year field, a second option field and a filter supplied by
 * events. initPresenterView wires the controls and loads the year options and first rows, but
 * returns at once when no presenter is set. The option field gets its options and selection only
 * in refreshView. Year changes go to setSelectedValue, option changes to setTitle and NameHolder
 * events to setFilter. Search calls presenter.refresh, and the result returns through showData,
 * showNoData or showError.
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
import com.zaldator.m18mobile.NameHolder;
import com.zaldator.m18mobile.PayrollSalaryView;
import com.zaldator.m18mobile.PayrollView;
import com.zaldator.m18payessp.R;
import com.zaldator.m18payessp.adapter.PayrollSalaryAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayrollSalaryEnquiryFragment extends BaseFragment3 implements PayrollSalaryView {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.lcb_year)
    public ComboFieldHorizontal lcbYear;
    @BindView(R.id.lcb_option)
    public ComboFieldHorizontal lcbOption;
    @BindView(R.id.btn_search)
    public Button btnSearch;
    @BindView(R.id.rv_payroll)
    public RecyclerView rvPayroll;

    public PayrollView presenter;
    public PayrollSalaryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.m18payessp_fragment_payroll_salary_enquiry;
    }

    @Override
    public void initPresenterView() {
        // Without a presenter nothing below runs, so listeners are not attached and adapter stays
        // null.
        if (presenter == null) return;
        ivBack.setOnClickListener(this::onBackClicked);
        tvTitle.setText(getModuleName());

        lcbYear.setOnTextChangeListener(this::onYearChanged);
        lcbOption.setOnTextChangeListener(this::onOptionChanged);
        btnSearch.setOnClickListener(this::onSearchClicked);

        rvPayroll.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new PayrollSalaryAdapter(null, presenter);
        adapter.bindToRecyclerView(rvPayroll);
        adapter.initEmptyView();
        adapter.setOnItemChildClickListener(adapter);
        adapter.setOnItemClickListener(adapter);

        lcbYear.setLabel(R.string.m18payessp_label_year);
        // getItemNames supplies both option lists for the year field, and getFilterText supplies
        // its starting selection.
        lcbYear.setOptions(presenter.getItemNames(), presenter.getItemNames());
        lcbYear.setSelection(presenter.getFilterText());

        adapter.setNewData(presenter.getPayrolls());
    }

    @Override
    public void refreshView() {
        // The base refresh runs first. The option field is then reloaded with getSecondaryNames
        // and getTags as its two option lists and getSelectedId as the selected entry, reading the
        // presenter without a null check.
        super.refreshView();
        lcbOption.setOptions(presenter.getSecondaryNames(), presenter.getTags());
        lcbOption.setSelection(presenter.getSelectedId());
    }

    private void onBackClicked(View view) {
        allowsBackPress();
    }

    private void onYearChanged(String year) {
        presenter.setSelectedValue(year);
    }

    private void onOptionChanged(String option) {
        presenter.setTitle(option);
    }

    private void onSearchClicked(View view) {
        adapter.hideEmpty();
        presenter.refresh();
    }

    /**
     * Runs on the main thread when EventBus delivers a NameHolder. Only the name is stored through
     * setFilter; refresh is not called here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadOptionEvent(NameHolder item) {
        presenter.setFilter(item.getName());
    }


    public void setPresenter(PayrollView presenter) {
        this.presenter = presenter;
    }

    @Override
    public PayrollView getPresenter() {
        return presenter;
    }

    @Override
    public void showData() {
        adapter.setNewData(presenter.getPayrolls());
    }

    @Override
    public void showNoData() {
        // Old rows are removed before the empty view is shown.
        adapter.setNewData(null);
        adapter.showEmpty();
    }

    @Override
    public void showError(String message) {
        adapter.setNewData(null);
        adapter.showErrorText(message);
    }
}
