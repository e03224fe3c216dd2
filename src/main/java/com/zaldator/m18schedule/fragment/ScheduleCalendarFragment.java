/*
 * Shows a month calendar of schedule events and connects its header buttons, event-type filter and
 * calendar callbacks to a ScheduleCalendarContract presenter. A load starts in showProgress, which
 * turns on the refresh spinner, raises the touch-blocking overlay and calls
 * presenter.loadSchedule. The presenter answers through setCurrencyRates or setMessage, and those
 * methods drop the overlay and stop the spinner. hideProgress and showActionButtons read the
 * presenter's mode and permission flags to set the title and which buttons show. EventBus
 * subscribers reload the calendar after deletions or edits, handle lookup and scan results, and
 * open the type dialog with scanned text. Tapping a day pushes a detail screen, and the add button
 * pushes an event editor; both get their settings from a Bundle of presenter state.
 */
package com.zaldator.m18schedule.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.DayView;
import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.cyvoria.mcalendarview.c;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18base.custom.view.VerticalSwipeRefreshLayout;
import com.zaldator.m18base.fragment.SearchScannerFragment;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.DayDecorator;
import com.zaldator.m18mobile.DateUtil;
import com.zaldator.m18mobile.LookupResultEvent;
import com.zaldator.m18mobile.OnScanListener;
import com.zaldator.m18mobile.PlaceholderHolder;
import com.zaldator.m18mobile.ScanResultEvent;
import com.zaldator.m18mobile.SchEventPresenter;
import com.zaldator.m18mobile.ScheduleCalendarContract;
import com.zaldator.m18mobile.ScheduleCalendarView;
import com.zaldator.m18mobile.TextHolder;
import com.zaldator.m18mobile.ScheduleDetailPresenter;
import com.zaldator.m18mobile.SearchScannerPresenter;
import com.zaldator.m18mobile.StringCallback2;
import com.zaldator.m18schedule.R;
import com.zaldator.m18schedule.adapter.ScheduleEventTypeAdapter;
import com.zaldator.m18schedule.model.ScheduleEventTypeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScheduleCalendarFragment extends BaseFragment3 implements ScheduleCalendarView {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.iv_refresh)
  public ImageView ivRefresh;
  @BindView(R.id.iv_switch)
  public ImageView ivSwitch;
  @BindView(R.id.iv_add)
  public ImageView ivAdd;
  @BindView(R.id.iv_lookup)
  public ImageView ivLookup;
  @BindView(R.id.tv_user)
  public TextView tvUser;
  @BindView(R.id.srl_refresh)
  public VerticalSwipeRefreshLayout srlRefresh;
  @BindView(R.id.mcv_calendar)
  public MaterialCalendarView mcvCalendar;
  @BindView(R.id.tv_year)
  public TextView tvYear;
  @BindView(R.id.tv_month)
  public TextView tvMonth;
  @BindView(R.id.tv_filter)
  public TextView tvFilter;
  @BindView(R.id.iv_filter)
  public ImageView ivFilter;
  @BindView(R.id.mcv_calendar_frame)
  public RelativeLayout frameLayout;
  /**
   * Assigned through setPresenter by whoever creates the fragment. Click handlers and view
   * callbacks use it without null checks, so it must be set before any of them can fire.
   */
  public ScheduleCalendarContract presenter;

  @Override
  public int getLayoutId() {
    return R.layout.m18schedule_fragment_schedule_calendar;
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClick);
    ivRefresh.setOnClickListener(this::onRefreshClick);
    ivSwitch.setOnClickListener(this::onSwitchClick);
    ivAdd.setOnClickListener(this::onAddClick);
    tvUser.setOnClickListener(this::onUserClick);
    ivLookup.setOnClickListener(this::onLookupClick);
    tvFilter.setOnClickListener(this::onFilterTextClick);
    ivFilter.setOnClickListener(this::onFilterIconClick);
    srlRefresh.setColorSchemeResources(R.color.colorPrimary);
    // A pull gesture has already put the layout into the refreshing state, so the isRefreshing
    // guard in showProgress skips setting it again and only the overlay and the load run.
    srlRefresh.setOnRefreshListener(this::showProgress);
    mcvCalendar.C();
    mcvCalendar.setSelectionMode(2);
    mcvCalendar.setReadOnly(true);
    mcvCalendar.setOnDateClickListener(this::onDateClick);
    // On a month change the header labels are refreshed first, then the presenter is notified only
    // when a day is supplied.
    mcvCalendar.setOnMonthChangedListener(this::onMonthChanged);
    // The overlay swallows every touch so the calendar below stays inert while loading
    frameLayout.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
  }

  private void onBackClick(View view) {
    allowsBackPress();
  }

  private void onRefreshClick(View view) {
    showProgress();
  }

  private void onSwitchClick(View view) {
    presenter.switchScheduleType();
  }

  private void onAddClick(View view) {
    openAddEvent();
  }

  /**
   * The user label and the lookup icon both open the same user lookup. hideProgress hides both of
   * them in my-schedule mode.
   */
  private void onUserClick(View view) {
    presenter.openUserLookup();
  }

  private void onLookupClick(View view) {
    presenter.openUserLookup();
  }

  /**
   * An empty query means showEventTypeDialog leaves the search box blank and lists every type.
   */
  private void onFilterTextClick(View view) {
    showEventTypeDialog("");
  }

  private void onFilterIconClick(View view) {
    showEventTypeDialog("");
  }

  /**
   * The selected flag is ignored, so a tap on any day opens that day's detail screen.
   */
  private void onDateClick(DayView dayView, CalendarDay date, boolean selected) {
    openDetail(date);
  }

  private void onMonthChanged(MaterialCalendarView view, CalendarDay calendarDay) {
    updateDate();
    if (null != calendarDay) {
      presenter.onDaySelected(calendarDay);
    }
  }

  /**
   * The refresh icon, a pull gesture, showActionButtons and the EventBus reload handlers all
   * funnel into this method to start a load.
   */
  @Override
  public void showProgress() {
    if (!srlRefresh.isRefreshing()) {
      srlRefresh.setRefreshing(true);
    }
    // false shows the overlay, which blocks touches on the calendar until setCurrencyRates or
    // setMessage hides it again.
    setFrameVisible(false);
    presenter.loadSchedule();
  }

  /**
   * Leaves the spinner and the overlay alone. It re-applies the header for the presenter's current
   * mode: in my-schedule mode it sets the own-schedule title and removes the lookup icon and user
   * label; in shared mode it sets the shared title and shows both. The switch and add buttons
   * follow the presenter's permission checks in either mode.
   */
  @Override
  public void hideProgress() {
    tvTitle.setText(
        presenter.isMyScheduleMode() ? R.string.m18schedule_title_my_schedule :
            R.string.m18schedule_title_shared_schedule
    );
    ivLookup.setVisibility(presenter.isMyScheduleMode() ? View.GONE : View.VISIBLE);
    tvUser.setVisibility(presenter.isMyScheduleMode() ? View.GONE : View.VISIBLE);
    ivSwitch.setVisibility(presenter.canSwitchScheduleType() ? View.VISIBLE : View.GONE);
    ivAdd.setVisibility(presenter.isSavingNewAllowed() ? View.VISIBLE : View.GONE);
    tvUser.setText(presenter.getSharedUserName());
    // A fresh map is passed here, so this call supplies no key data. setCurrencyRates instead
    // passes the map it receives.
    final HashMap<Long, String> keyMapData = new HashMap<>();
    mcvCalendar.j(new DayDecorator() {
      @Override
      public boolean shouldDecorate(CalendarDay day) {
        // Each day the calendar asks about is checked against the presenter's event data.
        return presenter.hasEventsOn(day);
      }

      @Override
      public void decorate(c view) {

      }
    }, keyMapData);
  }


  /**
   * Uses GONE so the removed buttons give up their space. The lookup icon and user label are left
   * as they are.
   */
  @Override
  public void showUnavailable(String msg) {
    showSnackBarText(msg);
    tvTitle.setText(R.string.m18schedule_name_schedule);
    ivRefresh.setVisibility(View.GONE);
    ivSwitch.setVisibility(View.GONE);
    ivAdd.setVisibility(View.GONE);
  }

  /**
   * INVISIBLE keeps each button's layout space, so the header does not shift when
   * showActionButtons brings them back.
   */
  @Override
  public void hideActionButtons() {
    ivRefresh.setVisibility(View.INVISIBLE);
    ivSwitch.setVisibility(View.INVISIBLE);
    ivAdd.setVisibility(View.INVISIBLE);
  }

  /**
   * The order matters. Switch and add are made visible first, then hideProgress may set them GONE
   * again from the presenter's permission flags, so those flags win. Last, showProgress starts a
   * fresh load.
   */
  @Override
  public void showActionButtons() {
    ivRefresh.setVisibility(View.VISIBLE);
    ivSwitch.setVisibility(View.VISIBLE);
    ivAdd.setVisibility(View.VISIBLE);
    tvFilter.setText(presenter.getSelectedTypeLabel());
    updateDate();
    hideProgress();
    showProgress();
  }

  /**
   * The error goes into the user label instead of a snackbar. hideProgress sets that label GONE in
   * my-schedule mode.
   */
  @Override
  public void showError(String error) {
    tvUser.setText(error);
  }

  /**
   * The body is posted to the UI thread, so callers may be on any thread. requireActivity throws
   * IllegalStateException if the fragment is no longer attached.
   */
  @Override
  public void setCurrencyRates(final boolean refresh, final HashMap<Long, String> keyMapData) {
    requireActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        setFrameVisible(true);
        // The overlay is dropped in every case. The spinner is stopped and the updated snackbar is
        // shown only when refresh is true; with false the spinner keeps its current state.
        if (refresh) {
          srlRefresh.setRefreshing(false);
          showSnackBarRes(R.string.m18schedule_message_schedule_updated);
        }
        // This decorator is applied with the key map handed in by the presenter.
        mcvCalendar.j(new DayDecorator() {
          @Override
          public boolean shouldDecorate(CalendarDay day) {
            return presenter.hasEventsOn(day);
          }

          @Override
          public void decorate(c view) {

          }
        }, keyMapData);
      }
    });
  }

  /**
   * With dismissLoading false only the snackbar appears, and the spinner and overlay stay up. With
   * true both are cleared. Unlike setCurrencyRates it does not post to the UI thread, so it must
   * be called on the main thread.
   */
  @Override
  public void setMessage(String msg, boolean dismissLoading) {
    if (dismissLoading) {
      srlRefresh.setRefreshing(false);
      setFrameVisible(true);
    }
    showSnackBarText(msg);
  }

  /**
   * Every lookup result is logged, but only results whose requester hash equals this fragment's
   * hashCode are passed on. Results from lookups opened by other screens are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLookupSearchMultipleEvent(LookupResultEvent event) {
    Log.d(getClass().getName(), "onLookupSearchEvent: " + event.getResults());
    if (event.getRequesterHashCode() != hashCode()) {
      return;
    }
    presenter.onSelectionEvent(event);
  }

  /**
   * The presenter records the deletion first. The reload is then posted to srlRefresh's queue, so
   * it runs on a later main-loop pass instead of inside the EventBus callback.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onScheduleDeleteEvent(TextHolder event) {
    presenter.onScheduleDeleted(event);
    srlRefresh.post(this::showProgress);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onScheduleModifyEvent(PlaceholderHolder event) {
    srlRefresh.post(this::showProgress);
  }

  /**
   * Scan results come back here after the scanner pushed from the dialog's onScan handler. The
   * dialog reopens with the scanned content as its starting search value.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void ScanEvent(ScanResultEvent event) {
    showEventTypeDialog(event.getContent());
  }

  public final void updateDate() {
    tvYear.setText(mcvCalendar.getCurrentYear());
    tvMonth.setText(mcvCalendar.getCurrentMonthDesc());
  }

  // The frame is a loading overlay: it is shown while the calendar is not ready
  @SuppressLint("ClickableViewAccessibility")
  public void setFrameVisible(boolean visible) {
    if (!visible) {
      frameLayout.setVisibility(View.VISIBLE);
    } else {
      frameLayout.setVisibility(View.GONE);
    }
  }

  public void setPresenter(ScheduleCalendarContract presenter) {
    this.presenter = presenter;
  }

  @Override
  public ScheduleCalendarContract getPresenter() {
    return this.presenter;
  }

  /**
   * A new bottom sheet, adapter and item list are built on every call, so no filter text carries
   * over from an earlier dialog.
   */
  public final void showEventTypeDialog(String query) {
    final BottomSheetDialog dialog = new BottomSheetDialog(getContext(), com.zaldator.m18base.R.style.BottomSheetEdit);
    View contentView = getLayoutInflater().inflate(R.layout.m18schedule_dialog_schedule_type, null);
    RecyclerView rvEventType = contentView.findViewById(R.id.rv_schedule_type);
    rvEventType.setLayoutManager(new LinearLayoutManager(context));
    final ScheduleEventTypeAdapter adapter = new ScheduleEventTypeAdapter(presenter.buildEventTypeItems());
    adapter.bindToRecyclerView(rvEventType);
    // The listener reads from this dialog's adapter, which holds the filtered list after a search,
    // so the position maps to the item actually shown.
    adapter.setOnItemClickListener((adt, view, position) ->
        onFilterItemClick(adapter, dialog, adt, view, position)
    );
    SearchView searchView = contentView.findViewById(R.id.tv_schedule_type_search);
    // The dialog is dismissed before the camera permission request. If permission is denied a
    // snackbar appears; if it is granted the scanner fragment is pushed, and its presenter is
    // given this fragment's layout id.
    searchView.setOnScanListener(new OnScanListener() {
      @Override
      public void onScan() {
        dialog.dismiss();
        askPermission(new BaseActivity.PermissionCallback() {
          @Override
          public void onDenied(List<String> deniedPermissions) {
            showSnackBarRes(com.zaldator.m18base.R.string.m18base_message_no_camera_permission);
          }

          @Override
          public void onGranted(List<String> acceptedPermissions) {
            SearchScannerFragment fragment = new SearchScannerFragment();
            fragment.setPresenter(new SearchScannerPresenter(fragment, getLayoutId()));
            pushFragment(fragment);
          }
        }, Manifest.permission.CAMERA);
      }
    });
    // Items are rebuilt from the presenter on every text change. Null or empty text restores the
    // full list and returns early. Otherwise codes are matched as case-insensitive substrings:
    // "ab" keeps "LAB1" and "Abc" but not "XYZ". Locale.ROOT keeps the lowercasing independent of
    // the device language.
    searchView.setOnTextChangeListener(new StringCallback2() {
      @Override
      public void onResult(String s) {
        List<ScheduleEventTypeList> list = presenter.buildEventTypeItems();
        List<ScheduleEventTypeList> showlist = new ArrayList<>();
        if (null == s || s.isEmpty()) {
          adapter.setNewData(list);
          return;
        }
        for (ScheduleEventTypeList item : list) {
          if (item.getCode().toLowerCase(Locale.ROOT).
              contains(s.toLowerCase(Locale.ROOT))) {
            showlist.add(item);
          }
        }
        adapter.setNewData(showlist);
        if (showlist.isEmpty()) {
          adapter.setEmptyView(R.layout.m18base_view_recycler_empty);
        }
      }
    });
    // A null or empty query leaves the search box untouched.
    if (null != query && !query.isEmpty()) {
      searchView.setSearchValue(query);
    }
    dialog.setContentView(contentView);
    dialog.show();
  }

  /**
   * requireNonNull throws NullPointerException if the position has no item. The label shows the
   * chosen type's code, and the presenter filters by its id.
   */
  private void onFilterItemClick(ScheduleEventTypeAdapter adapter, BottomSheetDialog dialog,
      BaseQuickAdapter baseQuickAdapter, View view, int position) {
    tvFilter.setText(Objects.requireNonNull(adapter.getItem(position)).getCode());
    presenter.filterByEventType((int) Objects.requireNonNull(adapter.getItem(position)).getId());
    dialog.dismiss();
  }

  /**
   * The Bundle is a snapshot of presenter state when the tap happens: the day, the current type,
   * the type list, the mode, the selected user ids and whether new events are allowed. The
   * receiving side must read the same key strings.
   */
  public final void openDetail(CalendarDay calendarDay) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("scheduleCalendarDay", calendarDay);
    bundle.putParcelable("scheduleEventType", presenter.getCurrentEventType());
    bundle.putParcelableArrayList("scheduleEventTypeList", presenter.getEventTypeArrayList());
    bundle.putBoolean("scheduleType", presenter.isMyScheduleMode());
    bundle.putLongArray("sharedUIds", presenter.getSelectedUserIds());
    bundle.putBoolean("enableNewSchEvent", presenter.isSavingNewAllowed());
    ScheduleDetailFragment fragment = new ScheduleDetailFragment();
    fragment.setArguments(bundle);
    fragment.setPresenter(new ScheduleDetailPresenter(fragment));
    pushFragment(fragment);
  }

  /**
   * Start and end both default to today's date in yyyy-MM-dd form. Only in my-schedule mode is the
   * current user added as the single default attendee; in shared mode the defaultAttIds key is
   * absent.
   */
  public final void openAddEvent() {
    Bundle bundle = new Bundle();
    String date = DateUtil.formatNow("yyyy-MM-dd");
    bundle.putString("defaultStartDate", date);
    bundle.putString("defaultEndDate", date);
    if (presenter.isMyScheduleMode()) {
      long[] defaultAttIds = {QtyMath.getUserId()};
      bundle.putLongArray("defaultAttIds", defaultAttIds);
    }
    ScheduleEventFragment fragment = new ScheduleEventFragment();
    fragment.setArguments(bundle);
    fragment.setPresenter(new SchEventPresenter(fragment));
    pushFragment(fragment);
  }
}
