/*
 * Shows a read-only leave calendar for the current module. Five day decorators draw its marks, and
 * their data comes from a LeaveCalendarView presenter. initPresenterView wires the back button,
 * title, swipe refresh and calendar listeners. A refresh asks the presenter to select the
 * calendar's current date, a month change asks it to mark that month's day, and a tapped day opens
 * a detail screen only if the presenter reports it as decorated. onFragmentShown calls
 * showProgress, which reads the presenter's collections into the decorators, so a presenter must
 * be set before the fragment is shown.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.DayView;
import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.m18base.custom.view.VerticalSwipeRefreshLayout;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18mobile.ApvLeaveDecorator;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.CalendarHighlightDecorator;
import com.zaldator.m18mobile.HolidayDecorator;
import com.zaldator.m18mobile.LeaveCalendarView;
import com.zaldator.m18mobile.LeaveListPresenter;
import com.zaldator.m18mobile.LoadingView;
import com.zaldator.m18mobile.LeaveDecorator;
import com.zaldator.m18mobile.SelectedDayDecorator;

public class LeaveEnquiryFragment extends BaseFragment3 implements LoadingView {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.srl_refresh)
  public VerticalSwipeRefreshLayout srlRefresh;
  @BindView(R.id.calendar_view)
  public MaterialCalendarView calendarView;

  /**
   * The five decorators are created once per fragment and handed to the calendar together in
   * initPresenterView; showProgress later replaces their data in place rather than creating new
   * decorators.
   */
  public SelectedDayDecorator dayHighlighter = new SelectedDayDecorator();
  public HolidayDecorator holidayDecorator = new HolidayDecorator();
  public ApvLeaveDecorator weekendDecorator = new ApvLeaveDecorator();
  public LeaveDecorator leaveStatusDecorator = new LeaveDecorator();
  public CalendarHighlightDecorator todayDecorator = new CalendarHighlightDecorator();

  public LeaveCalendarView presenter;

  public void setPresenter(LeaveCalendarView presenter) {
    this.presenter = presenter;
  }

  @Override
  public LeaveCalendarView getPresenter() {
    return presenter;
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18leaveessp_fragment_leave_enquiry;
  }

  @Override
  public void onFragmentShown() {
    super.onFragmentShown();
    showProgress();
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClicked);
    tvTitle.setText(getModuleName());

    srlRefresh.setColorSchemeResources(R.color.colorPrimary);
    // The refresh listener is attached only when a presenter is already set, because
    // onRefreshRequested dereferences it; without a presenter, pulling down has no listener.
    if (presenter != null) {
      srlRefresh.setOnRefreshListener(this::onRefreshRequested);
    }

    calendarView.setReadOnly(true);
    calendarView.setSelectionMode(2);
    calendarView.K();

    calendarView.l(dayHighlighter, holidayDecorator, weekendDecorator,
            todayDecorator, leaveStatusDecorator);
    calendarView.setOnDateClickListener(this::onDateClicked);
    // The month listener is guarded like the refresh listener, since onMonthChanged also calls the
    // presenter directly.
    if (presenter != null) {
      calendarView.setOnMonthChangedListener(this::onMonthChanged);
    }
  }

  private void onBackClicked(View view) {
    allowsBackPress();
  }

  private void onRefreshRequested() {
    presenter.selectDay(calendarView.getCurrentDate());
  }

  private void onDateClicked(DayView dayView, CalendarDay day, boolean isAvailable) {
    openLeaveDateDetail(day);
  }

  private void onMonthChanged(MaterialCalendarView widget, CalendarDay calendarDay) {
    presenter.markDay(calendarDay);
  }

  /**
   * The detail screen gets its own LeaveListPresenter, built from the presenter's day range for
   * the tapped day; a tap on a day the presenter does not report as decorated does nothing.
   */
  public final void openLeaveDateDetail(CalendarDay day) {
    if (presenter.isDecorated(day)) {
      LeaveDateDetailFragment fragment = new LeaveDateDetailFragment();
      fragment.setPresenter(new LeaveListPresenter(fragment, presenter.getDayRange(day)));
      pushFragment(fragment);
    }
  }

  @Override
  public void showProgress() {
    // Each decorator receives one of the presenter's collections, and all five are set before the
    // calendar call that ends the method.
    dayHighlighter.setData(presenter.getSelectedDays());
    holidayDecorator.setHolidays(presenter.getMarkedDays());
    weekendDecorator.setLeaveDays(presenter.getApvLeaveMap());
    leaveStatusDecorator.setPendingDetails(presenter.getHolidayMap());
    todayDecorator.setDayOrders(presenter.getLeaveRangeMap());
    calendarView.D();
  }

  @Override
  public void hideProgress() {
    // Only the swipe spinner changes here and in refreshPage; the calendar and decorator data are
    // left untouched.
    srlRefresh.setRefreshing(true);
  }

  @Override
  public void refreshPage() {
    srlRefresh.setRefreshing(false);
  }

  @Override
  public void refreshView() {
    super.refreshView();
    // The base refresh runs first, then the presenter's selection is cleared.
    presenter.clearSelection();
  }
}
