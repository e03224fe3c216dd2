/*
 * Implements a numeric form row with two ways to edit, chosen by editorType: type 1 edits inline
 * in a NumericAppCompatEditText, and other types show read-only text with a touch area that opens
 * a NumberInputDialog. setValue is the single path for new values: it formats the number to the
 * editor's decimal length, can drop the fraction of whole numbers, writes the text into the editor
 * and reads the double back as the stored value. Limits, separators and lengths go to both the
 * inline editor and the dialog, so the two stay consistent. Inline edits and dialog confirms both
 * report to onTextChangeListener.
 */
package com.zaldator.m18base.custom.field.numEditorField;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.view.MaterialIntroView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.ContentAttrHelper;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.custom.view.NumericAppCompatEditText;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.LabelMovementMethod;
import com.zaldator.m18mobile.NumberInputDialog;
import co.mobiwise.materialintro.shape.Focus;
import com.zaldator.m18mobile.StringCallback2;
import co.mobiwise.materialintro.shape.FocusGravity;

import java.math.BigDecimal;

@SuppressLint("ViewConstructor")
public class NumEditorField extends RelativeLayout {
    public String label;
    public String note;
    /**
     * 1 means inline editing; setEditorType treats every other value as dialog mode, while
     * setFieldRight checks for 1 and 2 explicitly.
     */
    public int editorType = 1;
    /**
     * Holds the number as netContent parsed it, not the raw argument to setValue.
     */
    public double value = 0;
    /**
     * When true, setValue drops a zero fraction, so "3.00" is shown as "3".
     */
    public boolean showIntOnly = false;
    public NumberInputDialog dialog;
    public FieldRight fieldRight = FieldRight.NORMAL;

    public String textColor = "#000000";
    /**
     * Receives a string after an inline edit or a dialog confirm.
     */
    public StringCallback2 onTextChangeListener;

    public NumEditorField(Context context) {
        this(context, null);
    }

    public NumEditorField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before initAttributes, because the attribute helpers style tvLabel and
     * netContent, which exist only after binding.
     */
    public NumEditorField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
        initAttributes(context, attrs);
    }

    public final void initViews(final Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.m18base_view_num_editor_field, this, true));
        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));

        // The change handler both updates value and notifies the listener.
        netContent.setOnTextChangeListener(this::onNetContentChanged);
        // The dialog is created during inflation, before any setter runs, so every setter that
        // writes to it can rely on it existing.
        initDialog();

        // In dialog mode both the touch area and the label open the dialog.
        touch.setOnClickListener(this::onTouchClick);
        tvLabel.setOnClickListener(this::onLabelClick);
        ivTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts the context to AppCompatActivity, so tapping the tip fails with
                // ClassCastException unless an AppCompatActivity hosts the field.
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

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            LabelAttrHelper labelHelper = new LabelAttrHelper(context, attrs);
            ContentAttrHelper contentHelper = new ContentAttrHelper(context, attrs);

            labelHelper.applyAttrs(tvLabel);
            contentHelper.applyAttrs(netContent);
        }
    }

    @BindView(R.id.tv_label)
    public AppCompatTextView tvLabel;
    @BindView(R.id.iv_require)
    public ImageView ivRequire;
    @BindView(R.id.net_content)
    public NumericAppCompatEditText netContent;
    @BindView(R.id.touch)
    public RelativeLayout touch;
    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;
    @BindView(R.id.iv_tips)
    public ImageView ivTips;

    public int getDecimalLength() {
        return netContent.getDecimalLength();
    }

    public char getDecimalPoint() {
        return netContent.getDecimalPoint();
    }

    public double getDouble() {
        return netContent.getDouble();
    }

    public int getEditorType() {
        return editorType;
    }

    public int getIntegerLength() {
        return netContent.getIntegerLength();
    }

    public BigDecimal getMaxValue() {
        return netContent.getMaxValue();
    }

    public String getMaxValueLimitMessage() {
        return netContent.getMaxValueLimitMessage();
    }

    public BigDecimal getMinValue() {
        return netContent.getMinValue();
    }

    public String getMinValueLimitMessage() {
        return netContent.getMinValueLimitMessage();
    }

    public int getNumericFormat() {
        return netContent.getNumericFormat();
    }

    public String getString() {
        return netContent.getString();
    }

    public CharSequence getText() {
        return netContent.getText();
    }

    public char getThousandSep() {
        return netContent.getThousandSep();
    }

    public final void initDialog() {
        // The title is still null and the value 0 at this point; setLabel and the value passed on
        // each opening update them later. The decimal length is copied from netContent as it is
        // now.
        dialog = new NumberInputDialog(getContext())
                .setTitle(label)
                .setValue(value)
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener(this::onDialogConfirm)
                .setDecimalLength(getDecimalLength())
                .setCancelTextRes(R.string.m18base_btn_cancel);
    }

    /**
     * The field shows the formatted value, but the listener gets String.valueOf of the dialog's
     * raw double, so confirming 3 reports "3.0".
     */
    private void onDialogConfirm(ConfirmDialog dialog, double value) {
        setValue(value);

        if (null != onTextChangeListener) {
            onTextChangeListener.onResult(String.valueOf(value));
        }
    }

    /**
     * Treats a number within 1e-10 of its nearest whole number as whole: 2.00000000001 counts,
     * since it is off by 1e-11, but 2.5 does not.
     */
    public static boolean isIntegral(double d) {
        // 检查浮点数是否为整数
        return Math.abs(d - Math.round(d)) < 1e-10;
    }

    private void onNetContentChanged(String s) {
        // Acts only when a listener is set and the parsed number differs from the stored one; the
        // stored value and the notification then change together.
        if (value != netContent.getDouble() && onTextChangeListener != null) {
            value = netContent.getDouble();
            onTextChangeListener.onResult(s);
        }
    }

    private void onTouchClick(View v) {
        // Only NORMAL rights open the dialog, and it is first loaded with the current value so it
        // never starts from a stale number.
        if (fieldRight != FieldRight.NORMAL) {
            return;
        }
        dialog.setValue(value).show().show();
    }

    private void onLabelClick(View v) {
        if (fieldRight != FieldRight.NORMAL) {
            return;
        }
        dialog.setValue(value).show().show();
    }

    public void setDecimalLength(int decimalLength) {
        // Each limit or format setter writes to both the inline editor and the dialog so both
        // editors accept the same input.
        netContent.setDecimalLength(decimalLength);
        dialog.setDecimalLength(decimalLength);
    }

    public void setDecimalPoint(char decimalPoint) {
        netContent.setDecimalPoint(decimalPoint);
        dialog.setDecimalPoint(decimalPoint);
    }

    public void setEditEnable(boolean enable) {
        touch.setEnabled(enable);
    }

    public void setEditVisibility(boolean visible) {
        touch.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEditorType(int editorType) {
        // Type 1 shows the editor when the right is NORMAL and the text view otherwise, and hides
        // the touch area; any other type shows the text view and shows the touch area only when
        // NORMAL. setValue then refreshes both views.
        this.editorType = editorType;
        if (editorType == 1) {
            this.netContent.setVisibility(fieldRight == FieldRight.NORMAL ? VISIBLE : GONE);
            this.tvContent.setVisibility(fieldRight != FieldRight.NORMAL ? VISIBLE : GONE);
            touch.setVisibility(GONE);
        } else {
            this.netContent.setVisibility(GONE);
            this.tvContent.setVisibility(VISIBLE);
            touch.setVisibility(fieldRight == FieldRight.NORMAL ? VISIBLE : GONE);
        }
        setValue(value);
    }

    public void setFieldRight(@NonNull FieldRight fieldRight) {
        // NORMAL restores the views for the current editorType, enables the touch area and sets a
        // white background; READ_ONLY shows only the text and keeps the touch area visible but
        // disabled for type 2. textColor is not reset under NORMAL, so grey set under READ_ONLY
        // stays until setTextColor and setValue are called.
        this.fieldRight = fieldRight;
        switch (fieldRight) {
            case NORMAL:
                this.netContent.setVisibility(editorType == 1 ? VISIBLE : GONE);
                this.tvContent.setVisibility(editorType == 2 ? VISIBLE : GONE);
                touch.setVisibility(editorType == 2 ? VISIBLE : GONE);
                touch.setEnabled(true);
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                this.setVisibility(View.VISIBLE);
                break;
            case CENSORED:
            case HIDDEN:
                setVisibility(View.GONE);
                break;
            case READ_ONLY:
                this.netContent.setVisibility(View.GONE);
                this.tvContent.setVisibility(View.VISIBLE);
                touch.setVisibility(editorType == 2 ? VISIBLE : GONE);
                touch.setEnabled(false);

                textColor = "#a6a6a6";
                tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
                tvContent.setTextColor(Color.parseColor("#a6a6a6"));
                this.setVisibility(View.VISIBLE);
                break;
        }
        setValue(value);
    }

    public void setIntegerLength(int integerLength) {
        netContent.setIntegerLength(integerLength);
        dialog.setIntegerLength(integerLength);
    }

    public void setLabel(String label) {
        // The label also becomes the dialog's label, so both show the same text.
        if (null == label) label = "";
        this.label = label;
        tvLabel.setText(this.label);

        dialog.setLabel(this.label);
    }

    public void setLabel(@StringRes int labelRes) {
        setLabel(getContext().getString(labelRes));
    }

    public void setLabelShow(boolean show) {
        tvLabel.setVisibility(show
                ? View.INVISIBLE : View.VISIBLE);
    }

    public void setMaxValue(@NonNull BigDecimal maxValue) {
        // Sent to both editors so inline typing and the dialog enforce the same limit.
        netContent.setMaxValue(maxValue);
        dialog.setMaxValue(maxValue);
    }

    public void setMaxValueLimitMessage(String maxValueLimitMessage) {
        netContent.setMaxValueLimitMessage(maxValueLimitMessage);
        dialog.setMaxValueMessage(maxValueLimitMessage);
    }

    public void setMinValue(@NonNull BigDecimal minValue) {
        netContent.setMinValue(minValue);
        dialog.setMinValue(minValue);
    }

    public void setMinValueLimitMessage(String minValueLimitMessage) {
        netContent.setMinValueLimitMessage(minValueLimitMessage);
        dialog.setMinValueMessage(minValueLimitMessage);
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNumericFormat(int numericFormat) {
        netContent.setNumericFormat(numericFormat);
        dialog.setNumericFormat(numericFormat);
    }

    public void setOnTextChangeListener(StringCallback2 onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void setRequire(boolean require) {
        ivRequire.setVisibility(require ? VISIBLE : GONE);
    }

    public void setShowIntOnly(boolean showIntOnly) {
        this.showIntOnly = showIntOnly;
    }

    public void setShowThousandSep(boolean showSep) {
        netContent.setShowThousandSep(showSep);
    }

    public void setTextColor(String color) {
        textColor = color;
    }

    public void setThousandSep(char thousandSep) {
        netContent.setThousandSep(thousandSep);
        dialog.setThousandSep(thousandSep);
    }

    public void setTipsShow(boolean show) {
        ivTips.setVisibility(show ? VISIBLE : GONE);
    }

    public void setValue(double value) {
        // Goes through the string path, so 1.5 becomes "1.5" and is then formatted like any typed
        // text.
        setValue(String.valueOf(value));
    }

    public void setValue(float value) {
        // Float.toString is used first, so 0.1f arrives as "0.1" before it is parsed as a double.
        setValue(String.valueOf(value));
    }

    public void setValue(String value) {
        // An empty string skips formatting and clears the editor; any other text must be numeric,
        // or Double.parseDouble throws NumberFormatException.
        if (null == value) value = "";

        // Formats to the editor's decimal length and strips commas, so the parse on the next line
        // and the editor both see plain digits.
        if (!value.isEmpty()) value = FormatUtils.formatDecimal(Double.parseDouble(value), netContent.getDecimalLength()).replaceAll(",", "");
        if (showIntOnly && !value.isEmpty() && isIntegral(Double.parseDouble(value)) && value.contains(".")) {
            int index = value.indexOf(".");
            value = value.substring(0, index);
        }

        netContent.setText(value);
        // The stored value is read back from the editor's parse, so the field and the editor
        // always agree.
        this.value = netContent.getDouble();

        netContent.setTextColor(Color.parseColor(textColor));
        tvContent.setTextColor(Color.parseColor(textColor));

        // A CENSORED right shows the masked form in the text view, while netContent keeps the real
        // number.
        tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(netContent.getString()) : netContent.getString());
    }

    public void setValue(@StringRes int valueRes) {
        setValue(getContext().getString(valueRes));
    }
}
