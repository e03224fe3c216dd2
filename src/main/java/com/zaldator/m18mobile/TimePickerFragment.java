/*
 * Bottom-anchored dialog that lets the user pick a date and time and reports it as epoch
 * milliseconds. Builder fills a TimePickerConfig, build hands that object to a new fragment,
 * createContentView builds the PickerView from it, and the confirm button turns the picker's
 * fields into milliseconds for params.header. The config lives only in the params field, not in
 * fragment arguments, so it is absent after the system recreates the fragment.
 */
package com.zaldator.m18mobile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zaldator.m18base.R;

import java.util.Calendar;
import java.util.List;

public class TimePickerFragment extends DialogFragment implements View.OnClickListener {
    public TimePickerConfig params;
    /**
     * Last confirmed time in milliseconds; 0 until confirmSelection runs.
     */
    public long selectedTime;
    /**
     * Set by createContentView; confirmSelection reads it, so it works only after the dialog
     * content is built.
     */
    public PickerView pickerView;

    public static TimePickerFragment newInstance(TimePickerConfig params) {
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.setParams(params);
        return fragment;
    }

    public static TimePickerFragment create(TimePickerConfig params) {
        return newInstance(params);
    }

    public final void setParams(TimePickerConfig params) {
        this.params = params;
    }

    /**
     * Calendar.clear zeroes every field first, so milliseconds are 0 and unset fields do not keep
     * the current time. The picker month is treated as 1-based: picker month 3 becomes Calendar
     * value 2, March. The result uses the default time zone.
     */
    public void confirmSelection() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, pickerView.getYear());
        calendar.set(Calendar.MONTH, pickerView.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, pickerView.getDay());
        calendar.set(Calendar.HOUR_OF_DAY, pickerView.getHour());
        calendar.set(Calendar.MINUTE, pickerView.getMinute());
        calendar.set(Calendar.SECOND, pickerView.getSecond());

        selectedTime = calendar.getTimeInMillis();

        // Without a callback the selection is still stored and the dialog still closes.
        if (params.header != null) {
            params.header.onTimeSet(TimePickerFragment.this, selectedTime);
        }

        dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel closes without calling the callback; clicks on other view ids are ignored.
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            confirmSelection();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the soft keyboard for the host activity's window, not only the dialog's.
        requireActivity().getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restored by the system without its params and callback: the picker closes itself.
        if (params == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        Dialog mDialog = new Dialog(requireActivity(), R.style.Dialog_NoTitle);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches close the dialog without reporting a time, since only
        // confirmSelection calls onTimeSet.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(createContentView());
        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing is applied on each resume, once the dialog window exists: full width,
        // picker_height tall, pinned to the bottom.
        int height = getResources().getDimensionPixelSize(R.dimen.picker_height);
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        window.setGravity(Gravity.BOTTOM);
    }

    public View createContentView() {
        // Inflated without a parent; params must be non-null here, which onCreateDialog ensures
        // before calling this.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.timepicker_layout, null);

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);

        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_sure);
        tvConfirm.setOnClickListener(this);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        View toolbar = view.findViewById(R.id.toolbar);

        tvTitle.setText(params.title);
        tvCancel.setText(params.cancelText);
        tvConfirm.setText(params.confirmText);

        toolbar.setBackgroundColor(params.toolbarColor);

        pickerView = new PickerView(view, params);

        return view;
    }

    /**
     * Each setter writes one TimePickerConfig field and returns the builder for chaining. The
     * field written follows each assignment rather than the setter name: setHourText fills
     * dayLabel, setMonthText fills hourLabel, setHeaderText fills monthLabel and setCurrentColor
     * fills textSize.
     */
    public static class Builder {
        public TimePickerConfig params = new TimePickerConfig();

        public Builder setDisplayFormat(String displayFormat) {
            params.yearLabel = displayFormat;
            return this;
        }

        public Builder setCallback(TimeSetListener callback) {
            params.header = callback;
            return this;
        }

        public Builder setCancelText(String text) {
            params.cancelText = text;
            return this;
        }

        /**
         * Each millis value is turned into a DateParts when the setter is called.
         */
        public Builder setMinMillis(long millis) {
            params.minDate = new DateParts(millis);
            return this;
        }

        public Builder setHourText(String text) {
            params.dayLabel = text;
            return this;
        }

        public Builder setMonthText(String text) {
            params.hourLabel = text;
            return this;
        }

        public Builder setMaxMillis(long millis) {
            params.maxDate = new DateParts(millis);
            return this;
        }

        public Builder setCurrentMillis(long millis) {
            params.selectedDate = new DateParts(millis);
            return this;
        }

        public Builder setMinuteText(String text) {
            params.minuteLabel = text;
            return this;
        }

        public Builder setItems(@NonNull List<PickerItem> items) {
            params.monthItems = items;
            return this;
        }

        public Builder setHeaderText(String text) {
            params.monthLabel = text;
            return this;
        }

        public Builder setThemeStyle(ValueKind themeStyle) {
            params.monthRange = themeStyle;
            return this;
        }

        public Builder setUnitText(String text) {
            params.secondLabel = text;
            return this;
        }

        public Builder setSureText(String text) {
            params.confirmText = text;
            return this;
        }

        public Builder setBackgroundColor(int toolbarColor) {
            params.toolbarColor = toolbarColor;
            return this;
        }

        public Builder setTitleText(String text) {
            params.title = text;
            return this;
        }

        public Builder setType(DateFormatType font) {
            params.font = font;
            return this;
        }

        public Builder setCurrentColor(int textSize) {
            params.textSize = textSize;
            return this;
        }

        /**
         * The fragment receives this same config object, not a copy, so setter calls after build
         * still change it.
         */
        public TimePickerFragment build() {
            return TimePickerFragment.create(params);
        }
    }
}
