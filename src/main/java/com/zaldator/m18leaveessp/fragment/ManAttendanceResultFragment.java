/*
 * Shows a manager's monthly attendance calendar above a list of attendance results, with a year
 * and month header, a user lookup and a regulation filter, all driven by a CalendarPresenter.
 * initPresenterView wires the listeners, creates the list adapter and asks the presenter to load
 * attendance. The presenter answers through CalendarView callbacks such as showResultMarks,
 * showAttendanceResults and showUserName. Month changes, picker choices and header refreshes all
 * report the visible month back to the presenter. Lookup and filter results arrive as EventBus
 * events, are accepted only when they carry this fragment's hash code, and reset the selection
 * mode before reaching the presenter.
 */
package com.zaldator.m18leaveessp.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.DayView;
import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.cyvoria.mcalendarview.c;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.adapter.ManAttendanceResultAdapter;
import com.zaldator.m18leaveessp.model.AttRegula;
import com.zaldator.m18leaveessp.model.AttendanceResult;
import com.zaldator.m18mobile.AttRegulaSearchEvent;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.CalendarPresenter;
import com.zaldator.m18mobile.CalendarView;
import com.zaldator.m18mobile.DateFormatType;
import com.zaldator.m18mobile.DateUtils2;
import com.zaldator.m18mobile.DatePickerBuilder;
import com.zaldator.m18mobile.LookupResultEvent;
import com.zaldator.m18mobile.ThrottledClickListener;
import com.zaldator.m18mobile.TimePickerFragment;
import com.zaldator.m18mobile.DayDecorator;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ManAttendanceResultFragment extends BaseFragment3 implements CalendarView {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.mcv_calendar)
  public MaterialCalendarView mcvCalendar;
  @BindView(R.id.tv_year)
  public TextView tvYear;
  @BindView(R.id.tv_month)
  public TextView tvMonth;
  @BindView(R.id.attendance_result)
  public RecyclerView attendanceResult;
  public ManAttendanceResultAdapter attendanceAdapter;
  @BindView(R.id.iv_refresh)
  public ImageView ivRefresh;
  @BindView(R.id.iv_lookup)
  public ImageView ivLookup;
  @BindView(R.id.tv_user)
  public TextView tvUser;
  @BindView(R.id.tv_filter)
  public TextView tvFilter;
  @BindView(R.id.iv_filter)
  public ImageView ivFilter;

  /**
   * Must be set before initPresenterView runs, since that method reads getLookupSummary and calls
   * refreshAttendance on it right away.
   */
  public CalendarPresenter presenter;

  public void setPresenter(CalendarPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public CalendarPresenter getPresenter() {
    return this.presenter;
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18leaveessp_fragment_man_attendance_result;
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClicked);
    tvTitle.setText(R.string.m18leaveessp_m_attendance_result);
    tvFilter.setText(getString(R.string.m18leaveessp_all));

    mcvCalendar.C();
    mcvCalendar.setSelectionMode(1);
    mcvCalendar.setReadOnly(false);
    mcvCalendar.setNestedScrollingEnabled(false);
    mcvCalendar.setOnDateClickListener(this::onDateClicked);
    tvMonth.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showMonthPicker();
      }
    });
    tvYear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showMonthPicker();
      }
    });
    // On a move the parent is told not to intercept, so a drag inside the calendar is not taken
    // over by a scrolling parent; returning false leaves the calendar's own touch handling in
    // place.
    mcvCalendar.setOnTouchListener(new View.OnTouchListener() {
      @SuppressLint("ClickableViewAccessibility")
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
          view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
      }
    });
    ivFilter.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onSafeClick(View view) {
        presenter.openRegulaList();
      }
    });
    ivLookup.setOnClickListener(this::onLookupClicked);
    tvUser.setText(presenter.getLookupSummary());
    ivRefresh.setOnClickListener(this::onRefreshClicked);

    attendanceResult.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
            false));
    attendanceResult.getLayoutManager().setAutoMeasureEnabled(false);
    // The adapter starts with no data; rows arrive later through showAttendanceResults.
    attendanceAdapter = new ManAttendanceResultAdapter(null);
    attendanceAdapter.bindToRecyclerView(attendanceResult);
    presenter.refreshAttendance();
    mcvCalendar.setOnMonthChangedListener(this::onMonthChanged);
  }

  private void onBackClicked(View view) {
    allowsBackPress();
  }

  private void onDateClicked(DayView dayView, CalendarDay day, boolean isAvailable) {
    onDaySelected(day);
  }

  public void onDaySelected(CalendarDay day) {
    presenter.onDateSelected(day);
  }

  private void onLookupClicked(View view) {
    presenter.showLookupSearch();
  }

  private void onRefreshClicked(View view) {
    // Refresh sets selection mode 0 before reloading, as the month and event paths do;
    // showResultMarks sets mode 1 again once the presenter delivers marks.
    mcvCalendar.setSelectionMode(0);
    reloadData();
  }

  private void onMonthChanged(MaterialCalendarView widget, CalendarDay calendarDay) {
    updateHeader();
    mcvCalendar.setSelectionMode(0);
    // A null day skips only this call; updateHeader above has already reported the calendar's
    // current date to the presenter.
    if (calendarDay != null) {
      presenter.onMonthChanged(calendarDay);
    }
  }

  /**
   * Reads the calendar's current year and month into the header and reports its current date to
   * the presenter. As a result, onMonthChanged and onMonthPicked each notify the presenter once
   * here and once more themselves.
   */
  public final void updateHeader() {
    tvYear.setText(mcvCalendar.getCurrentYear());
    tvMonth.setText(mcvCalendar.getCurrentMonthDesc());
    presenter.onMonthChanged(mcvCalendar.getCurrentDate());
  }

  public void showMonthPicker() {
    // The picker opens at the month the calendar shows and offers year and month only; its choice
    // comes back through onMonthPicked.
    DatePickerBuilder
            .create(context, mcvCalendar.getCurrentDate().f().getTime())
            .setType(DateFormatType.YEAR_MONTH)
            .setOnDateSetListener(this::onMonthPicked)
            .build()
            .show(requireActivity().getSupportFragmentManager(), "PickerDialogTag");
  }

  private void onMonthPicked(TimePickerFragment timePickerFragment, long timeMillis) {
    // The chosen time is formatted as year-month. Characters 0 to 4 give the year and characters 5
    // to 7 the month; when the month digits are 03, the month argument is 2, and the day is always
    // 1.
    String dateStr = DateUtils2.formatMillis(timeMillis, "yyyy-MM");
    CalendarDay day = CalendarDay.b(Integer.parseInt(dateStr.substring(0, 4)),
            Integer.parseInt(dateStr.substring(5, 7)) - 1, 1);
    mcvCalendar.setCurrentDate(day);
    updateHeader();
    presenter.onMonthChanged(day);
  }

  @Override
  public void showUserName(String userName) {
    tvUser.setText(userName);
  }

  @Override
  public void reloadData() {
    presenter.refreshAttendance();
  }

  @Override
  public void showAttendanceResults(List<AttendanceResult> data) {
    attendanceAdapter.resetLastLog();
    attendanceAdapter.setNewData(data);
  }

  @Override
  public void showResultMarks(HashMap<Long, String> logResultMap) {
    // The list is emptied and selection mode 1 is restored before the calendar gets the new marks,
    // so the previous day's rows stay hidden until a day is picked.
    mcvCalendar.setSelectionMode(1);
    showAttendanceResults(new ArrayList<>());
    mcvCalendar.j(new DayDecorator() {
      @Override
      public boolean shouldDecorate(CalendarDay day) {
        // Whether a day is decorated is decided by asking the presenter's isMarked; decorate below
        // leaves the view unchanged.
        return getPresenter().isMarked(day);
      }

      @Override
      public void decorate(c view) {
      }
    }, logResultMap);
  }

  @Override
  public void refreshView() {
    // The header is refreshed, which also reports the current month to the presenter, before the
    // base refresh runs.
    updateHeader();
    super.refreshView();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLookupSearchMultipleEvent(LookupResultEvent event) {
    // Lookup results requested by other screens are ignored by comparing the requester hash with
    // this fragment's hashCode.
    if (event.getRequesterHashCode() != hashCode()) {
      return;
    }
    mcvCalendar.setSelectionMode(0);
    presenter.onSearchResult(event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAttRegulaSearchEvent(AttRegulaSearchEvent event) {
    if (hashCode() == event.getRequestId()) {
      mcvCalendar.setSelectionMode(0);
      List<AttRegula> attRegulas = event.getRegulas();
      // An empty selection sends an empty id string to the presenter and restores the "all" filter
      // label.
      if (attRegulas.isEmpty()) {
        presenter.onRegulaChanged("", attRegulas);
        tvFilter.setText(getString(R.string.m18leaveessp_all));
      } else {
        StringBuilder ids = new StringBuilder();
        StringBuilder descCode = new StringBuilder();
        // For two regulations with ids 4 and 7, ids becomes "4,7" with no trailing comma. The
        // label instead gets a comma after every entry, so two entries give "A,B,".
        for (int i = 0; i < attRegulas.size(); i++) {
          ids.append(attRegulas.get(i).getId());
          if (i < attRegulas.size() - 1) {
            ids.append(",");
          }
          descCode.append(attRegulas.get(i).getDescAndCode()).append(",");
        }
        tvFilter.setText(String.valueOf(descCode));
        presenter.onRegulaChanged(String.valueOf(ids), attRegulas);
      }
    }
  }
}
