/*
 * Shows a one-month attendance calendar with a result list beneath it and a regulation filter,
 * driven by a CalendarContract presenter that must be set before initPresenterView. Tapping a day
 * passes it to presenter.onDateSelected. onAttendanceLoaded fills the list, while onNamesLoaded
 * empties it and redecorates the calendar with days the presenter reports as enabled. When the
 * calendar reports a new month, or one is chosen in the year-month picker, the year and month
 * header is updated and presenter.onDateUnselected is called. Filter results arrive as
 * AttRegulaSearchEvent on the main thread, and only events whose request id equals this fragment's
 * hashCode are handled.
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
import com.zaldator.m18leaveessp.adapter.AttendanceResultAdapter;
import com.zaldator.m18leaveessp.model.AttRegula;
import com.zaldator.m18leaveessp.model.AttendanceResult;
import com.zaldator.m18mobile.AttRegulaSearchEvent;
import com.zaldator.m18mobile.AttendanceView;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.CalendarContract;
import com.zaldator.m18mobile.DayDecorator;
import com.zaldator.m18mobile.DateFormatType;
import com.zaldator.m18mobile.DatePickerBuilder;
import com.zaldator.m18mobile.DateUtils2;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.ThrottledClickListener;
import com.zaldator.m18mobile.TimePickerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class EmpAttendanceResultFragment extends BaseFragment3 implements AttendanceView {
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
    @BindView(R.id.iv_refresh)
    public ImageView ivRefresh;
    @BindView(R.id.tv_filter)
    public TextView tvFilter;
    @BindView(R.id.iv_filter)
    public ImageView ivFilter;


    public CalendarContract presenter;
    public AttendanceResultAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_fragment_emp_leave_attendance_result_calendar;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(R.string.m18leaveessp_e_attendance_result);

        // Tapping either the year label or the month label opens the same year-month picker.
        tvMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthPicker();
            }
        });

        // The filter label starts as all, which matches the label onAttRegulaSearchEvent sets for
        // an empty regulation selection.
        tvFilter.setText(getString(R.string.m18leaveessp_all));
        tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthPicker();
            }
        });
        mcvCalendar.C();
        mcvCalendar.setSelectionMode(1);
        mcvCalendar.setReadOnly(false);
        mcvCalendar.setNestedScrollingEnabled(true);
        mcvCalendar.setOnDateClickListener(this::onDayClick);
        // Returning false lets the calendar still handle the touch itself.
        mcvCalendar.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keep the parent from taking over drags on the calendar
                if (event.getAction() == MotionEvent.ACTION_MOVE)
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        ivRefresh.setOnClickListener(this::onRefreshClick);

        attendanceResult.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The list starts empty; onAttendanceLoaded and onNamesLoaded replace its data.
        adapter = new AttendanceResultAdapter(null);
        adapter.bindToRecyclerView(attendanceResult);
        mcvCalendar.setOnMonthChangedListener(this::onMonthChanged);

        presenter.clearSelection();

        // Filter taps reach presenter.showLoading through onSafeClick rather than onClick.
        ivFilter.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                presenter.showLoading();
            }
        });
    }

    @Override
    public CalendarContract getPresenter() {
        return presenter;
    }

    public void setPresenter(CalendarContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttendanceLoaded(List<AttendanceResult> result) {
        adapter.resetLastValues();
        adapter.setNewData(result);
    }

    @Override
    public void onNamesLoaded(HashMap<Long, String> names) {
        mcvCalendar.setSelectionMode(1);
        adapter.setNewData(new ArrayList<>());
        // shouldDecorate defers to presenter.isDateEnabled and decorate changes nothing. Both are
        // handed to the calendar together with the names map, after the list has been emptied.
        mcvCalendar.j(new DayDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                return presenter.isDateEnabled(day);
            }

            @Override
            public void decorate(c view) {
            }
        }, names);
    }

    @Override
    public void refreshView() {
        // The header is brought up to date before the base refresh runs.
        updateHeader();
        super.refreshView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void selectDay(CalendarDay day) {
        presenter.onDateSelected(day);
    }

    public void showMonthPicker() {
        // The picker opens on the calendar's current month and returns the chosen date as a long
        // to onMonthPicked.
        DatePickerBuilder builder = DatePickerBuilder.create(context, mcvCalendar.getCurrentDate().f().getTime())
                .setType(DateFormatType.YEAR_MONTH)
                .setOnDateSetListener((picker, date) -> onMonthPicked(picker, date));

        builder.build().show(requireActivity().getSupportFragmentManager(), "PickerDialogTag");
    }

    public void resetAttendance() {
        // Empties the list through onAttendanceLoaded, which also resets the adapter, then clears
        // the presenter's selection.
        onAttendanceLoaded(new ArrayList<>());
        presenter.clearSelection();
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    private void onDayClick(DayView widget, CalendarDay day, boolean clicked) {
        selectDay(day);
    }

    private void onMonthPicked(TimePickerFragment pickerDialog, long date) {
        // The picked date is cut down to its year and month, and the calendar then moves to day 1
        // of that month.
        final String yearMonth = DateUtils2.formatMillis(date, "yyyy-MM");
        // yearMonth has the form yyyy-MM, so the year is characters 0–3 and the month is characters 5–6.
        // The month is passed one lower; for example, "07" becomes 6.
        final CalendarDay newDate = CalendarDay.b(Integer.parseInt(yearMonth.substring(0, 4)), Integer.parseInt(yearMonth.substring(5, 7)) - 1, 1);
        mcvCalendar.setCurrentDate(newDate);
        updateHeader();
        presenter.onDateUnselected(newDate);
    }

    private void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        updateHeader();
        // Selection mode is set to 0 here, and also on refresh and on filter results;
        // onNamesLoaded sets it back to 1. A null date skips the presenter call.
        mcvCalendar.setSelectionMode(0);
        if (date != null) {
            presenter.onDateUnselected(date);
        }
    }

    /**
     * Reads the year and month labels from the calendar's current page and reports that date to
     * presenter.onDateUnselected. Every header update therefore also notifies the presenter,
     * including the one in refreshView.
     */
    public final void updateHeader() {
        tvYear.setText(mcvCalendar.getCurrentYear());
        tvMonth.setText(mcvCalendar.getCurrentMonthDesc());
        presenter.onDateUnselected(mcvCalendar.getCurrentDate());
    }

    private void onRefreshClick(View view) {
        mcvCalendar.setSelectionMode(0);
        resetAttendance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttRegulaSearchEvent(AttRegulaSearchEvent event) {
        // Only handle results requested by this screen
        if (this.hashCode() != event.getRequestId())
            return;

        mcvCalendar.setSelectionMode(0);
        final List<AttRegula> regulas = event.getRegulas();
        // An empty selection sends an empty id string to the presenter and shows all as the filter
        // label.
        if (regulas.isEmpty()) {
            presenter.showRegulations("", regulas);
            tvFilter.setText(getString(R.string.m18leaveessp_all));
        } else {
            final StringBuilder builder = new StringBuilder();
            final StringBuilder descBuilder = new StringBuilder();
            // Ids and descriptions are joined with commas and no trailing comma. For example, ids
            // 3 and 7 give "3,7", and the label lists each getDescAndCode value in the same order.
            for (int i = 0; i < regulas.size(); i++) {
                builder.append(regulas.get(i).getId());
                if (i < regulas.size() - 1)
                    builder.append(",");

                descBuilder.append(regulas.get(i).getDescAndCode());
                if (i < regulas.size() - 1)
                    descBuilder.append(",");
            }
            tvFilter.setText(String.valueOf(descBuilder));
            presenter.showRegulations(String.valueOf(builder), regulas);
        }
    }
}
