/*
 * Stand-in for material-calendarview's MaterialCalendarView (the app's renamed copy, com.cyvoria.mcalendarview,
 * is not in the tree and no registry serves the library): a month grid with previous/next buttons, day selection
 * (none, single, multiple) and day decorators. The letter methods are the names the app's callers use:
 * K and C remove the decorators, l and j add them, D re-applies them.
 */
package com.cyvoria.mcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zaldator.m18mobile.DayDecorator;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialCalendarView extends LinearLayout {

    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;

    public interface OnDateClickListener {
        void onDateClick(DayView view, CalendarDay day, boolean selected);
    }

    public interface OnDateLongClickListener {
        void onDateLongClick(DayView view, CalendarDay day, boolean selected);
    }

    /** Asked before a tap changes a day's selection; false keeps it as it is. */
    public interface OnBeforeDateSelectListener {
        boolean onBeforeDateSelect(MaterialCalendarView widget, CalendarDay day, boolean selected);
    }

    public interface OnDateChangedListener {
        void onDateChanged(MaterialCalendarView widget, CalendarDay day, boolean selected);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(MaterialCalendarView widget, CalendarDay firstDayOfMonth);
    }

    private final TextView title;
    private final List<DayView> cells = new ArrayList<>();
    private final List<DayDecorator> decorators = new ArrayList<>();
    private final List<CalendarDay> selectedDates = new ArrayList<>();
    private final c facade = new c();
    /** Texts of days (by the day's start in millis) given with a decorator; shown as the cell's description. */
    private final Map<Long, String> dayTexts = new HashMap<>();
    private CalendarDay currentMonth;
    private boolean readOnly;
    private int selectionMode = SELECTION_MODE_SINGLE;
    private OnDateClickListener dateClickListener;
    private OnDateLongClickListener dateLongClickListener;
    private OnBeforeDateSelectListener beforeDateSelectListener;
    private OnDateChangedListener dateChangedListener;
    private OnMonthChangedListener monthChangedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = headerButton("<");
        previous.setContentDescription("Previous month");
        previous.setOnClickListener(v -> goToPrevious());
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(previous);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView next = headerButton(">");
        next.setContentDescription("Next month");
        next.setOnClickListener(v -> goToNext());
        header.addView(next);
        addView(header);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                DayView cell = new DayView(context);
                cell.setPadding(0, 12, 0, 12);
                cell.setOnClickListener(v -> onCellClick((DayView) v));
                cell.setOnLongClickListener(v -> onCellLongClick((DayView) v));
                week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                cells.add(cell);
            }
            addView(week);
        }
        CalendarDay today = CalendarDay.today();
        currentMonth = CalendarDay.from(today.getYear(), today.getMonth(), 1);
        refresh();
    }

    private TextView headerButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setPadding(24, 12, 24, 12);
        button.setClickable(true);
        return button;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        if (mode == SELECTION_MODE_NONE) {
            selectedDates.clear();
        } else if (mode == SELECTION_MODE_SINGLE && selectedDates.size() > 1) {
            selectedDates.subList(0, selectedDates.size() - 1).clear();
        }
        refresh();
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        dateClickListener = listener;
    }

    public void setOnDateLongClickListener(OnDateLongClickListener listener) {
        dateLongClickListener = listener;
    }

    public void setBeforeDateSelectListener(OnBeforeDateSelectListener listener) {
        beforeDateSelectListener = listener;
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        dateChangedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    /** Shows the month of this day; the month listener hears of it when the month changes. */
    public void setCurrentDate(CalendarDay day) {
        if (day == null) {
            return;
        }
        CalendarDay month = CalendarDay.from(day.getYear(), day.getMonth(), 1);
        boolean changed = !month.equals(currentMonth);
        currentMonth = month;
        refresh();
        if (changed && monthChangedListener != null) {
            monthChangedListener.onMonthChanged(this, currentMonth);
        }
    }

    /** The first day of the month shown. */
    public CalendarDay getCurrentDate() {
        return currentMonth;
    }

    public String getCurrentYear() {
        return String.valueOf(currentMonth.getYear());
    }

    public String getCurrentMonthDesc() {
        return new DateFormatSymbols().getMonths()[currentMonth.getMonth()];
    }

    public void goToPrevious() {
        setCurrentDate(CalendarDay.from(currentMonth.getYear(), currentMonth.getMonth() - 1, 1));
    }

    public void goToNext() {
        setCurrentDate(CalendarDay.from(currentMonth.getYear(), currentMonth.getMonth() + 1, 1));
    }

    public void setSelectedDateList(List<CalendarDay> days) {
        selectedDates.clear();
        if (days != null) {
            selectedDates.addAll(days);
        }
        refresh();
    }

    public List<CalendarDay> getSelectedDates() {
        return new ArrayList<>(selectedDates);
    }

    public void K() {
        decorators.clear();
        dayTexts.clear();
        refresh();
    }

    public void C() {
        K();
    }

    public void l(DayDecorator... add) {
        decorators.addAll(Arrays.asList(add));
        refresh();
    }

    public void j(DayDecorator decorator) {
        l(decorator);
    }

    /** Adds a decorator together with the texts of days (keyed by the day's start in millis); they replace earlier ones. */
    public void j(DayDecorator decorator, Map<Long, String> texts) {
        dayTexts.clear();
        if (texts != null) {
            dayTexts.putAll(texts);
        }
        l(decorator);
    }

    public void D() {
        refresh();
    }

    /** The cell of this day when the shown month's grid holds it, else null. */
    public DayView getDayView(CalendarDay day) {
        for (DayView cell : cells) {
            if (cell.getDate().equals(day)) {
                return cell;
            }
        }
        return null;
    }

    private void onCellClick(DayView cell) {
        CalendarDay day = cell.getDate();
        boolean selected = selectedDates.contains(day);
        if (!readOnly && selectionMode != SELECTION_MODE_NONE) {
            boolean select = !selected;
            if (beforeDateSelectListener == null || beforeDateSelectListener.onBeforeDateSelect(this, day, select)) {
                if (select && selectionMode == SELECTION_MODE_SINGLE) {
                    selectedDates.clear();
                }
                if (select) {
                    selectedDates.add(day);
                } else {
                    selectedDates.remove(day);
                }
                selected = select;
                refresh();
                if (dateChangedListener != null) {
                    dateChangedListener.onDateChanged(this, day, select);
                }
            }
        }
        if (dateClickListener != null) {
            dateClickListener.onDateClick(cell, day, selected);
        }
    }

    private boolean onCellLongClick(DayView cell) {
        if (dateLongClickListener == null) {
            return false;
        }
        dateLongClickListener.onDateLongClick(cell, cell.getDate(), selectedDates.contains(cell.getDate()));
        return true;
    }

    /** Lays out the shown month (weeks from Sunday) and applies the selection and the decorators. */
    private void refresh() {
        title.setText(getCurrentMonthDesc() + " " + getCurrentYear());
        Calendar start = currentMonth.getCalendar();
        // The grid here always starts on the Sunday on or before the 1st, whereas
        // material-calendarview starts its weeks on the locale's first day of the week unless a
        // first day is set; for example, a month whose 1st is a Wednesday (DAY_OF_WEEK 4) goes
        // back 4 - 1 = 3 days, so it shows three leading days of the previous month.
        start.add(Calendar.DAY_OF_MONTH, -(start.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (DayView cell : cells) {
            CalendarDay day = CalendarDay.from(start);
            boolean inMonth = day.getMonth() == currentMonth.getMonth() && day.getYear() == currentMonth.getYear();
            cell.setDay(day, inMonth);
            facade.reset();
            for (DayDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            SpannableString text = new SpannableString(String.valueOf(day.getDay()));
            for (Object span : facade.spans) {
                text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cell.setText(text);
            cell.setContentDescription(facade.label != null ? facade.label : dayTexts.get(day.getDate().getTime()));
            cell.setSelected(selectedDates.contains(day));
            cell.setTextColor(inMonth ? Color.BLACK : Color.LTGRAY);
            if (cell.isSelected()) {
                // Selected days always get this fixed colour in this stub, whereas
                // material-calendarview draws its selection in the theme's accent colour or in a
                // colour set with setSelectionColor.
                cell.setBackgroundColor(Color.rgb(0x42, 0x85, 0xF4));
            } else if (facade.backgroundColorRes != 0) {
                cell.setBackgroundColor(ContextCompat.getColor(getContext(), facade.backgroundColorRes));
            } else {
                cell.setBackgroundColor(Color.TRANSPARENT);
            }
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
