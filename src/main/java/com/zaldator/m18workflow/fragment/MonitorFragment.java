/*
 * Shows a paged, pull-to-refresh list of monitored workflows, with a drop-down filter panel for
 * keyword, date range, status and sort order, and search by QR scan. The MonitorListContract
 * presenter loads pages and reads the filter through getFilter. It reports back through
 * onRefreshSuccess, onLoadMoreSuccess, onLoadEmpty, onLoadError, openMonitorDetail and
 * setDefaultDateFrom. The filter field is the saved state: restoreFilter copies it into the panel
 * widgets, saveFilter copies the widgets back, and search saves, closes the panel and reloads.
 * EventBus events start a refresh, start a reload, or deliver a scan result, which is accepted
 * only when its request code equals this fragment's layout id.
 */
package com.zaldator.m18workflow.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18mobile.BaseMvpFragment;
import com.zaldator.m18mobile.BasePresenter;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.DateUtil;
import com.zaldator.m18mobile.MonitorListContract;
import com.zaldator.m18mobile.MonitorListView;
import com.zaldator.m18mobile.RefreshEvent2;
import com.zaldator.m18mobile.ResourceHelper;
import com.zaldator.m18mobile.RetrieveTaskEvent;
import com.zaldator.m18mobile.ScanResultEvent;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.activity.MiddleActivity;
import com.zaldator.m18workflow.adapter.MonitorAdapter;
import com.zaldator.m18workflow.model.Monitor;
import com.zaldator.m18workflow.model.MonitorFilter;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MonitorFragment extends BaseMvpFragment implements MonitorListView {

    @BindView(R.id.dv_filter)
    public DropDownMenuView dvFilter;
    @BindView(R.id.iv_scan)
    public ImageView ivScan;
    @BindView(R.id.metSearch)
    public MaterialEditText metSearch;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.rv_monitor)
    public RecyclerView rvMonitor;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout srlRefresh;
    @BindView(R.id.sfv_search)
    public SearchFilterView sfvSearch;
    @BindView(R.id.ldp_start_date)
    public TimeFieldHorizontal ldpStartDate;
        @BindView(R.id.ldp_end_date)
        public TimeFieldHorizontal ldpEndDate;
    @BindView(R.id.lcb_status)
    public ComboFieldHorizontal lcbStatus;
    @BindView(R.id.lcb_sort)
    public ComboFieldHorizontal lcbSort;

    /**
     * Must be set through setPresenter before initView, which calls it directly.
     */
    public MonitorListContract presenter;
    public MonitorAdapter adapter;
    /**
     * The presenter reads this same instance through getFilter, so the saved filter values are
     * what a reload uses.
     */
    public final MonitorFilter filter = new MonitorFilter();

    @Override
    public int getLayoutId() {
        return R.layout.m18workflow_fragment_monitor;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initView() {
        setViewMode(0);

        metSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // strip line breaks from the keyword
                String stE = null;
                // Walks from the last character back to the first and deletes each newline. n is
                // capped at the current length because every deletion shortens the text. For
                // example, with a, newline, b: n=3 keeps b, n=2 deletes the newline to leave ab,
                // then n=min(1,2)=1 keeps a. Editing inside afterTextChanged triggers this watcher
                // again, and that repeat pass ends because no newline is left.
                for (int n = editable.length(); n > 0; n = Math.min(n - 1, editable.length())) {
                    stE = editable.subSequence(n - 1, n).toString();
                    if (stE.equals("\n")) {
                        editable.replace(n - 1, n, "");
                    }

                }


            }
        });

        ivScan.setOnClickListener(this::onScanClick);

        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(this::onRefresh);

        presenter.loadAlertLimit();
        // Opening the panel reloads the widgets from the saved filter, so edits that were never
        // confirmed are thrown away.
        dvFilter.setOpenListener(() ->restoreFilter());
        sfvSearch.setOnClickListener(this::onSearchClick);
        btnConfirm.setOnClickListener(this::onConfirmClick);
        btnCancel.setOnClickListener(this::onCancelFilterClick);

        rvMonitor.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MonitorAdapter(null);
        adapter.bindToRecyclerView(rvMonitor);
        adapter.initEmptyView();
        // Tapping the empty or error view starts a full reload.
        adapter.setOnEmptyClickListener(this::reloadData);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this::onLoadMore, rvMonitor);
        adapter.disableLoadMoreIfNotFullPage();
        // Each date field checks a new value against the other field's current value, using
        // validateDateRange.
        ldpStartDate.setBeforeDateSelectListener(this::checkEndDate);
        ldpEndDate.setBeforeDateSelectListener(this::checkStartDate);


        lcbStatus.setLabel(R.string.m18workflow_label_status);
        // Option values come first, and the display labels second.
        lcbStatus.setOptions(
                ResourceHelper.getStringList(R.array.m18workflow_value_workflow_status),
                ResourceHelper.getStringList(R.array.m18workflow_label_workflow_status));
        lcbSort.setLabel(R.string.m18workflow_label_sort_type);
        lcbSort.setOptions(
                ResourceHelper.getStringList(R.array.m18workflow_history_value_sort_by),
                ResourceHelper.getStringList(R.array.m18workflow_history_label_sort_by));

        // The filter panel starts closed.
        dvFilter.closeMenu();

    }

    public void setPresenter(MonitorListContract presenter) {

        this.presenter = presenter;
    }

    private void onScanClick(View view) {
        openScanner();
    }

    private void onRefresh() {
        // A swipe already shows the refresh spinner, so this only clears the rows, hides the empty
        // view and turns off paging until the refresh result arrives.
        adapter.setNewData(null);
        adapter.hideEmpty();
        adapter.setEnableLoadMore(false);
        presenter.refresh();
    }

    private void onSearchClick(View view) {
        toggleFilter();
    }

    private void onConfirmClick(View view) {
        search();
    }

    private void onCancelFilterClick(View view) {
        dvFilter.closeMenu();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        presenter.updateMonitor(this.adapter.getItem(position));
    }

    private boolean checkEndDate(String startDate) {
        String endDate = ldpEndDate.getValue();
        return validateDateRange(startDate, endDate);
    }

    private boolean checkStartDate(String endDate) {
        String startDate = ldpStartDate.getValue();
        return validateDateRange(startDate, endDate);
    }

    /**
     * The dates are compared as strings, which puts them in date order only for zero-padded
     * year-month-day text. If either value is empty, the range is accepted.
     */
    public final boolean validateDateRange(String startDate, String endDate) {
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate) && startDate.compareTo(endDate) > 0) {
            showSnackBarRes(R.string.m18workflow_message_date_error);
            return false;
        } else {
            return true;
        }
    }

    public final void onLoadMore() {
        // No page is requested while a refresh is running. Swipe refresh stays off until
        // onRefreshSuccess or onLoadMoreSuccess turns it back on.
        if (srlRefresh.isRefreshing()) {
            return;
        }
        this.srlRefresh.setEnabled(false);
        presenter.loadNextPage();
    }

    public final void toggleFilter() {
        if (dvFilter.isMenuShowing()) {
            dvFilter.closeMenu();
        } else {
            // The widgets are restored before opening, for the same reason as the open listener.
            restoreFilter();

            dvFilter.openMenu();
        }
    }

    public void reloadData() {
        // This guard stops a reload from starting on top of a refresh that is still running.
        // Unlike a swipe, this path turns the spinner on in code.
        if (srlRefresh.isRefreshing()) {
            return;
        }

        adapter.hideEmpty();
        adapter.setNewData(null);
        srlRefresh.setRefreshing(true);
        adapter.setEnableLoadMore(false);
        presenter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent2 event) {
        // Unlike reloadData, this keeps the current rows and does not show the spinner.
        presenter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveTaskEvent(RetrieveTaskEvent event) {
        // Posting runs reloadData later on the refresh layout's message queue, not inside the
        // event delivery.
        srlRefresh.post(this::reloadData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScanEvent(ScanResultEvent event) {
        // openScanner passes the layout id as the layoutId extra, so only scans started from this
        // screen are handled.
        if (event.getRequestCode() == getLayoutId()) {
            dvFilter.closeMenu();
            metSearch.setText(event.getContent());
            search();
        }

    }

    @Override
    public void onLoadEmpty() {
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showEmpty();
    }

    @Override
    public void onLoadError(String errorMessage) {
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showErrorText(errorMessage);
    }

    @Override
    public void onRefreshSuccess(boolean isEnd) {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        // When isEnd is true, paging is turned on; otherwise the adapter is told that no further
        // pages exist.
        adapter.setNewData(presenter.getMonitors());

        if (isEnd) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreSuccess(boolean isEnd) {
        srlRefresh.setEnabled(true);
        adapter.setEnableLoadMore(true);
        // No new data set is given here, so the added rows must already be in the list the adapter
        // holds. When isEnd is true, paging is marked finished; otherwise the current page load is
        // marked complete.
        adapter.notifyDataSetChanged();
        if (isEnd) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void openMonitorDetail(Monitor monitor) {
        Intent intent = new Intent(context, MiddleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("InstanceId", monitor.getWorkflowId());
        bundle.putString("Module", monitor.getModule());
        bundle.putLong("DocumentId", monitor.getDocumentId());
        // The instance, module and document ids come from the monitor, and type is always 1.
        bundle.putInt("type", 1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public MonitorFilter getFilter() {
        return filter;
    }

    @Override
    public void setDefaultDateFrom(boolean hasDateFrom, Integer value, String filterDateMonthOrDay) {

        // This date is the fallback when a default is configured but value is 0. With month and
        // value 3, the start is three months back. Any unit other than month is treated as days
        // and passes value - 1, so 7 becomes 6. With no configured default, the start is one month
        // back. The result is saved, shown in the widgets, and a reload starts.
        String dateFrom = "1990-01-01";
        if (hasDateFrom == true) {
            if (filterDateMonthOrDay.equals("month"))
                dateFrom = value == 0 ? dateFrom : DateUtil.formatMonthsAgo("yyyy-MM-dd", value);
            else {
                dateFrom = value == 0 ? dateFrom : DateUtil.formatDaysAgo("yyyy-MM-dd", value - 1);
            }
        } else dateFrom = DateUtil.formatMonthsAgo("yyyy-MM-dd", 1);

        filter.setDateFrom(dateFrom);
        restoreFilter();
        reloadData();
    }

    /**
     * Copies the saved filter into the panel widgets, the reverse of saveFilter.
     */
    public final void restoreFilter() {
        metSearch.setText(filter.getKeyword());
        ldpStartDate.setValue(filter.getDateFrom());
            ldpEndDate.setValue(filter.getDateTo());
        lcbStatus.setSelection(filter.getStatus());
        lcbSort.setSelection(filter.getSortBy());
    }

    public final void saveFilter() {
        // Null text is saved as an empty keyword.
        filter.setKeyword(metSearch.getText() != null ? metSearch.getText().toString() : "");
        filter.setDateFrom(ldpStartDate.getValue());
            filter.setDateTo(ldpEndDate.getValue());
        filter.setStatus(lcbStatus.getSelection());
        filter.setSortBy(lcbSort.getSelection());
    }

    public void search() {
        saveFilter();
        dvFilter.closeMenu();
        reloadData();
    }

    public void openScanner() {
        askPermission(new BaseActivity.PermissionCallback() {
            @Override
            public void onDenied(List<String> permissions) {
                showSnackBarRes(com.zaldator.m18base.R.string.m18base_message_no_camera_permission);
            }

            @Override
            public void onGranted(List<String> permissions) {
                // MiddleActivity gets isScan and this fragment's layout id, and that id comes back
                // as the ScanResultEvent request code checked in ScanEvent.
                Intent intent = new Intent(context, MiddleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isScan", true);
                bundle.putInt("layoutId", MonitorFragment.this.getLayoutId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }, Manifest.permission.CAMERA);
    }

}
