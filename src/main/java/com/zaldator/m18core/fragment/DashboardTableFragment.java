/*
 * Shows a dashboard's rows as a paged list with pull-to-refresh inside the detail screen. Views
 * are set up and the first refresh starts right away. The presenter loads rows and answers through
 * the DashboardTableView callbacks, and the adapter then takes the presenter's rows. The
 * refreshing flag blocks load-more during a refresh, and load-more disables swiping until it
 * finishes.
 */
package com.zaldator.m18core.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zaldator.m18base.base.childfragment.M18ChildFragment;
import com.zaldator.m18core.R;
import com.zaldator.m18core.adapter.DashboardTableAdapter;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.DashboardTablePresenter;
import com.zaldator.m18mobile.DashboardTableView;

public class DashboardTableFragment extends M18ChildFragment implements DashboardTableView {

    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_table)
    public RecyclerView rvTable;
    public DashboardTablePresenter presenter;

    public DashboardTableAdapter adapter;

    @Override
    public int onBindLayoutID() {
        return R.layout.m18core_fragment_dashboard_table;
    }


    @Override
    public void setupViews() {
        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        // Swipe refresh resets the adapter's table state and stops paging. Unlike refreshData, it
        // keeps the current rows on screen until new ones arrive.
        srlRefresh.setOnRefreshListener(() -> {
            adapter.resetTable();
            adapter.setEnableLoadMore(false);
            presenter.refreshTable();
        });
        rvTable.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DashboardTableAdapter(null);
        adapter.bindToRecyclerView(rvTable);
        adapter.setupStateViews();
        adapter.setOnRetryListener(this::refreshData);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this::loadMoreData, rvTable);

        // The first load starts here, so the presenter must already be set when views are set up.
        refreshData();
    }

    public final void loadMoreData() {
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setEnabled(false);
            presenter.loadMoreTable();
        }
    }

    public final void refreshData() {
        if (!srlRefresh.isRefreshing()) {
            // Re-enabled first because a load-more may have disabled swiping. Rows and table state
            // are then cleared before the request.
            srlRefresh.setEnabled(true);
            srlRefresh.setRefreshing(true);
            adapter.setNewData(null);
            adapter.resetTable();
            adapter.setEnableLoadMore(false);
            presenter.refreshTable();
        }
    }

    @Override
    public void onRefreshFinished(boolean hasMore) {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        adapter.setNewData(presenter.getTableRows());
        if (hasMore) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreFinished(boolean isEnd) {
        srlRefresh.setEnabled(true);
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        if (isEnd) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadError(String errorMsg) {
        srlRefresh.setRefreshing(false);
        // Errors and empty results clear the rows and show the adapter's state view, whose retry
        // runs refreshData.
        adapter.setNewData(null);
        adapter.showError(errorMsg);
    }

    @Override
    public void onDataEmpty() {
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showEmpty();
    }

    public void setPresenter(DashboardTablePresenter presenter) {
        this.presenter = presenter;
    }

}
