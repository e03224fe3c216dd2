/*
 * Shows a labelled date or time row that opens a picker dialog when its touch area or label is
 * tapped, with type choosing the picker kind. Each picker is seeded from the text on screen and
 * falls back to the current time when that text does not parse in the pattern for its kind. The
 * pick returns through a matching callback, which formats it, asks the optional before-listener,
 * stores value, redraws the content and notifies the select-listener. setFieldRight and setValue
 * share value, fieldRight and textColor with those callbacks. Only NORMAL opens a picker, while
 * the stored click listener runs after every label or touch tap.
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
import com.zaldator.m18mobile.DateFormatType;
import com.zaldator.m18mobile.DatePickerBuilder;
import com.zaldator.m18mobile.DateUtils2;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.LabelMovementMethod;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import com.zaldator.m18mobile.TimePickerFragment;

/**
 * Also declares the two listener interfaces that LogTimeField reuses.
 */
@SuppressLint("ViewConstructor")
public class TimeField extends LinearLayout {

    public String label;
    public Context context;
    public String value;
    public String note;
    public DateSelectListener dateSelectListener;
    public BeforeDateSelectListener beforeDateSelectListener;
    public OnClickListener clickListener;
    /**
     * Must parse with Color.parseColor; init replaces this default with the primary color during
     * construction.
     */
    public String textColor = "#000000";
    /**
     * Chooses both the picker and the value format; the default gives a yyyy-MM-dd date.
     */
    public DateFormatType type = DateFormatType.YEAR_MONTH_DAY;
    public FieldRight fieldRight = FieldRight.NORMAL;

    @BindView(R.id.tv_label)
    public TextView tvLabel;
    @BindView(R.id.iv_require)
    public ImageView ivRequire;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_tips)
    public ImageView ivTips;
    /**
     * The tap area that opens the picker; setEditEnable and setFieldRight turn it on and off.
     */
    @BindView(R.id.touch)
    public RelativeLayout touch;

    public TimeField(Context context) {
        this(context, null);
    }

    public TimeField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init must come first so that tvLabel and tvContent are bound before the attribute helpers
     * style them.
     */
    public TimeField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            LabelAttrHelper tvLabelHelper = new LabelAttrHelper(context, attrs);
            ContentAttrHelper tvContentsHelper = new ContentAttrHelper(context, attrs);

            tvLabelHelper.applyAttrs(tvLabel);
            tvContentsHelper.applyAttrs(tvContent);
        }
    }

    public String getLabel() {
        return label;
    }

    public CharSequence getText() {
        return tvContent.getText();
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvLabel() {
        return tvLabel;
    }

    public String getValue() {
        return value;
    }

    public final void init(Context context) {
        this.context = context;
        // Gives an #AARRGGBB string that parseColor reads back on each redraw after a pick.
        textColor = "#" + Integer.toHexString(context.getResources().getColor(R.color.colorPrimary));
        View view = LayoutInflater.from(context).inflate(R.layout.m18base_view_time_field, this, true);
        ButterKnife.bind(this, view);

        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));

        // Both the touch area and the label open the picker. A disabled touch area blocks only its
        // own taps, so the label still routes through onLabelClick.
        touch.setOnClickListener(this::onTouchClick);
        tvLabel.setOnClickListener(this::onLabelClick);
        ivTips.setOnClickListener(v -> showTips(context, v));

        setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    /**
     * A picker opens only for NORMAL, and a type outside the four cases opens none. The click
     * listener runs afterwards whatever the right, so READ_ONLY label taps still reach it.
     */
    private void onLabelClick(View view) {
        if (fieldRight == FieldRight.NORMAL) {
            switch (type) {
                case YEAR_MONTH_DAY:
                    showDatePicker();
                    break;
                case HOUR_MIN:
                    showHourMinutePicker();
                    break;
                case HOUR_MIN_SECOND:
                    showHourMinuteSecondPicker();
                    break;
                case ALL:
                    showDateTimePicker();
                    break;
            }
        }
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * Runs only while touch is enabled, which setEditEnable(false) and READ_ONLY turn off.
     */
    private void onTouchClick(View view) {
        if (fieldRight == FieldRight.NORMAL) {
            switch (type) {
                case YEAR_MONTH_DAY:
                    showDatePicker();
                    break;
                case HOUR_MIN:
                    showHourMinutePicker();
                    break;
                case HOUR_MIN_SECOND:
                    showHourMinuteSecondPicker();
                    break;
                case ALL:
                    showDateTimePicker();
                    break;
            }
        }
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * Seeds the picker only from a full yyyy-MM-dd HH:mm:ss text. Empty text, another format or
     * the masked text of a CENSORED row opens at the current time. The context must be an
     * AppCompatActivity to supply the fragment manager.
     */
    public final void showDateTimePicker() {
        String time = tvContent.getText().toString();

        long current = System.currentTimeMillis();
        long millis = TextUtils.isEmpty(time) || !DateUtils2.isValidDate(time, "yyyy-MM-dd HH:mm:ss") ? current
                : DateUtils2.parseMillis(time, "yyyy-MM-dd HH:mm:ss");

        DatePickerBuilder.create(context, millis)
                .setType(type)
                .setOnDateSetListener(this::onDateTimePicked)
                .build()
                .show(((AppCompatActivity) context).getSupportFragmentManager(), "PickerDialogTag");
    }

    /**
     * Example: with type HOUR_MIN and a full date-time stamp on screen, the HH:mm check fails and
     * the dialog opens at the current time instead.
     */
    public final void showHourMinutePicker() {
        String time = tvContent.getText().toString();

        long current = System.currentTimeMillis();
        long millis = TextUtils.isEmpty(time) || !DateUtils2.isValidDate(time, "HH:mm") ? current
                : DateUtils2.parseMillis(time, "HH:mm");

        DatePickerBuilder.create(context, millis)
                .setType(type)
                .setOnDateSetListener(this::onHourMinutePicked)
                .build()
                .show(((AppCompatActivity) context).getSupportFragmentManager(), "PickerDialogTag");
    }

    /**
     * Seeds from an HH:mm:ss text, and the pick comes back through onHourMinuteSecondPicked.
     */
    public final void showHourMinuteSecondPicker() {
        String time = tvContent.getText().toString();

        long current = System.currentTimeMillis();
        long millis = TextUtils.isEmpty(time) || !DateUtils2.isValidDate(time, "HH:mm:ss") ? current
                : DateUtils2.parseMillis(time, "HH:mm:ss");

        DatePickerBuilder.create(context, millis)
                .setType(type)
                .setOnDateSetListener(this::onHourMinuteSecondPicked)
                .build()
                .show(((AppCompatActivity) context).getSupportFragmentManager(), "PickerDialogTag");
    }

    /**
     * Passes type to the builder, so the dialog kind follows the same setting that chose this
     * method.
     */
    public final void showDatePicker() {
        String time = tvContent.getText().toString();

        long current = System.currentTimeMillis();
        long millis = TextUtils.isEmpty(time) || !DateUtils2.isValidDate(time, "yyyy-MM-dd") ? current
                : DateUtils2.parseMillis(time, "yyyy-MM-dd");

        DatePickerBuilder.create(context, millis)
                .setType(type)
                .setOnDateSetListener(this::onDatePicked)
                .build()
                .show(((AppCompatActivity) context).getSupportFragmentManager(), "PickerDialogTag");
    }

    /**
     * Shows note as an intro overlay on the tips icon; note stays null until setNote is called. A
     * fresh usage id per tap lets the overlay appear again each time.
     */
    private void showTips(Context context, View view) {
        new MaterialIntroView.Builder((AppCompatActivity) context)
                .setUsageId(String.valueOf(System.currentTimeMillis()))
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(200)
                .enableIcon(false)
                .enableDotAnimation(false)
                .dismissOnTouch(true)
                .setInfoText(note)
                .setTarget(ivTips)
                .show();
    }

    /**
     * The four pick callbacks differ only in their formatter. Each writes value directly rather
     * than through setValue, and does nothing at all when the before-listener refuses the
     * formatted string.
     */
    private void onDateTimePicked(TimePickerFragment dialog, long time) {
        String date = DateUtils2.formatDateTime(time);

        if (beforeDateSelectListener == null || beforeDateSelectListener.canSelect(date)) {
            this.value = date;
            tvContent.setTextColor(Color.parseColor(textColor));
            // value stays plain; only the shown text is masked for CENSORED.
            tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(value) : value);
            if (dateSelectListener != null) {
                dateSelectListener.onDateSelected(date);
            }
        }
    }

    /**
     * The before-listener, value and the select-listener all receive the same formatHourMinute
     * string.
     */
    private void onHourMinutePicked(TimePickerFragment dialog, long time) {
        String date = DateUtils2.formatHourMinute(time);

        if (beforeDateSelectListener == null || beforeDateSelectListener.canSelect(date)) {
            this.value = date;
            tvContent.setTextColor(Color.parseColor(textColor));
            tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(value) : value);
            if (dateSelectListener != null) {
                dateSelectListener.onDateSelected(date);
            }
        }
    }

    private void onHourMinuteSecondPicked(TimePickerFragment dialog, long time) {
        String date = DateUtils2.formatTime(time);

        if (beforeDateSelectListener == null || beforeDateSelectListener.canSelect(date)) {
            this.value = date;
            tvContent.setTextColor(Color.parseColor(textColor));
            tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(value) : value);
            if (dateSelectListener != null) {
                dateSelectListener.onDateSelected(date);
            }
        }
    }

    /**
     * Formats with the same yyyy-MM-dd pattern that showDatePicker checks, so a later tap reopens
     * the dialog at the picked date unless the text is masked.
     */
    private void onDatePicked(TimePickerFragment dialog, long time) {
        String date = DateUtils2.formatMillis(time, "yyyy-MM-dd");

        if (beforeDateSelectListener == null || beforeDateSelectListener.canSelect(date)) {
            this.value = date;
            tvContent.setTextColor(Color.parseColor(textColor));
            tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(value) : value);
            if (dateSelectListener != null) {
                dateSelectListener.onDateSelected(date);
            }
        }
    }

    public void setBeforeDateSelectListener(BeforeDateSelectListener beforeDateSelectListener) {
        this.beforeDateSelectListener = beforeDateSelectListener;
    }

    /**
     * Toggles only the touch area; label taps still reach onLabelClick. A later setFieldRight of
     * NORMAL or READ_ONLY overrides this.
     */
    public void setEditEnable(boolean enable) {
        touch.setEnabled(enable);
    }

    /**
     * Sets the visual state and tap area for the right, then redraws the content through setValue
     * so the masking matches the new right.
     */
    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;
        switch (fieldRight) {
            case HIDDEN:
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(View.GONE);
                break;
            // CENSORED takes the same steps as HIDDEN here; the masking itself comes from the
            // setValue call at the end.
            case CENSORED:
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(View.GONE);
                break;
            case NORMAL:
                touch.setEnabled(true);
                tvLabel.setTextColor(Color.parseColor("#707070"));
                tvContent.setTextColor(Color.parseColor(textColor));
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(View.VISIBLE);
                break;
            case READ_ONLY:
                touch.setEnabled(false);
                tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
                tvContent.setTextColor(Color.parseColor("#a6a6a6"));
                setVisibility(View.VISIBLE);
                break;
        }
        // setValue leaves the text color alone, so the grey set for READ_ONLY stays on the
        // content.
        setValue(value);
    }

    /**
     * A null label is stored and shown as an empty string.
     */
    public void setLabel(String label) {
        if (label == null) {
            label = "";
        }
        this.label = label;
        tvLabel.setText(label);
    }

    /**
     * Sets only the displayed text and leaves the label field unchanged.
     */
    public void setLabel(@StringRes int labelRes) {
        tvLabel.setText(labelRes);
    }

    public void setLabelShow(boolean isShow) {
        tvLabel.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
    }

    public void setLabelSize(float sizeSp) {
        tvLabel.setTextSize(sizeSp);
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Stores the listener without registering it on the layout, so it fires only from onLabelClick
     * and onTouchClick, after any picker has opened.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    public void setRequire(boolean isRequire) {
        ivRequire.setVisibility(isRequire ? VISIBLE : GONE);
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTipsShow(boolean isShow) {
        ivTips.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setType(DateFormatType type) {
        this.type = type;
    }

    public void setValue(String value) {
        // "1900-01-01" stands for an empty date
        if (!TextUtils.isEmpty(value) && value.equals("1900-01-01")) {
            this.value = "";
        } else {
            this.value = value;
        }

        // Unlike the pick callbacks, this does not recolor the content, which keeps the color last
        // applied by setFieldRight or a pick.
        tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(this.value) : this.value);
    }

    /**
     * Called with the formatted string before it is stored; returning false leaves value and the
     * shown text unchanged and skips the select-listener.
     */
    public interface BeforeDateSelectListener {
        boolean canSelect(String date);
    }

    /**
     * Called after value and the shown text are updated, with the plain formatted string even when
     * the row is CENSORED.
     */
    public interface DateSelectListener {
        void onDateSelected(String date);
    }
}
