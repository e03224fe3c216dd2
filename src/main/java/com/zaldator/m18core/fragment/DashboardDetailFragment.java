/*
 * Hosts a dashboard's detail screen, with a chart child fragment and a table child fragment in two
 * containers that two tab buttons switch between. When the base state fragment reports init with
 * isInitNow true, both children are built with presenters made from the presenter's dashboard
 * data, and the chart tab is shown. The toolbar action follows the tab. On the chart tab it opens
 * a bottom sheet to pick which widget the chart draws, and on the table tab a sheet to export PDF
 * or Excel through the presenter. Dashboard data events are passed to the presenter on the main
 * thread.
 */
package com.zaldator.m18core.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zaldator.m18base.base.statefragment.StateFragment;
import com.zaldator.m18core.R;
import com.zaldator.m18core.adapter.DashboardChartAdapter;
import com.zaldator.m18core.bean.DashboardData;
import com.zaldator.m18mobile.DashboardChartPresenterImpl;
import com.zaldator.m18mobile.DashboardDataEvent;
import com.zaldator.m18mobile.DashboardDetailPresenter;
import com.zaldator.m18mobile.DashboardDetailView;
import com.zaldator.m18mobile.DashboardTablePresenterImpl;
import com.zaldator.m18mobile.EventThreadMode;
import com.zaldator.m18mobile.ListHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DashboardDetailFragment extends StateFragment implements DashboardDetailView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_action_chart)
    public ImageView ivActionChart;
    @BindView(R.id.iv_action_table)
    public ImageView ivActionTable;
    @BindView(R.id.fl_chart)
    public FrameLayout flChart;
    @BindView(R.id.fl_table)
    public FrameLayout flTable;
    @BindView(R.id.ll_tab)
    public LinearLayout llTab;
    @BindView(R.id.btn_chart)
    public Button btnChart;
    @BindView(R.id.btn_table)
    public Button btnTable;
    /**
     * Must be set through setPresenter before init, since setupChildFragments and every action
     * read it without a null check.
     */
    public DashboardDetailPresenter presenter;

    /**
     * Both children stay null until onInitFinished runs with isInitNow true.
     */
    public DashboardTableFragment tableFragment;
    public DashboardChartFragment chartFragment;

    @Override
    public int onBindLayoutID() {
        return R.layout.m18core_fragment_dashboard_detail;
    }

    @Override
    public void onInitFinished(boolean isInitNow, String errorMsg) {
        // Children are built only when isInitNow is true. The superclass call runs afterwards in
        // either case and passes errorMsg through.
        if (isInitNow) {
            setupChildFragments();
            showChartTab();
        }
        super.onInitFinished(isInitNow, errorMsg);
    }

    public final void setupChildFragments() {
        DashboardData dashboardData = presenter.getDashboardData();

        FragmentManager childFragmentManager = getChildFragmentManager();

        // The chart starts on the first widget. With no widgets the chart presenter gets null.
        DashboardData.WidgetsBean widgetsBean = null;
        if (!ListHelper.isEmpty(presenter.getWidgets())) {
            widgetsBean = presenter.getWidgets().get(0);
        }

        chartFragment = new DashboardChartFragment();
        DashboardChartPresenterImpl chartPresenter = new DashboardChartPresenterImpl(chartFragment, dashboardData, widgetsBean);
        chartFragment.setPresenter(chartPresenter);
        // Each child is added in its own transaction into its own container, fl_chart or fl_table.
        // Both exist at once, so tabs only toggle container visibility and never replace
        // fragments.
        FragmentTransaction chartTransaction = childFragmentManager.beginTransaction();
        chartTransaction.add(R.id.fl_chart, chartFragment);
        chartTransaction.commit();

        tableFragment = new DashboardTableFragment();
        DashboardTablePresenterImpl tablePresenter = new DashboardTablePresenterImpl(tableFragment, dashboardData);
        tableFragment.setPresenter(tablePresenter);
        FragmentTransaction tableTransaction = childFragmentManager.beginTransaction();
        tableTransaction.add(R.id.fl_table, tableFragment);
        tableTransaction.commit();
    }

    /**
     * Delivered on the main thread as the thread mode asks, so the presenter may touch views
     * directly.
     */
    @Subscribe(threadMode = EventThreadMode.MAIN)
    public void onDashboardDataEvent(DashboardDataEvent event) {
        presenter.onDashboardDataChanged(event.getData());
    }

    @Override
    public void initViews() {
        ivBack.setOnClickListener(v -> goBack());
        ivActionChart.setOnClickListener(v -> showChartSelector());
        ivActionTable.setOnClickListener(v -> showDownloadShareDialog());
        btnChart.setOnClickListener(v -> showChartTab());
        btnTable.setOnClickListener(v -> showTableTab());
    }

    /**
     * Shows the chart container and the widget-picker action, and hides the table's. The selected
     * tab's button text is gray_dark and the other is white; showTableTab is the exact mirror.
     */
    public final void showChartTab() {
        flChart.setVisibility(View.VISIBLE);
        flTable.setVisibility(View.GONE);

        ivActionChart.setVisibility(View.VISIBLE);
        ivActionTable.setVisibility(View.GONE);

        btnChart.setTextColor(getResources().getColor(R.color.gray_dark));
        btnTable.setTextColor(getResources().getColor(R.color.white));
    }

    public final void showTableTab() {
        flChart.setVisibility(View.GONE);
        flTable.setVisibility(View.VISIBLE);

        ivActionChart.setVisibility(View.GONE);
        ivActionTable.setVisibility(View.VISIBLE);

        btnChart.setTextColor(getResources().getColor(R.color.white));
        btnTable.setTextColor(getResources().getColor(R.color.gray_dark));
    }

    @SuppressLint("InflateParams")
    public final void showChartSelector() {
        List<DashboardData.WidgetsBean> widgetsList = presenter.getWidgets();
        // With no widgets the sheet is not shown at all.
        if (ListHelper.isEmpty(widgetsList))
            return;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        View view = getLayoutInflater().inflate(R.layout.m18core_dialog_dashboard_chart, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DashboardChartAdapter adapter = new DashboardChartAdapter(widgetsList);
        adapter.bindToRecyclerView(recyclerView);
        // Picking a row hands that widget to the existing chart fragment, so the chart updates in
        // place, and then closes the sheet.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            chartFragment.updateWidget(adapter.getItem(position));
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    @SuppressLint("InflateParams")
    public final void showDownloadShareDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        View view = getLayoutInflater().inflate(R.layout.m18core_dialog_down_and_share, null);
        // Each option dismisses the sheet before the presenter starts the export.
        view.findViewById(R.id.ll_pdf).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            presenter.exportPdf();
        });
        view.findViewById(R.id.ll_excel).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            presenter.exportExcel();
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    @Override
    public DashboardDetailPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(DashboardDetailPresenter presenter) {
        this.presenter = presenter;
    }
}
