package com.zaldator.m18mobile;

import android.content.Context;

import com.zaldator.m18base.R;

/**
 * Builds the bottom time picker the form fields open: it starts at the given time, shows the columns of the given
 * format, and hands the confirmed time to the listener.
 */
public final class DatePickerBuilder {
    private final TimePickerFragment.Builder builder = new TimePickerFragment.Builder();

    private DatePickerBuilder(Context context, long millis) {
        builder.setCurrentMillis(millis)
                .setTitleText(context.getString(R.string.m18base_title_pick_time))
                .setCancelText(context.getString(R.string.m18base_btn_cancel))
                .setSureText(context.getString(R.string.m18base_btn_confirm))
                .setBackgroundColor(context.getResources().getColor(R.color.m18core_title_bar));
        // the columns show plain numbers, no unit labels
        builder.setDisplayFormat("").setHeaderText("").setHourText("").setMonthText("").setMinuteText("").setUnitText("");
    }

    public static DatePickerBuilder create(Context context, long millis) {
        return new DatePickerBuilder(context, millis);
    }

    public DatePickerBuilder setType(DateFormatType type) {
        builder.setType(type);
        return this;
    }

    public DatePickerBuilder setOnDateSetListener(TimeSetListener listener) {
        builder.setCallback(listener);
        return this;
    }

    public TimePickerFragment build() {
        return builder.build();
    }
}
