/*
 * Lists the schedule events of one day, using data and settings held by an
 * IScheduleDetailPresenter. initPresenterView builds the adapter from the presenter's events and
 * event types, then calls reload. reload clears the list, shows the spinner and calls
 * presenter.dismissDialog. The presenter then calls back showEmpty, showMessage or dismissLoading
 * to show the events, an error or an empty state. Tapped items open the event editor, go to
 * presenter.showEvent, or produce a toast, depending on their type code. An edit broadcast as
 * PlaceholderHolder triggers a reload.
 */
package com.zaldator.m18schedule.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18mobile.LeaveUtils;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.PlaceholderHolder;
import com.zaldator.m18mobile.SchEventPresenter;
import com.zaldator.m18mobile.ScheduleDetailView;
import com.zaldator.m18mobile.IScheduleDetailPresenter;
import com.zaldator.m18schedule.R;
import com.zaldator.m18schedule.adapter.ScheduleDetailAdapter;
import com.zaldator.m18schedule.model.ScheduleEvent;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScheduleDetailFragment extends MediaPickerFragment implements ScheduleDetailView {
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.iv_add)
  public ImageView ivAdd;
  @BindView(R.id.srl_refresh)
  public SwipeRefreshLayout srlRefresh;
  @BindView(R.id.rv_schedule)
  public RecyclerView rvSchedule;

  public IScheduleDetailPresenter presenter;
  /**
   * Created in initPresenterView. The view callbacks use it unguarded, so they must not run before
   * that method.
   */
  public ScheduleDetailAdapter adapter;

  @Override
  public int getLayoutId() {
    return R.layout.m18schedule_fragment_schedule_detail;
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClick);
    // The presenter's title also serves as the default date in openEvent when a new event is
    // added.
    tvTitle.setText(presenter.getTitle());
    ivAdd.setOnClickListener(this::onAddClick);
    srlRefresh.setColorSchemeResources(R.color.colorPrimary);
    srlRefresh.setOnRefreshListener(this::onSwipeRefresh);
    rvSchedule.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new ScheduleDetailAdapter(presenter.getEvents(), presenter.getEventTypes());
    adapter.bindToRecyclerView(rvSchedule);
    adapter.initEmptyView();
    // Tapping the empty view starts the same reload as the initial load.
    adapter.setOnEmptyClickListener(this::reload);
    adapter.setEnableLoadMore(false);
    adapter.disableLoadMoreIfNotFullPage();
    adapter.setOnItemClickListener(this::onItemClick);
    // The add button is shown only when the presenter reports the day as editable.
    ivAdd.setVisibility(presenter.isEditable() ? View.VISIBLE : View.GONE);
    reload();
  }

  @Override
  public IScheduleDetailPresenter getPresenter() {
    return this.presenter;
  }

  /**
   * Each time the fragment becomes visible again, for example after a pushed screen closes,
   * presenter.dismissDialog runs. This is the same call that reload and a swipe make.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      presenter.dismissDialog();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onScheduleModifyEvent(PlaceholderHolder event) {
    // The reload is posted so it runs after the EventBus callback returns.
    srlRefresh.post(this::reload);
  }

  @Override
  public void showMessage(String message) {
    srlRefresh.setRefreshing(false);
    // The list is cleared before the error text so no stale rows remain next to it.
    adapter.setNewData(null);
    adapter.showErrorText(message);
  }

  @Override
  public void dismissLoading() {
    srlRefresh.setRefreshing(false);
    adapter.setNewData(null);
    adapter.showEmpty();
  }

  @Override
  public void showEmpty() {
    srlRefresh.setEnabled(true);
    srlRefresh.setRefreshing(false);
    // The adapter is filled with the presenter's event list, and refreshing is enabled again.
    adapter.setNewData(presenter.getEvents());
  }

  public void setPresenter(IScheduleDetailPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Opens the leave enquiry module with the event's code, id, dates and a tip message.
   * fromOtherModule tells that module it was opened from here.
   */
  @Override
  public void showEvent(ScheduleEvent item) {
    Bundle bundle = new Bundle();
    bundle.putString("code", item.getCode());
    bundle.putString("message", getString(R.string.m18schedule_message_open_leave_tip));
    bundle.putLong("id", item.getId());
    bundle.putString("startDate", item.getStartDate());
    bundle.putString("endDate", item.getEndDate());
    bundle.putBoolean("fromOtherModule", true);
    LeaveUtils.openModule(context, ModuleNode.E_LEAVE_ENQUIRY, bundle);
  }

  /**
   * The guard makes a call during a load do nothing, so one refresh runs at a time. The list and
   * the empty view are cleared before the spinner starts.
   */
  public final void reload() {
    if (!srlRefresh.isRefreshing()) {
      srlRefresh.setEnabled(true);
      adapter.hideEmpty();
      adapter.setNewData(null);
      srlRefresh.setRefreshing(true);
      presenter.dismissDialog();
    }
  }

  private void onBackClick(View view) {
    allowsBackPress();
  }

  private void onAddClick(View view) {
    openEvent(null);
  }

  /**
   * A pull gesture has already set the refreshing state, so reload's guard would skip. The
   * presenter is called directly instead.
   */
  private void onSwipeRefresh() {
    presenter.dismissDialog();
  }

  /**
   * TextUtils.isEmpty covers both null and "", so an event with no type code opens the editor. A
   * code such as "ANNUAL_LEAVE" lowercases to a string containing "leave" and goes to
   * presenter.showEvent. Any other code, such as "ROSTER", only shows a toast.
   */
  private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    ScheduleEvent item = adapter.getItem(position);
    if (null != item && TextUtils.isEmpty(item.getHcmEventTypeCode())) {
      openEvent(item);
    } else if (null != item && null != item.getHcmEventTypeCode()
        && item.getHcmEventTypeCode().toLowerCase(Locale.ROOT).contains("leave")) {
      presenter.showEvent(item);
    } else {
      showToastRes(R.string.m18schedule_message_open_roster_tip);
    }
  }

  /**
   * A null item means a new event: eventId is 0, and both dates come from the presenter's title.
   * For an existing event, a date made of two parts split by one space keeps only the first part.
   * A value with no space, or with more than one space, gives an empty string. In read-only mode
   * the current user is passed as the single default attendee.
   */
  public final void openEvent(ScheduleEvent item) {
    ScheduleEventFragment fragment = new ScheduleEventFragment();
    Bundle bundle = new Bundle();
    if (item == null) {
      bundle.putLong("eventId", 0L);
      bundle.putString("defaultStartDate", presenter.getTitle());
      bundle.putString("defaultEndDate", presenter.getTitle());
    } else {
      bundle.putLong("eventId", item.getId());
      String startDate = item.getStartDate().split(" ").length == 2 ? item.getStartDate().split(" ")[0] : "";
      String endDate = item.getEndDate().split(" ").length == 2 ? item.getEndDate().split(" ")[0] : "";
      bundle.putString("defaultStartDate", startDate);
      bundle.putString("defaultEndDate", endDate);
      bundle.putBoolean("open", true);
    }
    if (presenter.isReadOnly()) {
      long[] defaultAttIds = {QtyMath.getUserId()};
      bundle.putLongArray("defaultAttIds", defaultAttIds);
    }
    fragment.setArguments(bundle);
    fragment.setPresenter(new SchEventPresenter(fragment));
    pushFragment(fragment);
  }

}
