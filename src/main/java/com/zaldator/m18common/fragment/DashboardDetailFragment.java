/*
 * Hosts a dashboard with three switchable panes, chart, table and pivot table, each a child
 * fragment placed in its own FrameLayout. A DashboardPresenter supplies the title, dashboard data
 * and widget list; when onLoadFinished reports success, setupFragments builds the three child
 * fragments with their own presenters and the chart pane is shown. Tab buttons swap which
 * container and which toolbar action icon is visible. The action icons open a widget picker for
 * the chart, an export sheet for the table, or a size dialog for the pivot, and dashboard data
 * arriving on the event bus goes to the presenter.
 */
package com.zaldator.m18common.fragment;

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
import com.zaldator.m18base.fragment.ExcelFragment;
import com.zaldator.m18base.model.M18App;
import com.zaldator.m18common.R;
import com.zaldator.m18common.adapter.DashboardChartAdapter;
import com.zaldator.m18common.model.DashboardData;
import com.zaldator.m18mobile.AppConfigManager;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18mobile.DashboardChartLoader;
import com.zaldator.m18mobile.DashboardEvent;
import com.zaldator.m18mobile.DashboardPresenter;
import com.zaldator.m18mobile.DashboardTablePresenter;
import com.zaldator.m18mobile.DashboardHost;
import com.zaldator.m18mobile.PivotTablePresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DashboardDetailFragment extends BaseFragment3 implements DashboardHost {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_action_chart)
    public ImageView ivActionChart;
    @BindView(R.id.iv_action_table)
    public ImageView ivActionTable;
    @BindView(R.id.iv_action_pivot)
    public ImageView ivActionPivot;
    @BindView(R.id.fl_chart)
    public FrameLayout flChart;
    @BindView(R.id.fl_table)
    public FrameLayout flTable;
    @BindView(R.id.fl_pivot)
    public FrameLayout flPivot;
    @BindView(R.id.ll_tab)
    public LinearLayout llTab;
    @BindView(R.id.btn_chart)
    public Button btnChart;
    @BindView(R.id.btn_table)
    public Button btnTable;
    @BindView(R.id.btn_pivot)
    public Button btnPivot;

    /**
     * Must be set through setPresenter before initPresenterView, which reads the title from it.
     */
    public DashboardPresenter presenter;

    /**
     * These three stay null until setupFragments runs, and the tab and action handlers read them
     * when clicked.
     */
    public DashboardChartFragment chartFragment;
    public DashboardTableFragment tableFragment;
    public ExcelFragment pivotFragment;

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_dashboard_detail;
    }

    @Override
    public DashboardPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(DashboardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(presenter.getTitle());

        ivActionChart.setOnClickListener(this::onChartActionClick);
        ivActionTable.setOnClickListener(this::onTableActionClick);
        // Reads pivotFragment when clicked, so it uses whatever fragment the most recent
        // setupFragments created.
        ivActionPivot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pivotFragment.showChangeSizeDialog();
            }
        });

        btnChart.setOnClickListener(this::onChartButtonClick);
        btnTable.setOnClickListener(this::onTableButtonClick);
        btnPivot.setOnClickListener(this::onPivotButtonClick);
    }

    private void onPivotButtonClick(View view) {
        showPivotTab();
    }

    private void onTableButtonClick(View view) {
        showTableTab();
    }

    private void onChartButtonClick(View view) {
        showChartTab();
    }

    private void onTableActionClick(View view) {
        showShareDialog();
    }

    private void onChartActionClick(View view) {
        showChartPicker();
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    /**
     * Builds the three panes in fixed order, each added in its own transaction and all reading the
     * same DashboardData from the presenter. Each call adds a new set of fragments to the
     * containers and does not remove earlier ones.
     */
    public final void setupFragments() {
        final DashboardData data = presenter.getDashboard();
        final FragmentManager fragmentManager = getChildFragmentManager();

        final DashboardData.WidgetsBean widget;
        // The chart starts on the first widget, or on null when the widget list is empty.
        if (!CollectionUtils.isEmpty(presenter.getWidgets())) {
            widget = presenter.getWidgets().get(0);
        } else {
            widget = null;
        }
        chartFragment = new DashboardChartFragment();
        // The loader receives the chart fragment as its view and is then installed as that
        // fragment's presenter, linking the two both ways.
        DashboardChartLoader chartLoader = new DashboardChartLoader(chartFragment, data, widget);
        chartFragment.setPresenter(chartLoader);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_chart, chartFragment);
        transaction.commit();

        tableFragment = new DashboardTableFragment();
        DashboardTablePresenter tablePresenter = new DashboardTablePresenter(tableFragment, data);
        tableFragment.setPresenter(tablePresenter);

        FragmentTransaction tableTransaction = fragmentManager.beginTransaction();
        tableTransaction.add(R.id.fl_table, tableFragment);
        tableTransaction.commit();

        pivotFragment = new ExcelFragment();
        // The pivot presenter takes the dashboard's format id from the same data.
        PivotTablePresenter pivotTablePresenter = new PivotTablePresenter(pivotFragment, 1, data.getFormatId());
        pivotFragment.setPresenter(pivotTablePresenter);

        FragmentTransaction pivotTransaction = fragmentManager.beginTransaction();
        pivotTransaction.add(R.id.fl_pivot, pivotFragment);
        pivotTransaction.commit();
    }

    /**
     * Each tab method sets all three containers and all three action icons, so exactly one pane
     * and one icon are visible afterwards; the selected tab's text turns dark grey and the other
     * two white.
     */
    public final void showChartTab() {
        flChart.setVisibility(View.VISIBLE);
        flTable.setVisibility(View.GONE);
        flPivot.setVisibility(View.GONE);
        ivActionChart.setVisibility(View.VISIBLE);
        ivActionTable.setVisibility(View.GONE);
        ivActionPivot.setVisibility(View.GONE);

        btnPivot.setTextColor(getResources().getColor(R.color.white));
        btnChart.setTextColor(getResources().getColor(R.color.gray_dark));
        btnTable.setTextColor(getResources().getColor(R.color.white));
    }

    public final void showTableTab() {
        flChart.setVisibility(View.GONE);
        flTable.setVisibility(View.VISIBLE);
        flPivot.setVisibility(View.GONE);
        ivActionChart.setVisibility(View.GONE);
        ivActionTable.setVisibility(View.VISIBLE);
        ivActionPivot.setVisibility(View.GONE);

        btnChart.setTextColor(getResources().getColor(R.color.white));
        btnTable.setTextColor(getResources().getColor(R.color.gray_dark));
        btnPivot.setTextColor(getResources().getColor(R.color.white));
    }

    public final void showPivotTab() {
        // Does nothing, not even switching panes, until setupFragments has created the pivot
        // fragment.
        if (pivotFragment == null) {
            return;
        }
        flChart.setVisibility(View.GONE);
        flTable.setVisibility(View.GONE);
        flPivot.setVisibility(View.VISIBLE);
        ivActionChart.setVisibility(View.GONE);
        ivActionTable.setVisibility(View.GONE);
        ivActionPivot.setVisibility(View.VISIBLE);

        btnPivot.setTextColor(getResources().getColor(R.color.gray_dark));
        btnTable.setTextColor(getResources().getColor(R.color.white));
        btnChart.setTextColor(getResources().getColor(R.color.white));

        // Pivot data is requested when the tab is shown, not in setupFragments.
        pivotFragment.requestDataIfNotLoaded();
    }

    @SuppressLint("InflateParams")
    public final void showChartPicker() {
        final List<DashboardData.WidgetsBean> widgets = presenter.getWidgets();
        if (CollectionUtils.isEmpty(widgets)) {
            return;
        }

        final BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.BottomSheetEdit);
        // Inflated with a null parent because the dialog provides the container through
        // setContentView.
        final View contentView = getLayoutInflater().inflate(R.layout.m18common_dialog_dashboard_chart, null);
        final RecyclerView recycler = contentView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        final DashboardChartAdapter adapter = new DashboardChartAdapter(widgets);
        adapter.bindToRecyclerView(recycler);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            chartFragment.onWidgetSelected(adapter.getItem(position));
            dialog.dismiss();
        });

        dialog.setContentView(contentView);
        dialog.show();
    }

    @SuppressLint("InflateParams")
    public final void showShareDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.BottomSheetEdit);
        final View contentView = getLayoutInflater().inflate(R.layout.m18common_dialog_down_and_share, null);

        contentView.findViewById(R.id.ll_pdf).setOnClickListener(view -> exportPdf(dialog, view));
        contentView.findViewById(R.id.ll_excel).setOnClickListener(view -> exportExcel(dialog, view));

        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * When the version check passes, the presenter checks PDF rights first; otherwise it exports
     * directly.
     */
    private void exportPdf(BottomSheetDialog dialog, View view) {
        dialog.dismiss();

        // The export call depends on the installed CAW module version.
        if (AppConfigManager.INSTANCE.getCoreService().checkAppVersion(M18App.CAW.getCode(), "6.37.2082")) {
            presenter.checkPdfRight();
        } else {
            presenter.exportPdf();
        }
    }

    private void exportExcel(BottomSheetDialog dialog, View view) {
        dialog.dismiss();

        // Same version test as exportPdf, choosing between the Excel rights check and a direct
        // Excel export.
        if (AppConfigManager.INSTANCE.getCoreService().checkAppVersion(M18App.CAW.getCode(), "6.37.2082")) {
            presenter.checkExcelRight();
        } else {
            presenter.exportExcel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDashboardDataEvent(DashboardEvent event) {
        presenter.setDashboard(event.getData());
    }

    @Override
    public void onLoadFinished(boolean success, String message) {
        if (success) {
            setupFragments();
            showChartTab();
        }
        super.onLoadFinished(success, message);
    }
}
