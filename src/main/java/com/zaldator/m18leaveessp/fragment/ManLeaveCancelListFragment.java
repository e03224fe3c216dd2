/*
 * Lists leave cancellations with pull-to-refresh and paging. initPresenterView builds the adapter
 * on rvLeave and calls startRefresh at once, which clears the list and calls
 * presenter.showProgress. Reaching the list end calls loadMore, which calls
 * presenter.hideProgress. Results come back through showCancels, appendCancels, showEmptyList or
 * showErrorText. srlRefresh's refreshing flag guards both startRefresh and loadMore. Tapping a
 * LeaveCancel row pushes a ManLeaveCancelFragment, and other rows expand or collapse.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.adapter.ManLeaveCancelAdapter;
import com.zaldator.m18leaveessp.model.LeaveCancel;
import com.zaldator.m18leaveessp.model.ManLeaveCancel;
import com.zaldator.m18leaveessp.config.ManLeaveCancelEnquiryConfig;
import com.zaldator.m18mobile.LeaveCancelPresenter;
import com.zaldator.m18mobile.ManLeaveCancelListView;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.PickingListView;

import java.util.ArrayList;
import java.util.List;

public class ManLeaveCancelListFragment extends MediaPickerFragment implements ManLeaveCancelListView {

    @BindView(R.id.iv_back) public ImageView ivBack;
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.srl_refresh) public SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_leave) public RecyclerView rvLeave;

    /**
     * Must be set through setPresenter before initPresenterView, because initPresenterView ends in
     * startRefresh and so calls presenter.showProgress immediately.
     */
    public PickingListView presenter;
    public ManLeaveCancelAdapter adapter;

    public void setPresenter(PickingListView presenter) {
        this.presenter = presenter;
    }

    public final void openCancelFragment(LeaveCancel cancel) {
        final ManLeaveCancelFragment manLeaveCancelFragment = new ManLeaveCancelFragment();
        // The detail screen gets a new presenter holding it, the context and the tapped record.
        manLeaveCancelFragment.setPresenter(new LeaveCancelPresenter(manLeaveCancelFragment, getContext(), cancel));
        pushFragment(manLeaveCancelFragment);
    }

    @Override
    public void showCancels(List<ManLeaveCancel> cancels, boolean hasMore) {
        // Turns pull-to-refresh back on after loadMore disabled it for paging.
        srlRefresh.setEnabled(true);
        adapter.setEnableLoadMore(true);
        // addData appends to the rows already shown instead of replacing them.
        adapter.addData(cancels);
        if (hasMore) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void appendCancels(List<ManLeaveCancel> cancels, boolean hasMore) {
        // Stops the spinner that startRefresh or the swipe gesture turned on.
        srlRefresh.setRefreshing(false);
        // The cancels are copied into a new ArrayList, so the adapter does not share the caller's
        // list.
        adapter.setNewData(new ArrayList<>(cancels));
        if (hasMore) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showEmptyList() {
        srlRefresh.setRefreshing(false);
        // Null clears all rows before the empty view is shown; showErrorText follows the same
        // order.
        adapter.setNewData(null);
        adapter.showEmpty();
    }

    @Override
    public void showErrorText(String error) {
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showErrorText(error);
    }

    @Override
    public PickingListView getPresenter() {
        return presenter;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(getModuleName());
        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(this::reloadData);
        rvLeave.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Starts with no data and is given the activity's ManLeaveCancelEnquiryConfig.
        adapter = new ManLeaveCancelAdapter(this.getActivityConfig(ManLeaveCancelEnquiryConfig.class), null);
        adapter.bindToRecyclerView(rvLeave);
        adapter.initEmptyView();
        // Tapping the empty view retries the load through startRefresh.
        adapter.setOnEmptyClickListener(this::startRefresh);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this::loadMore, rvLeave);
        adapter.setOnItemClickListener(this::onItemClick);
        // The adapter handles its own row child-view clicks.
        adapter.setOnItemChildClickListener(adapter);
        this.startRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_fragment_man_leave_cancel_list;
    }

    public final void startRefresh() {
        // Skipped while a refresh is already showing, so repeated empty-view taps don't restart a
        // running load.
        if (!srlRefresh.isRefreshing()) {
            this.srlRefresh.setEnabled(true);
            srlRefresh.setRefreshing(true);
            adapter.setNewData(null);
            adapter.hideEmpty();
            // Load-more stays off until results arrive, so paging cannot start on a list that was
            // just cleared.
            adapter.setEnableLoadMore(false);
            presenter.showProgress();
        }
    }

    public final void loadMore() {
        if (!srlRefresh.isRefreshing()) {
            // Disables pull-to-refresh while a page loads so a refresh cannot start midway;
            // showCancels re-enables it.
            srlRefresh.setEnabled(false);
            this.presenter.hideProgress();
        }
    }

    // listener ========================================================================================================

    private void onBackClick(View view) {
        allowsBackPress();
    }

    /**
     * Does the same clearing as startRefresh but skips the guard and setRefreshing, because the
     * swipe gesture has already started the spinner.
     */
    private void reloadData() {
        adapter.setNewData(null);
        adapter.hideEmpty();
        adapter.setEnableLoadMore(false);
        presenter.showProgress();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are of mixed types: LeaveCancel items open the detail screen, and any other item
        // toggles expansion at that position.
        if (this.adapter.getItem(position) instanceof LeaveCancel) {
            openCancelFragment((LeaveCancel) this.adapter.getItem(position));
        } else {
            this.adapter.toggleExpanded(position);
        }
    }
}
