/*
 * Search screen for IR56B forms with start and end combos, a search button and a result list. All
 * data work goes to an IR56BFormContract presenter, which setPresenter stores before the fragment
 * is added. The presenter drives the screen through the view callbacks: show and showMessage clear
 * the list and show an empty or error state, refresh loads presenter.getForms into the adapter,
 * and dismiss, also run from refreshView, fills both combos from presenter.getFields. Input flows
 * back the other way: combo changes, the search button and download taps each call the presenter.
 */
package com.zaldator.m18hklawessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18hklawessp.R;
import com.zaldator.m18hklawessp.adapter.IR56BAdapter;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.IR56BFormContract;
import com.zaldator.m18mobile.ScanView2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IR56BSearchFragment extends BaseFragment3 implements ScanView2 {

    @BindView(3870)
    public ImageView ivBack;
    @BindView(4372)
    public TextView tvTitle;
    @BindView(3925)
    public ComboFieldHorizontal lcbStartYear;
    @BindView(3926)
    public ComboFieldHorizontal lcbEndYear;
    @BindView(3605)
    public Button btnSearch;
    @BindView(4173)
    public RecyclerView rvIR56B;

    /**
     * Created in initPresenterView, so show, showMessage and refresh must not run before that
     * method.
     */
    public IR56BAdapter adapter;
    public IR56BFormContract presenter;

    @Override
    public void initPresenterView() {

        ivBack.setOnClickListener(this::onBackClick);
        lcbStartYear.setOnTextChangeListener(this::onStartYearChanged);
        lcbEndYear.setOnTextChangeListener(this::onEndYearChanged);
        btnSearch.setOnClickListener(this::onSearchClick);
        ivBack.setOnClickListener(this::onBackButtonClick);
        rvIR56B.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        // The list starts with no data. This fragment is passed as the adapter's ScanView2, so
        // download taps arrive in setProgress.
        adapter = new IR56BAdapter(null, this);
        adapter.bindToRecyclerView(rvIR56B);
        adapter.initEmptyView();
        // The adapter handles its own child clicks.
        adapter.setOnItemChildClickListener(adapter);
        tvTitle.setText(getModuleName());
        lcbStartYear.setLabel(R.string.m18hklawessp_label_financial_year_from);
        lcbEndYear.setLabel(R.string.m18hklawessp_label_to);
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18hklawessp_fragment_ir56b_search;
    }

    @Override
    public void show() {
        adapter.setNewData(null);
        adapter.showEmpty();
    }

    @Override
    public void showMessage(String msg) {
        adapter.setNewData(null);
        adapter.showErrorText(msg);
    }

    @Override
    public void dismiss() {
        // keySet and values of one unchanged map iterate in matching order. So index i in both
        // lists comes from the same entry, and the two lists are given to each combo as parallel
        // options.
        Map<String, String> map = presenter.getFields();
        List<String> fieldKList = new ArrayList<>(map.keySet());
        List<String> fieldVList = new ArrayList<>(map.values());
        lcbStartYear.setOptions(fieldKList, fieldVList);
        lcbEndYear.setOptions(fieldKList, fieldVList);
        lcbStartYear.setSelection(presenter.getLabel());
        lcbEndYear.setSelection(presenter.getIdentifier());
    }

    @Override
    public void refresh() {
        adapter.setNewData(presenter.getForms());
    }

    @Override
    public IR56BFormContract getPresenter() {
        return presenter;
    }

    public void setPresenter(IR56BFormContract presenter) {
        this.presenter = presenter;
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    /**
     * Each change is pushed to the presenter right away. The search button sends no values itself.
     */
    private void onStartYearChanged(String value) {
        presenter.setFormName(value);
    }

    private void onEndYearChanged(String value) {
        presenter.setFormCode(value);
    }

    /**
     * Passes no arguments; the combo values have already reached the presenter through
     * onStartYearChanged and onEndYearChanged.
     */
    private void onSearchClick(View view) {
        presenter.reset();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The combos are filled once the presenter has loaded the years.
        dismiss();
    }

    /**
     * The adapter calls this with the position of the row whose download icon was tapped.
     */
    @Override
    public void setProgress(int index) {
        presenter.setIndex(index);
    }

    private void onBackButtonClick(View view) {
        allowsBackPress();
    }
}
