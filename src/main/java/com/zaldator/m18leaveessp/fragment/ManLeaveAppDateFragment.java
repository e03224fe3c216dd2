/*
 * Lists a manager's leave applications in a paged RecyclerView with pull-to-refresh and load-more,
 * driven by a ProgressView presenter. refreshList clears the adapter, shows the spinner and calls
 * presenter.showProgress to start a first load, while onLoadMore calls presenter.hideProgress for
 * the next page. Results come back through setData, appendData, showError or showEmpty, each of
 * which updates the swipe layout and the adapter. Tapping a LeaveApp row opens its detail screen
 * with a new LeaveAppDetailPresenter; any other row expands or collapses.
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
import com.zaldator.m18leaveessp.adapter.ManLeaveAppAdapter;
import com.zaldator.m18leaveessp.model.LeaveApp;
import com.zaldator.m18leaveessp.model.ManLeaveApp;
import com.zaldator.m18leaveessp.config.ManLeaveAppEnquiryConfig;
import com.zaldator.m18mobile.LeaveAppDetailPresenter;
import com.zaldator.m18mobile.LeaveAppListView;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.ProgressView;
import com.zaldator.m18mobile.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class ManLeaveAppDateFragment extends MediaPickerFragment implements LeaveAppListView {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.srl_refresh)
  public SwipeRefreshLayout srlRefresh;
  @BindView(R.id.rv_leave)
  public RecyclerView rvLeave;
  public ManLeaveAppAdapter adapter;

  public ProgressView presenter;

  public void setPresenter(ProgressView presenter) {
    this.presenter = presenter;
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18leaveessp_fragment_man_leave_date;
  }

  @Override
  public ProgressView getPresenter() {
    return presenter;
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClicked);
    tvTitle.setText(getModuleName());

    srlRefresh.setColorSchemeResources(R.color.colorPrimary);
    // Pull-to-refresh starts disabled and is enabled only by refreshList or by arriving data, so a
    // swipe cannot start a load before the first one.
    srlRefresh.setEnabled(false);
    srlRefresh.setOnRefreshListener(this::onRefreshListener);

    rvLeave.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    adapter = new ManLeaveAppAdapter(null, getActivityConfig(ManLeaveAppEnquiryConfig.class));
    adapter.bindToRecyclerView(rvLeave);
    adapter.initEmptyView();
    adapter.setOnEmptyClickListener(this::refreshList);
    adapter.setLoadMoreView(new CustomLoadMoreView());
    adapter.setEnableLoadMore(true);
    adapter.setOnLoadMoreListener(this::onLoadMore, rvLeave);
    adapter.setOnItemClickListener(this::onItemClicked);
    // The adapter is its own child-click listener, so child views inside rows are handled there,
    // not in this fragment.
    adapter.setOnItemChildClickListener(adapter);

    refreshList();
  }

  @Override
  public void setData(List<ManLeaveApp> list, boolean isEnd) {
    srlRefresh.setEnabled(true);
    srlRefresh.setRefreshing(false);

    // The incoming list is copied, so later addData calls change the adapter's list and not the
    // caller's.
    adapter.setNewData(new ArrayList<>(list));

    if (isEnd) {
      adapter.setEnableLoadMore(true);
    } else {
      adapter.loadMoreEnd();
    }
  }

  @Override
  public void appendData(List<ManLeaveApp> list, boolean isEnd) {
    srlRefresh.setEnabled(true);
    adapter.setEnableLoadMore(true);

    adapter.addData(list);
    // On the last page loadMoreEnd stops further paging; otherwise loadMoreComplete lets the next
    // scroll to the bottom call onLoadMore again.
    if (isEnd) {
      adapter.loadMoreEnd();
    } else {
      adapter.loadMoreComplete();
    }
  }

  @Override
  public void showError(String msg) {
    srlRefresh.setRefreshing(false);
    // The data is cleared before the message is shown, so the error replaces the old rows instead
    // of appearing beside them.
    adapter.setNewData(null);
    adapter.showErrorText(msg);
  }

  @Override
  public void showEmpty() {
    srlRefresh.setRefreshing(false);
    adapter.setNewData(null);
    adapter.showEmpty();
  }

  private void onRefreshListener() {
    adapter.setNewData(null);
    adapter.hideEmpty();
    adapter.setEnableLoadMore(false);
    presenter.showProgress();
  }

  public final void onLoadMore() {
    // No page is requested while a refresh spinner is showing. Pull-to-refresh is disabled during
    // paging so both loads cannot run at once, and setData or appendData enables it again.
    if (!srlRefresh.isRefreshing()) {
      srlRefresh.setEnabled(false);
      presenter.hideProgress();
    }
  }

  private void onBackClicked(View view) {
    allowsBackPress();
  }

  private void onItemClicked(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    // Only LeaveApp rows open a detail screen; every other item is treated as expandable and
    // toggled at that position.
    if (adapter.getItem(position) instanceof LeaveApp) {
      openLeaveApp((LeaveApp) adapter.getItem(position));
    } else {
      adapter.toggleExpand(position);
    }
  }

  public final void refreshList() {
    // The refreshing check stops a second first-load request while one is already in progress.
    if (!srlRefresh.isRefreshing()) {
      srlRefresh.setEnabled(true);
      srlRefresh.setRefreshing(true);

      adapter.setNewData(null);
      adapter.hideEmpty();
      adapter.setEnableLoadMore(false);
      presenter.showProgress();
    }
  }

  public final void openLeaveApp(LeaveApp app) {
    ManLeaveAppFragment manLeaveAppFragment = new ManLeaveAppFragment();
    manLeaveAppFragment.setPresenter(new LeaveAppDetailPresenter(manLeaveAppFragment, getContext(), app));
    pushFragment(manLeaveAppFragment);
  }
}
