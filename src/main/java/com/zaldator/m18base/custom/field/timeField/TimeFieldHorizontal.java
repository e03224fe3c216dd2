/*
 * A horizontal form row that shows a label and a date or time value, and opens a picker when the
 * row or the label is tapped. initView inflates the layout, binds the child views and wires the
 * taps. The DateFormatType in type chooses which picker opens. Each picker pre-selects the date
 * parsed from the displayed text, or the current time if it cannot parse it. It formats the chosen
 * date and lets BeforeDateSelectListener veto it, then stores the raw string in value, shows it
 * masked when fieldRight is CENSORED, and notifies OnDateSelectListener. setFieldRight controls
 * visibility, enabling and colors, and re-renders the stored value.
 */
package com.zaldator.m18base.custom.field.timeField;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.view.MaterialIntroView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.ContentAttrHelper;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.DateFormatType;
import com.zaldator.m18mobile.DatePickerBuilder;
import com.zaldator.m18mobile.DateUtils2;
import com.zaldator.m18mobile.LabelMovementMethod;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;

@SuppressLint("ViewConstructor")
public class TimeFieldHorizontal extends LinearLayout {

    @BindView(R.id.tv_label)
    public TextView tvLabel;
    @BindView(R.id.iv_require)
    public ImageView ivRequire;
    @BindView(R.id.tv_value)
    public TextView tvValue;
    @BindView(R.id.touch)
    public RelativeLayout touch;
    @BindView(R.id.iv_tips)
    public ImageView ivTips;

    /**
     * The two helpers are created only when XML attributes are supplied, so they stay null for
     * rows built in code; onMeasure checks for null.
     */
    public LabelAttrHelper labelAttrHelper;
    public ContentAttrHelper contentAttrHelper;

    /**
     * Stored here instead of being registered on the row itself; it runs after a tap on the touch
     * area or the label, whatever the field right is.
     */
    public View.OnClickListener clickListener;
    /**
     * Can veto a picked value by returning false, which leaves value, the displayed text and
     * onDateSelectListener untouched.
     */
    public BeforeDateSelectListener beforeDateSelectListener;
    public OnDateSelectListener onDateSelectListener;

    /**
     * Read on every tap to choose the picker, and by setValue to decide whether to cut the value
     * to its date part.
     */
    public DateFormatType type = DateFormatType.YEAR_MONTH_DAY;
    public String label;
    /**
     * Holds the unmasked value; tvValue may show a masked form of it when fieldRight is CENSORED.
     */
    public String value;
    /**
     * Applied to tvValue only when setFieldRight(NORMAL) runs, so call setTextColor before it for
     * the color to take effect.
     */
    public String textColor = "#000000";
    public Context context;
    public String note;
    /**
     * NORMAL is the only state in which taps open a picker.
     */
    public FieldRight fieldRight = FieldRight.NORMAL;

    public TimeFieldHorizontal(Context context) {
        this(context, null);
    }

    public TimeFieldHorizontal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run first because the attribute helpers style tvLabel and tvValue, which exist
     * only after inflation and binding.
     */
    public TimeFieldHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrHelpers(context, attrs);
    }

    /**
     * Returns early when attrs is null; the label width then falls back to the default in
     * onMeasure.
     */
    public final void initAttrHelpers(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        labelAttrHelper = new LabelAttrHelper(context, attrs);
        contentAttrHelper = new ContentAttrHelper(context, attrs);

        labelAttrHelper.applyAttrs(tvLabel);
        contentAttrHelper.applyAttrs(tvValue);
    }

    /**
     * Inflates the layout into this view and binds the views through ButterKnife, so the listeners
     * and colors below can only be set after the bind call.
     */
    public final void initView(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.m18base_view_time_field_horizontal, this, true);
        ButterKnife.bind(this, rootView);
        // Builds a "#" string from the ARGB int; an opaque color gives eight hex digits with alpha
        // first, which Color.parseColor in setFieldRight accepts.
        textColor = "#" + Integer.toHexString(context.getResources().getColor(R.color.colorPrimary));
        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));

        touch.setOnClickListener(view -> {
            handleTouchClick(view);
        });

        tvLabel.setOnClickListener(view -> {
            handleLabelClick(view);
        });

        // Shows the note text as an intro popup anchored on the tips icon; the usage id comes from
        // the current time, so every tap uses a different id.
        ivTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialIntroView.Builder((AppCompatActivity) context)
                        .setUsageId(String.valueOf(System.currentTimeMillis()))
                        .setFocusGravity(FocusGravity.CENTER)
                        .setFocusType(Focus.MINIMUM)
                        .setDelayMillis(200)
                        .enableDotAnimation(false)
                        .enableIcon(false)
                        .dismissOnTouch(true)
                        .setInfoText(note)
                        .setTarget(ivTips)
                        .show();
            }
        });

        setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    /**
     * Opens the picker that matches type only when fieldRight is NORMAL, then calls the external
     * click listener in every case.
     */
    private void handleTouchClick(View v) {

        if (fieldRight == FieldRight.NORMAL) {
            switch (type) {
                case YEAR_MONTH_DAY:
                    showDatePicker();
                    break;
                case YEAR_MONTH:
                    showYearMonthPicker();
                    break;
                case HOUR_MIN:
                    showHourMinPicker();
                    break;
                case HOUR_MIN_SECOND:
                    showHourMinSecondPicker();
                    break;
                case ALL:
                    showDateTimePicker();
                    break;
            }
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Same dispatch as handleTouchClick, for taps on the label; it stays reachable when the touch
     * area is disabled, but a non-NORMAL field only reaches clickListener.
     */
    private void handleLabelClick(View v) {

        if (fieldRight == FieldRight.NORMAL) {
            switch (type) {
                case YEAR_MONTH_DAY:
                    showDatePicker();
                    break;
                case YEAR_MONTH:
                    showYearMonthPicker();
                    break;
                case HOUR_MIN:
                    showHourMinPicker();
                    break;
                case HOUR_MIN_SECOND:
                    showHourMinSecondPicker();
                    break;
                case ALL:
                    showDateTimePicker();
                    break;
            }
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no helper, or a helper percent of 0 or less, the label may take half the row: a
        // width of 1000 px caps it at 500 px.
        float labelWidthPercent = labelAttrHelper != null && labelAttrHelper.getMaxWidthPercent() > 0 ? labelAttrHelper.getMaxWidthPercent() : 0.5f;
        tvLabel.setMaxWidth((int) (width * labelWidthPercent));
        // The value gets a cap only when its helper gives a positive percent; otherwise the layout
        // decides its width.
        if (contentAttrHelper != null && contentAttrHelper.getMaxWidthPercent() > 0) {
            tvValue.setMaxWidth((int) (width * contentAttrHelper.getMaxWidthPercent()));
        }
        // The caps are set before super.onMeasure so that this measurement pass already uses them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public String getLabel() {
        return label;
    }

    /**
     * Null becomes an empty string, so getLabel never returns null once this has been called.
     */
    public void setLabel(String label) {
        if (label == null) {
            label = "";
        }
        this.label = label;
        tvLabel.setText(label);
    }

    /**
     * Sets only the displayed text; the label field and getLabel are not updated.
     */
    public void setLabel(@StringRes int resId) {
        tvLabel.setText(resId);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns what is displayed, which is the masked text for a CENSORED field; use getValue for
     * the raw string.
     */
    public CharSequence getText() {
        return tvValue.getText();
    }

    public TextView getTvLabel() {
        return tvLabel;
    }

    public TextView getTvValue() {
        return tvValue;
    }

    /**
     * Affects only the next tap and later setValue calls; the text already shown is not
     * reformatted.
     */
    public void setType(DateFormatType type) {
        this.type = type;
    }

    /**
     * Shows or hides the required-field marker.
     */
    public void setRequire(boolean require) {
        ivRequire.setVisibility(require ? VISIBLE : GONE);
    }

    /**
     * Shows or hides the tips icon.
     */
    public void setTipsShow(boolean show) {
        ivTips.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Makes the label invisible (keeping its space) when {@code show} is true.
     */
    public void setLabelShow(boolean show) {
        tvLabel.setVisibility(show ? INVISIBLE : VISIBLE);
    }

    public void setLabelSize(float size) {
        tvLabel.setTextSize(size);
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setBeforeDateSelectListener(BeforeDateSelectListener listener) {
        this.beforeDateSelectListener = listener;
    }

    /**
     * Return true to accept the formatted value or false to discard the selection.
     */
    public interface BeforeDateSelectListener {
        boolean onBeforeDateSelect(String value);
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.onDateSelectListener = listener;
    }

    /**
     * The raw, unmasked value, or null if none has been set or picked.
     */
    public String getValue() {
        return value;
    }

    /**
     * A null argument is ignored, so the previous value and text stay; this is why setFieldRight
     * can re-render safely before any value exists.
     */
    public void setValue(String value) {
        if (value == null) {
            return;
        }
        // 1900-01-01 stands for an empty date
        if (!TextUtils.isEmpty(value) && value.equals("1900-01-01")) {
            value = "";
        }
        // For day dates, anything past the first 10 characters is dropped, so a "yyyy-MM-dd
        // HH:mm:ss" string keeps only its "yyyy-MM-dd" part.
        if (type == DateFormatType.YEAR_MONTH_DAY && value.length() > 10) {
            value = value.substring(0, 10);
        }
        this.value = value;

        // The field stores the raw string and only the displayed text is masked.
        CharSequence showDetail = value;
        if (fieldRight == FieldRight.CENSORED) {
            showDetail = FormatUtils.maskPassword(value);
        }
        tvValue.setText(showDetail);
    }

    public void setEditEnable(boolean enable) {
        touch.setEnabled(enable);
    }

    public void setEditVisibility(boolean visible) {
        touch.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Parses the displayed text with the full date-time pattern; if it is empty or does not match,
     * the picker starts at the current time.
     */
    public final void showDateTimePicker() {
        String dateTime = tvValue.getText().toString();
        long date = System.currentTimeMillis();
        if (!TextUtils.isEmpty(dateTime) && DateUtils2.isValidDate(dateTime, "yyyy-MM-dd HH:mm:ss")) {
            date = DateUtils2.parseMillis(dateTime, "yyyy-MM-dd HH:mm:ss");
        }

        // Each picker uses the same fragment tag and the activity's support fragment manager.
        DatePickerBuilder
                .create(context, date)
                .setType(type)
                .setOnDateSetListener((dialog, selectDate) -> {
                    String d = DateUtils2.formatDateTime(selectDate);
                    // The veto runs before any state changes, so a rejected pick leaves the field
                    // exactly as it was.
                    if (beforeDateSelectListener != null && !beforeDateSelectListener.onBeforeDateSelect(d)) {
                        return;
                    }
                    // Order matters here: store the raw value, render it (masked if CENSORED),
                    // then notify the listener with the unmasked string.
                    this.value = d;
                    CharSequence text = d;
                    if (fieldRight == FieldRight.CENSORED) {
                        text = FormatUtils.maskPassword(d);
                    }
                    tvValue.setText(text);

                    if (onDateSelectListener != null) {
                        onDateSelectListener.onDateSelect(d);
                    }
                })
                .build()
                .show(((AppCompatActivity) context).getSupportFragmentManager(), "PickerDialogTag");
    }

    /**
     * Starts from the displayed "yyyy-MM-dd" text when it is valid, otherwise from the current
     * time, and yields a "yyyy-MM-dd" string.
     */
    public final void showDatePicker() {
        String date = tvValue.getText().toString();
        long dateInt = System.currentTimeMillis();
        if (!TextUtils.isEmpty(date) && DateUtils2.isValidDate(date, "yyyy-MM-dd")) {
            dateInt = DateUtils2.parseMillis(date, "yyyy-MM-dd");
        }
        DatePickerBuilder
                .create(context, dateInt)
                .setType(type)
                .setOnDateSetListener((dialog, select) -> {
                    String d = DateUtils2.formatMillis(select, "yyyy-MM-dd");
                    if (beforeDateSelectListener != null && !beforeDateSelectListener.onBeforeDateSelect(d)) {
                        return;
                    }
                    this.value = d;
                    CharSequence text = d;
                    if (fieldRight == FieldRight.CENSORED) {
                        text = FormatUtils.maskPassword(d);
                    }
                    tvValue.setText(text);

                    if (onDateSelectListener != null) {
                        onDateSelectListener.onDateSelect(d);
                    }
                })
                .build()
                .show(((AppCompatActivity) context).getSupportFragmentManager(), "PickerDialogTag");
    }

    /**
     * Seeds the picker from "yyyy-MM-dd" text like showDatePicker does, but stores the pick in the
     * shorter format below.
     */
    public final void showYearMonthPicker() {
        String date = tvValue.getText().toString();
        long dateInt = System.currentTimeMillis();
        if (!TextUtils.isEmpty(date) && DateUtils2.isValidDate(date, "yyyy-MM-dd")) {
            dateInt = DateUtils2.parseMillis(date, "yyyy-MM-dd");
        }

        DatePickerBuilder
                .create(context, dateInt)
                .setType(type)
                .setOnDateSetListener((dialog, select) -> {
                    // The result is a two-digit year followed by a two-digit month, with no
                    // separator.
                    String d = DateUtils2.formatMillis(select, "yyMM");
                    if (beforeDateSelectListener != null && !beforeDateSelectListener.onBeforeDateSelect(d)) {
                        return;
                    }
                    this.value = d;
                    CharSequence text = d;
                    if (fieldRight == FieldRight.CENSORED) {
                        text = FormatUtils.maskPassword(d);
                    }
                    tvValue.setText(text);

                    if (onDateSelectListener != null) {
                        onDateSelectListener.onDateSelect(d);
                    }
                })
                .build()
                .show(((AppCompatActivity) context).getSupportFragmentManager(), "PickerDialogTag");
    }

    /**
     * Seeds from "HH:mm" text and stores the result of DateUtils2.formatHourMinute for the picked
     * time.
     */
    public final void showHourMinPicker() {
        String hour = tvValue.getText().toString();
        long hourInt = System.currentTimeMillis();
        if (!TextUtils.isEmpty(hour) && DateUtils2.isValidDate(hour, "HH:mm")) {
            hourInt = DateUtils2.parseMillis(hour, "HH:mm");
        }
        DatePickerBuilder
                .create(context, hourInt)
                .setType(type)
                .setOnDateSetListener((dialog, select) -> {
                    String d = DateUtils2.formatHourMinute(select);
                    if (beforeDateSelectListener != null && !beforeDateSelectListener.onBeforeDateSelect(d)) {
                        return;
                    }
                    this.value = d;

                    CharSequence text = d;
                    if (fieldRight == FieldRight.CENSORED) {
                        text = FormatUtils.maskPassword(d);
                    }
                    tvValue.setText(text);

                    if (onDateSelectListener != null) {
                        onDateSelectListener.onDateSelect(d);
                    }
                })
                .build()
                .show(((AppCompatActivity) context).getSupportFragmentManager(), "PickerDialogTag");
    }

    /**
     * Seeds from "HH:mm:ss" text and stores the result of DateUtils2.formatTime for the picked
     * time.
     */
    public final void showHourMinSecondPicker() {
        String hour = tvValue.getText().toString();
        long hourInt = System.currentTimeMillis();
        if (!TextUtils.isEmpty(hour) && DateUtils2.isValidDate(hour, "HH:mm:ss")) {
            hourInt = DateUtils2.parseMillis(hour, "HH:mm:ss");
        }
        DatePickerBuilder
                .create(context, hourInt)
                .setType(type)
                .setOnDateSetListener((dialog, select) -> {
                    String d = DateUtils2.formatTime(select);
                    if (beforeDateSelectListener != null && !beforeDateSelectListener.onBeforeDateSelect(d)) {
                        return;
                    }
                    this.value = d;

                    CharSequence text = d;
                    if (fieldRight == FieldRight.CENSORED) {
                        text = FormatUtils.maskPassword(d);
                    }
                    tvValue.setText(text);

                    if (onDateSelectListener != null) {
                        onDateSelectListener.onDateSelect(d);
                    }
                })
                .build()
                .show(((AppCompatActivity) context).getSupportFragmentManager(), "PickerDialogTag");
    }

    /**
     * Stores the right first, because the setValue call at the end reads it to decide on masking.
     */
    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;

        switch (fieldRight) {
            case NORMAL:
                touch.setEnabled(true);
                // NORMAL is the only case that restores the value color from textColor and the
                // white background, undoing a previous READ_ONLY greying.
                tvLabel.setTextColor(Color.parseColor("#707070"));
                tvValue.setTextColor(Color.parseColor(textColor));
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(VISIBLE);
                break;
            // Disables the touch area and greys both texts; the label can still be tapped, but
            // only clickListener runs.
            case READ_ONLY:
                touch.setEnabled(false);
                tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
                tvValue.setTextColor(Color.parseColor("#a6a6a6"));
                setVisibility(VISIBLE);
                break;
            // Both hide the whole row; CENSORED additionally causes value text to be masked when
            // it is shown.
            case HIDDEN:
            case CENSORED:
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(GONE);
                break;
        }
        // Re-renders the stored value so that the masking matches the new right.
        setValue(value);
    }

    /**
     * Receives the unmasked formatted string after an accepted pick.
     */
    public interface OnDateSelectListener {
        void onDateSelect(String value);
    }
}
