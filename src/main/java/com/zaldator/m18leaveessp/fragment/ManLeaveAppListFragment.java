/*
 * Shows leave applications as a paged list next to a calendar of marked days and a drop-down
 * filter, with a ManLeaveSearchView presenter supplying the data. initPresenterView wires the
 * widgets, builds the adapter and calls reload, which asks the presenter to refresh. The presenter
 * is then expected to call back showData, showMoreData, showEmpty or showError to fill, extend or
 * clear the list. The swipe-refresh widget also acts as a busy flag: reload and loadMore do
 * nothing while it is refreshing. setPresenter must run before initPresenterView, because reload
 * calls the presenter at once.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.DayView;
import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.adapter.ManLeaveAppAdapter;
import com.zaldator.m18leaveessp.model.LeaveApp;
import com.zaldator.m18leaveessp.model.ManLeaveApp;
import com.zaldator.m18mobile.ManLeavePresenter;
import com.zaldator.m18mobile.ManLeaveSearchView;
import com.zaldator.m18mobile.LeaveAppDetailPresenter;
import com.zaldator.m18leaveessp.config.ManLeaveAppEnquiryConfig;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.ManLeaveAppListView;

import java.util.ArrayList;
import java.util.List;

public class ManLeaveAppListFragment extends MediaPickerFragment implements ManLeaveAppListView {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.iv_calendar)
  public ImageView ivCalendar;
  @BindView(R.id.iv_list)
  public ImageView ivList;
  @BindView(R.id.calendar_view)
  public MaterialCalendarView calendarView;
  @BindView(R.id.dv_filter)
  public DropDownMenuView dvFilter;
  @BindView(R.id.srl_refresh)
  public SwipeRefreshLayout srlRefresh;
  @BindView(R.id.rv_leave)
  public RecyclerView rvLeave;

  /**
   * Set through setPresenter; it must be non-null before initPresenterView, since reload calls
   * refresh on it.
   */
  public ManLeaveSearchView presenter;

  /**
   * Created in initPresenterView with no data; rows arrive later through setNewData and addData.
   */
  public ManLeaveAppAdapter adapter;

  @Override
  public int getLayoutId() {
    return R.layout.m18leaveessp_fragment_man_leave_app_list;
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClick);
    tvTitle.setText(getModuleName());

    ivCalendar.setOnClickListener(this::onCalendarClick);
    ivList.setOnClickListener(this::onListClick);
    // Marked days come only from presenter.getSelectedDays in showData; a date click is used just
    // to open the day view.
    calendarView.setReadOnly(true);
    calendarView.setOnDateClickListener(this::onDateClick);
    // The header icons follow the filter menu: an open menu shows the list icon and a closed menu
    // shows the calendar icon.
    dvFilter.setOpenListener(this::showListButton);
    dvFilter.setCloseListener(this::showCalendarButton);

    srlRefresh.setColorSchemeResources(R.color.colorPrimary);
    // Pull-to-refresh stays off until showData enables it, so the user cannot start a second load
    // during the first one.
    srlRefresh.setEnabled(false);
    srlRefresh.setOnRefreshListener(this::onRefresh);

    rvLeave.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    adapter = new ManLeaveAppAdapter(null, getActivityConfig(ManLeaveAppEnquiryConfig.class));
    adapter.bindToRecyclerView(rvLeave);
    adapter.initEmptyView();
    adapter.setOnEmptyClickListener(this::reload);
    adapter.setLoadMoreView(new CustomLoadMoreView());
    adapter.setEnableLoadMore(true);
    adapter.setOnLoadMoreListener(this::loadMore, rvLeave);
    adapter.setOnItemClickListener(this::onItemClick);
    // The adapter handles clicks on its own child views.
    adapter.setOnItemChildClickListener(adapter);
    // First load; the list starts empty with a refresh spinner.
    reload();
  }

  private void onBackClick(View view) {
    allowsBackPress();
  }

  private void onCalendarClick(View view) {
    showListAndOpenFilter();
  }

  private void onListClick(View view) {
    showCalendarAndCollapseFilter();
  }

  /**
   * Only a selection opens the day view; a deselect event is ignored.
   */
  private void onDateClick(DayView view, CalendarDay day, boolean selected) {
    if (selected) {
      openDateDetail(day);
    }
  }

  /**
   * The widget is already refreshing when this runs, so there is no guard here, unlike in reload;
   * the old rows and paging are cleared before the presenter reloads.
   */
  private void onRefresh() {
    adapter.hideEmpty();
    adapter.setNewData(null);
    adapter.setEnableLoadMore(false);
    presenter.refresh();
  }

  /**
   * A LeaveApp row opens its detail; any other row type is expanded or collapsed instead.
   */
  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (this.adapter.getItem(position) instanceof LeaveApp) {
      openLeaveDetail((LeaveApp) this.adapter.getItem(position));
    } else {
      this.adapter.toggleExpand(position);
    }
  }

  /**
   * Paging is skipped during a full refresh, and pull-to-refresh is switched off while a page
   * loads so the two cannot overlap; showMoreData switches it back on.
   */
  public final void loadMore() {
    if (!srlRefresh.isRefreshing()) {
      srlRefresh.setEnabled(false);
      presenter.loadMore();
    }
  }

  public final void showListButton() {
    ivCalendar.setVisibility(View.GONE);
    ivList.setVisibility(View.VISIBLE);
  }

  public final void showCalendarButton() {
    ivCalendar.setVisibility(View.VISIBLE);
    ivList.setVisibility(View.GONE);
  }

  public void setPresenter(ManLeaveSearchView presenter) {
    this.presenter = presenter;
  }

  public final void showListAndOpenFilter() {
    showListButton();
    dvFilter.openMenu();
  }

  /**
   * The day view gets a new presenter built from the current search filter and the tapped day, so
   * it shows the same filtered data for that day.
   */
  public final void openDateDetail(CalendarDay calendarDay) {
    ManLeaveAppDateFragment fragment = new ManLeaveAppDateFragment();
    fragment.setPresenter(new ManLeavePresenter(fragment, presenter.getSearchFilter(), calendarDay));
    pushFragment(fragment);
  }

  public final void openLeaveDetail(LeaveApp leaveApp) {
    ManLeaveAppFragment manLeaveAppFragment = new ManLeaveAppFragment();
    manLeaveAppFragment.setPresenter(new LeaveAppDetailPresenter(manLeaveAppFragment, getContext(), leaveApp));
    pushFragment(manLeaveAppFragment);
  }

  public final void showCalendarAndCollapseFilter() {
    showCalendarButton();
    dvFilter.closeMenu();
  }

  /**
   * The refreshing check stops a second refresh from starting while one is in flight. The calendar
   * icon stays hidden until showData brings data.
   */
  public final void reload() {
    if (!srlRefresh.isRefreshing()) {
      ivCalendar.setVisibility(View.INVISIBLE);
      srlRefresh.setEnabled(true);
      srlRefresh.setRefreshing(true);
      adapter.setNewData(null);
      adapter.hideEmpty();
      adapter.setEnableLoadMore(false);
      presenter.refresh();
    }
  }

  @Override
  public void showEmpty() {
    ivCalendar.setVisibility(View.INVISIBLE);
    srlRefresh.setRefreshing(false);
    adapter.setNewData(null);
    adapter.showEmpty();
  }

  @Override
  public void showData(List<ManLeaveApp> manLeaveApps, boolean isSync) {
    ivCalendar.setVisibility(View.VISIBLE);
    calendarView.setSelectedDateList(presenter.getSelectedDays());
    srlRefresh.setEnabled(true);
    srlRefresh.setRefreshing(false);
    adapter.setNewData(new ArrayList<>(manLeaveApps));
    if (isSync) {
      adapter.setEnableLoadMore(true);
    } else {
      adapter.loadMoreEnd();
    }
  }

  @Override
  public void showMoreData(List<ManLeaveApp> items, boolean isSync) {
    srlRefresh.setEnabled(true);
    adapter.setEnableLoadMore(true);
    adapter.addData(items);
    if (isSync) {
      adapter.loadMoreEnd();
    } else {
      adapter.loadMoreComplete();
    }
  }

  @Override
  public void showError(String message) {
    ivCalendar.setVisibility(View.INVISIBLE);
    srlRefresh.setRefreshing(false);
    adapter.setNewData(null);
    adapter.showErrorText(message);
  }

  @Override
  public ManLeaveSearchView getPresenter() {
    return presenter;
  }
}
