package com.zaldator.m18mobile;

import android.view.View;
import android.widget.NumberPicker;

import com.zaldator.m18base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheels of the time picker: year, month, day, hour, minute and second, each a NumberPicker filled with the
 * options TimeOptionGenerator gives for the coarser picks; the config's format decides which wheels show. A turned
 * wheel fills the finer wheels again, keeping their picks where the new range still has them.
 */
public class PickerView {
    public final TimePickerConfig params;
    public final TimeOptionGenerator options;
    public final NumberPicker[] wheels = new NumberPicker[6];
    public final List<List<PickerItem>> items = new ArrayList<>();

    public PickerView(View view, TimePickerConfig params) {
        this.params = params;
        this.options = new TimeOptionGenerator(params);
        int[] ids = {R.id.np_year, R.id.np_month, R.id.np_day, R.id.np_hour, R.id.np_minute, R.id.np_second};
        boolean[] shown = columns(params.font);
        for (int i = 0; i < 6; i++) {
            final int column = i;
            wheels[i] = view.findViewById(ids[i]);
            wheels[i].setVisibility(shown[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> fill(column + 1));
            items.add(new ArrayList<>());
        }
        DateParts start = params.selectedDate;
        int[] wanted = {start.year, start.month, start.day, start.hour, start.minute, start.second};
        for (int i = 0; i < 6; i++) {
            set(i, options(i), wanted[i]);
        }
    }

    /** Which wheels a format shows: year, month, day, hour, minute, second. */
    public static boolean[] columns(DateFormatType type) {
        switch (type) {
            case YEAR_MONTH_DAY:
                return new boolean[]{true, true, true, false, false, false};
            case HOUR_MIN:
                return new boolean[]{false, false, false, true, true, false};
            case HOUR_MIN_SECOND:
                return new boolean[]{false, false, false, true, true, true};
            case MONTH_DAY_HOUR_MIN:
                return new boolean[]{false, true, true, true, true, false};
            case YEAR_MONTH:
                return new boolean[]{true, true, false, false, false, false};
            case YEAR:
                return new boolean[]{true, false, false, false, false, false};
            default:
                return new boolean[]{true, true, true, true, true, true};
        }
    }

    private List<PickerItem> options(int column) {
        switch (column) {
            case 0:
                return options.getYearOptions();
            case 1:
                return options.getMonthOptions(getYear());
            case 2:
                return options.getDayOptions(getYear(), getMonth());
            case 3:
                return options.getHourOptions(getYear(), getMonth(), getDay());
            case 4:
                return options.getMinuteOptions(getYear(), getMonth(), getDay(), getHour());
            default:
                return options.getSecondOptions(getYear(), getMonth(), getDay(), getHour(), getMinute());
        }
    }

    /** Fills the wheels from this column on, each keeping its pick when its new options still hold it. */
    private void fill(int from) {
        for (int i = from; i < 6; i++) {
            set(i, options(i), value(i));
        }
    }

    private void set(int column, List<PickerItem> list, int wanted) {
        NumberPicker wheel = wheels[column];
        items.set(column, list);
        String[] texts = new String[Math.max(1, list.size())];
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            texts[i] = list.get(i).getText();
            if (list.get(i).getValue() <= wanted) {
                index = i; // the wanted value, or the nearest below it
            }
        }
        if (list.isEmpty()) {
            texts[0] = "";
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(index);
    }

    private int value(int column) {
        List<PickerItem> list = items.get(column);
        return list.isEmpty() ? 0 : list.get(wheels[column].getValue()).getValue();
    }

    public int getYear() {
        return value(0);
    }

    public int getMonth() {
        return value(1);
    }

    public int getDay() {
        return value(2);
    }

    public int getHour() {
        return value(3);
    }

    public int getMinute() {
        return value(4);
    }

    public int getSecond() {
        return value(5);
    }
}
