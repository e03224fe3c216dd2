/*
 * Shows a paged, pull-to-refresh list of job applications. The presenter does the loading: search
 * for the first page, loadMore for later ones. It answers through showEmpty, onDataLoaded or
 * showError, and the adapter then shows presenter.getJobApps. Swipe refresh and load-more are kept
 * apart: load-more turns swiping off, and a finished load turns it back on. Tapping a row opens a
 * detail screen for that application.
 */
package com.zaldator.m18recruitessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18mobile.InterviewListPresenter;
import com.zaldator.m18mobile.InterviewListView;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.InterviewDetailPresenter;
import com.zaldator.m18recruitessp.R;
import com.zaldator.m18recruitessp.adapter.InterviewAdapter;
import com.zaldator.m18recruitessp.model.JobApp;

public class InterviewListFragment extends MediaPickerFragment
        implements InterviewListView {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_interview)
    public RecyclerView rvInterview;

    /**
     * Must be set before the views are wired, because the first refresh and every load call into
     * it.
     */
    public InterviewListPresenter presenter;
    public InterviewAdapter adapter;

    private void onBackClick(View v) {
        allowsBackPress();
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(getModuleName());

        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(this::onRefresh);
        rvInterview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts with no rows. The first search fills the list.
        adapter = new InterviewAdapter(null);
        adapter.bindToRecyclerView(rvInterview);
        adapter.initEmptyView();
        adapter.setOnEmptyClickListener(this::startRefresh);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more stays off until a load reports more pages. This stops an empty list from
        // asking for a second page straight away.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this::onLoadMore, rvInterview);
        adapter.setOnItemClickListener(this::onItemClick);

        // Posting waits until the RecyclerView is attached and laid out, so the refreshing spinner
        // is visible when the first search starts.
        rvInterview.post(this::startRefresh);
    }

    @Override
    public void showEmpty() {
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showEmpty();
    }

    @Override
    public void onDataLoaded(boolean hasMore) {
        // Turns swiping back on, since onLoadMore turned it off while a page was loading.
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        // After every load the adapter shows exactly what getJobApps returns, whether the first
        // page or a later one.
        adapter.setNewData(presenter.getJobApps());
        if (hasMore) {
            adapter.setEnableLoadMore(true);
        } else {
            // With no more pages, the footer shows the end state and stops asking for more.
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(String message) {
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showErrorText(message);
    }

    @Override
    public InterviewListPresenter getPresenter() {
        return presenter;
    }

    /**
     * Skips when a refresh is running, so a page append cannot mix with a new search. Swiping is
     * turned off until onDataLoaded, so a pull cannot start a search halfway through a page load.
     */
    public final void onLoadMore() {
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setEnabled(false);
            presenter.loadMore();
        }
    }

    /**
     * Called by the swipe gesture, which has already shown the spinner. That is why, unlike
     * startRefresh, it does not set refreshing itself.
     */
    private void onRefresh() {
        adapter.setNewData(null);
        adapter.hideEmpty();
        adapter.setEnableLoadMore(false);
        presenter.search();
    }

    /**
     * Used for the first load and for a tap on the empty view. The isRefreshing check stops a
     * second search from starting while one is running.
     */
    public final void startRefresh() {
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setEnabled(true);
            srlRefresh.setRefreshing(true);
            adapter.setNewData(null);
            adapter.hideEmpty();
            adapter.setEnableLoadMore(false);
            presenter.search();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JobApp item = this.adapter.getItem(position);
        openDetail(item);
    }

    public final void openDetail(JobApp item) {
        // A null item, such as a position with no data, does nothing.
        if (item == null) return;
        InterviewDetailFragment fragment = new InterviewDetailFragment();
        fragment.setPresenter(new InterviewDetailPresenter(fragment, item));
        pushFragment(fragment);
    }

    public void setPresenter(InterviewListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18recruitessp_fragment_interview_list;
    }
}
