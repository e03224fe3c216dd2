/*
 * Lists DMS documents with pull-to-refresh, paging and a drop-down filter holding a keyword field
 * and a sort combo. The presenter, set from outside before initViews, owns the keyword, the sort
 * type and the data list. This fragment copies the filter widgets into it on confirm and back out
 * each time the filter opens. refreshList and loadMore start requests, and the presenter answers
 * through onRefreshFinished, onLoadMoreFinished, showLoadError or showEmpty. Tapping an item
 * pushes a detail fragment built with its own presenter.
 */
package com.zaldator.m18core.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.base.statefragment.StateFragment;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18core.R;
import com.zaldator.m18core.adapter.DMSListAdapter;
import com.zaldator.m18core.bean.DMSData;
import com.zaldator.m18mobile.DMSDetailPresenter;
import com.zaldator.m18mobile.DMSDetailPresenterImpl;
import com.zaldator.m18mobile.DMSListPresenter;
import com.zaldator.m18mobile.DMSListView;
import com.zaldator.m18mobile.M18LoadMoreView;
import com.zaldator.m18mobile.ResourceUtil;
import com.rengwuxian.materialedittext.MaterialEditText;

public class DMSListFragment extends StateFragment implements DMSListView {

  @BindView(R.id.dv_filter) public DropDownMenuView dvFilter;
  @BindView(R.id.iv_back) public ImageView ivBack;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.sfv_search) public SearchFilterView sfvSearch;
  @BindView(R.id.srl_refresh) public SwipeRefreshLayout srlRefresh;
  @BindView(R.id.rv_dms) public RecyclerView rvDMS;

  @BindView(R.id.met_search) public MaterialEditText metSearch;
  @BindView(R.id.lcb_sort) public ComboFieldHorizontal lcbSort;
  @BindView(R.id.btn_cancel_filter) public Button btnCancelFilter;
  @BindView(R.id.btn_confirm_filter) public Button btnConfirmFilter;
  public DMSListAdapter listAdapter;
  public DMSListPresenter presenter;

  @Override
  public int onBindLayoutID() {
    return R.layout.m18core_fragment_dms_list;
  }

  @Override
  public void initViews() {
    ivBack.setOnClickListener(view -> goBack());
    tvTitle.setText(getModuleName());
    sfvSearch.setOnClickListener(view -> toggleFilter());
    // Every time the filter opens, the widgets are reset from the presenter, so edits dropped by
    // the cancel button are discarded.
    dvFilter.setOpenListener(this::restoreFilterState);
    metSearch.setText(presenter.getKeyword());
    lcbSort.setLabel(R.string.m18core_label_sort_type);
    lcbSort.setOptions(
        ResourceUtil.getStringArray(R.array.m18core_combo_value_dms_sort_type),
        ResourceUtil.getStringArray(R.array.m18core_combo_label_dms_sort_type));
    srlRefresh.setColorSchemeResources(R.color.colorPrimary);
    // The swipe has already set the spinner, so this only clears the rows and turns paging off
    // before the presenter reloads.
    srlRefresh.setOnRefreshListener(() -> {
      listAdapter.showLoadingView();
      listAdapter.setNewData(null);
      listAdapter.setEnableLoadMore(false);
      presenter.refresh();
    });
    rvDMS.setLayoutManager(new LinearLayoutManager(getActivity()));
    listAdapter = new DMSListAdapter(null);
    listAdapter.bindToRecyclerView(rvDMS);
    listAdapter.initStateView();
    listAdapter.setOnItemClickListener((adapter, view, position) -> {
      DMSData data = listAdapter.getItem(position);
      openDetail(data);
    });
    listAdapter.setOnRetryListener(this::refreshList);
    listAdapter.setLoadMoreView(new M18LoadMoreView());
    listAdapter.setOnLoadMoreListener(this::loadMore, rvDMS);
    btnConfirmFilter.setOnClickListener((v) -> confirmFilter());
    btnCancelFilter.setOnClickListener((v) -> closeFilter());
    // The filter is open on entry, and no list request is made here.
    dvFilter.open();
  }

  @Override
  public void showContent() {
    super.showContent();
    // The list loads on showContent only when the presenter already has a keyword. With an empty
    // one it stays unloaded until a confirm, a swipe or a retry.
    if (!TextUtils.isEmpty(presenter.getKeyword())) {
      refreshList();
    }
  }

  @Override
  public void onRefreshFinished(boolean isMax) {
    srlRefresh.setEnabled(true);
    srlRefresh.setRefreshing(false);
    listAdapter.setNewData(presenter.getDataList());
    if (isMax) {
      listAdapter.setEnableLoadMore(true);
    } else {
      listAdapter.loadMoreEnd();
    }
  }

  @Override
  public void onLoadMoreFinished(boolean isMax) {
    // Turns the swipe back on after loadMore disabled it, then redraws the list. A true isMax ends
    // paging; a false one completes this page so another can load.
    srlRefresh.setEnabled(true);
    listAdapter.setEnableLoadMore(true);
    listAdapter.notifyDataSetChanged();
    if (isMax) {
      listAdapter.loadMoreEnd();
    } else {
      listAdapter.loadMoreComplete();
    }
  }

  @Override
  public void showLoadError(String msg) {
    // Stops the spinner and empties the rows so the error view shows on its own.
    srlRefresh.setRefreshing(false);
    listAdapter.setNewData(null);
    listAdapter.showErrorView(msg);
  }

  @Override
  public void showEmpty() {
    srlRefresh.setRefreshing(false);
    listAdapter.setNewData(null);
    listAdapter.showEmptyView();
  }

  @Override
  public DMSListPresenter getPresenter() {
    return presenter;
  }

  /**
   * Skipped while a refresh is showing. Otherwise the swipe is disabled while the page loads, and
   * the finish callbacks turn it back on.
   */
  public final void loadMore() {
    if (srlRefresh.isRefreshing()) return;
    srlRefresh.setEnabled(false);
    presenter.loadMore();
  }

  public final void closeFilter() {
    dvFilter.close();
  }

  /**
   * The filter values reach the presenter before refreshList, so the new request uses them. The
   * scroll sends the list back to its top.
   */
  public final void confirmFilter() {
    dvFilter.close();
    rvDMS.smoothScrollToPosition(0);
    saveFilterState();
    refreshList();
  }

  public final void toggleFilter() {
    if (dvFilter.isOpen()) {
      dvFilter.close();
    } else {
      dvFilter.open();
    }
  }

  public final void refreshList() {
    // Returns early so a second refresh doesn't stack on one already showing. Paging is off until
    // onRefreshFinished decides whether to turn it on.
    if (srlRefresh.isRefreshing()) return;
    listAdapter.showLoadingView();
    listAdapter.setNewData(null);
    srlRefresh.setRefreshing(true);
    listAdapter.setEnableLoadMore(false);
    presenter.refresh();
  }

  public final void restoreFilterState() {
    metSearch.setText(presenter.getKeyword());
    lcbSort.setSelection(presenter.getSortType());
  }

  public final void saveFilterState() {
    // A null editor text is stored as an empty keyword.
    presenter.setKeyword(metSearch.getText() != null ? metSearch.getText().toString() : "");
    presenter.setSortType(lcbSort.getSelection());
  }

  /**
   * The detail fragment gets the item under the "dmsData" key in its arguments plus a new
   * presenter built around it. The presenter is set before startFragment, so it is in place when
   * the detail's initViews reads it.
   */
  public final void openDetail(DMSData data) {
    DMSDetailFragment fragment = new DMSDetailFragment();
    DMSDetailPresenter detailPresenter = new DMSDetailPresenterImpl(fragment);
    Bundle bundle = new Bundle();
    bundle.putParcelable("dmsData", data);
    fragment.setArguments(bundle);
    fragment.setPresenter(detailPresenter);
    startFragment(fragment);
  }

  public void setPresenter(DMSListPresenter presenter) {
    this.presenter = presenter;
  }
}
