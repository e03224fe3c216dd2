/*
 * Shows dashboard rows as a paged table with pull-to-refresh and load-more. onPickerReady wires
 * the refresh layout, the adapter and paging, then starts the first load through reload, so the
 * presenter must already be set. The presenter answers through showData, appendData, showEmpty or
 * showError. The adapter receives this fragment so that a row can ask openPicture to show an
 * image.
 */
package com.zaldator.m18common.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zaldator.m18common.R;
import com.zaldator.m18common.adapter.DashboardTableAdapter;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.DashboardTablePresenter;
import com.zaldator.m18mobile.DashboardTableView;
import com.zaldator.m18mobile.MediaPickerFragment2;

public class DashboardTableFragment extends MediaPickerFragment2 implements DashboardTableView {

    @BindView(R.id.srl_refresh) public SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_table) public RecyclerView rvTable;

    public DashboardTableAdapter tableAdapter;
    public DashboardTablePresenter presenter;

    @Override
    public void onPickerReady() {
        // pull to refresh
        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(this::onRefresh);
        // recycler view
        rvTable.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passes the fragment as the DashboardTableView that rows call back into.
        tableAdapter = new DashboardTableAdapter(null, this);
        tableAdapter.bindToRecyclerView(rvTable);

        // empty
        tableAdapter.initEmptyView();
        tableAdapter.setOnEmptyClickListener(this::reload);

        // load more
        tableAdapter.setLoadMoreView(new CustomLoadMoreView());
        tableAdapter.setEnableLoadMore(true);
        tableAdapter.setOnLoadMoreListener(this::onLoadMore, rvTable);

        reload();
    }

    @Override
    public void openPicture(String url) {
        // A null or empty url is ignored, and no picture screen opens.
        if (url != null && !url.isEmpty()) {
            final DashboardPictureFragment fragment = new DashboardPictureFragment();
            fragment.setImageUrl(url);
            attachCallback(fragment);
        }
    }

    @Override
    public void showError(String e) {
        srlRefresh.setRefreshing(false);
        tableAdapter.setNewData(null);
        tableAdapter.showErrorText(e);
    }

    @Override
    public void showEmpty() {
        srlRefresh.setRefreshing(false);
        tableAdapter.setNewData(null);
        tableAdapter.showEmpty();
    }

    @Override
    public void showData(boolean noMoreData) {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        tableAdapter.setNewData(presenter.getItems());
        if (noMoreData) {
            tableAdapter.loadMoreEnd();
        } else {
            tableAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void appendData(boolean noMoreData) {
        srlRefresh.setEnabled(true);
        tableAdapter.setEnableLoadMore(true);
        tableAdapter.notifyDataSetChanged();
        if (noMoreData) {
            tableAdapter.loadMoreEnd();
        } else {
            tableAdapter.loadMoreComplete();
        }
    }

    public final void onLoadMore() {
        // Skips paging while a refresh runs, and turns off swiping until showData or appendData
        // turns it on again.
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setEnabled(false);
            presenter.loadMore();
        }
    }

    public final void reload() {
        if (!srlRefresh.isRefreshing()) {
            // Swiping is turned back on first, since an earlier onLoadMore may have turned it off.
            srlRefresh.setEnabled(true);
            srlRefresh.setRefreshing(true);
            tableAdapter.setNewData(null);
            tableAdapter.hideEmpty();
            tableAdapter.setEnableLoadMore(false);
            presenter.reload();
        }
    }

    /**
     * Started by a swipe, so the spinner is already showing and the isRefreshing guard used in
     * reload would block it. The current rows stay visible until showData replaces them.
     */
    private void onRefresh() {
        tableAdapter.hideEmpty();
        tableAdapter.setEnableLoadMore(false);
        presenter.reload();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_dashboard_table;
    }

    public void setPresenter(DashboardTablePresenter presenter) {
        this.presenter = presenter;
    }
}
