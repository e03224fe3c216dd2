/*
 * Builds a confirm/cancel dialog around a numeric edit field with plus and minus buttons. Callers
 * chain the setters, then call show, which builds a new dialog and copies every option onto the
 * field. Settings changed after show do not reach a dialog already built. Confirm reads the number
 * from the field and passes it to the confirm listener. Cancel passes back the starting value.
 * Both then hide the soft keyboard.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.view.NumericMaterialEditText;

import java.math.BigDecimal;

public class NumberInputDialog {
    public String title = "";
    public String label = "";
    /**
     * Null until setValue is called; while it stays null, cancel skips the cancel listener.
     */
    public Double value = null;
    public Context context;
    @StringRes
    public int confirmTextRes = R.string.m18base_btn_confirm;
    @StringRes
    public int cancelTextRes = R.string.m18base_btn_cancel;
    /**
     * Forwarded to the field only when it is 0, 1 or 2.
     */
    public int numericFormat = 1;
    public OnNumberListener confirmListener;
    public OnNumberListener cancelListener;

    /**
     * Null until show runs; every show replaces it with a newly built dialog.
     */
    public ConfirmDialog dialog;

    public boolean showThousandSep = true;
    public char thousandSep = ',';
    public char decimalPoint = '.';
    /**
     * Digits allowed before the decimal point, forwarded to the field in setupDialog.
     */
    public int integerLength = 9;
    /**
     * Also sets how many decimals the starting value is formatted with when it is put into the
     * field.
     */
    public int decimalLength = 8;

    /**
     * Null bounds and empty messages are not passed on, so the field keeps its own limits and
     * messages.
     */
    public BigDecimal minValue;
    public BigDecimal maxValue;
    public String minValueMessage;
    public String maxValueMessage;

    public interface OnNumberListener {
        void onNumberSet(ConfirmDialog dialog, double value);
    }

    public NumberInputDialog(Context context) {
        this.context = context;
    }

    private void onConfirm(Context context, ConfirmDialog dialog) {
        // Takes the number from the field, not from value, so typing and the plus/minus buttons
        // are reflected in what the listener gets.
        double value = ((NumericMaterialEditText) CustomViewDialog.getCustomView(dialog).findViewById(R.id.met_number)).getDouble();

        if (confirmListener != null) {
            confirmListener.onNumberSet(dialog, value);
        }
        SoftKeyboardHelper.hideKeyboard(context, CustomViewDialog.getCustomView(dialog));
    }

    private void onCancel(Context context, ConfirmDialog dialog) {
        // Cancel reports the value the dialog was opened with, not what was typed, and only when a
        // starting value was set.
        if (cancelListener != null && value != null) {
            cancelListener.onNumberSet(dialog, value);
        }
        SoftKeyboardHelper.hideKeyboard(context, CustomViewDialog.getCustomView(dialog));
    }

    public static void incrementValue(NumericMaterialEditText numericMaterialEditText, View view) {
        double value = numericMaterialEditText.getDouble();
        // Adds exactly one to whatever the field holds: 2.5 becomes 3.5.
        numericMaterialEditText.setDouble(value + 1);
    }

    public static void decrementValue(NumericMaterialEditText numericMaterialEditText, View view) {
        double value = numericMaterialEditText.getDouble();
        // Subtracts exactly one: 2.5 becomes 1.5.
        numericMaterialEditText.setDouble(value - 1);
    }

    /**
     * Each call rebuilds the dialog from the current settings and returns that new instance.
     */
    public ConfirmDialog show() {
        setupDialog(context);
        return dialog;
    }

    public final void setupDialog(Context context) {
        // Both button callbacks receive the dialog instance from the builder; touches outside the
        // dialog do not cancel it.
        dialog = new DialogBuilder()
                .layoutRes(R.layout.m18base_dialog_modify_number, true)
                .positiveResWithCallback(confirmTextRes, dialog1 -> onConfirm(context, dialog1))
                .negativeResWithCallback(cancelTextRes, dialog1 -> onCancel(context, dialog1))
                .cancelOnTouchOutside(false)
                .build(context);
        // Asks for the soft keyboard to be visible when the window gains focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        View view = CustomViewDialog.getCustomView(dialog);
        AppCompatTextView tvTitle = view.findViewById(R.id.tv_title);
        // A null title hides the view; the default empty string keeps it visible but blank.
        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        AppCompatTextView tvLabel = view.findViewById(R.id.tv_label);
        if (label != null) {
            tvLabel.setText(label);
        } else {
            tvLabel.setVisibility(View.GONE);
        }

        NumericMaterialEditText estNumber = view.findViewById(R.id.met_number);
        // Any other format value leaves the field's own format unchanged
        switch (numericFormat) {
            case 0: {
                estNumber.setNumericFormat(0);
                break;
            }
            case 2: {
                estNumber.setNumericFormat(2);
                break;
            }
            case 1: {
                estNumber.setNumericFormat(1);
                break;
            }
        }

        // Focus and selection are set before the keyboard is shown, so the first keystroke goes to
        // this field.
        estNumber.clearFocus();
        estNumber.requestFocus();
        estNumber.selectAll();
        SoftKeyboardHelper.showKeyboard(context, estNumber);


        AppCompatImageView ivSub = view.findViewById(R.id.iv_sub);
        ivSub.setOnClickListener(v1 -> decrementValue(estNumber, v1));

        AppCompatImageView ivAdd = view.findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(v -> incrementValue(estNumber, v));

        if (minValue != null)
            estNumber.setMinValue(minValue);

        if (maxValue != null)
            estNumber.setMaxValue(maxValue);

        if (!TextUtils.isEmpty(minValueMessage))
            estNumber.setMinValueLimitMessage(minValueMessage);

        if (!TextUtils.isEmpty(maxValueMessage))
            estNumber.setMaxValueLimitMessage(maxValueMessage);

        // Formatting options are applied before the starting text is set.
        estNumber.setShowThousandSep(showThousandSep);
        estNumber.setThousandSep(thousandSep);
        estNumber.setDecimalPoint(decimalPoint);
        estNumber.setIntegerLength(integerLength);
        estNumber.setDecimalLength(decimalLength);
        // For example, a value of 3 with the default decimalLength of 8 goes through formatDecimal
        // with 3.0 and 8.
        estNumber.setText(FormatUtils.formatDecimal(value, decimalLength));
        // Selecting again after setText so that typing replaces the newly set starting text; the
        // earlier selectAll ran before that text existed.
        estNumber.selectAll();
    }

    public NumberInputDialog setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
        return this;
    }

    public NumberInputDialog setDecimalPoint(char decimalPoint) {
        this.decimalPoint = decimalPoint;
        return this;
    }

    public NumberInputDialog setIntegerLength(int integerLength) {
        this.integerLength = integerLength;
        return this;
    }

    public NumberInputDialog setLabelRes(@StringRes int labelRes) {
        // Resolves the string immediately with the constructor's context, so a later show cannot
        // change it.
        this.label = context.getString(labelRes);
        return this;
    }

    public NumberInputDialog setLabel(String label) {
        this.label = label;
        return this;
    }

    public NumberInputDialog setMaxValue(BigDecimal maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public NumberInputDialog setMaxValueMessage(String maxValueMessage) {
        this.maxValueMessage = maxValueMessage;
        return this;
    }

    public NumberInputDialog setMinValue(BigDecimal minValue) {
        this.minValue = minValue;
        return this;
    }

    public NumberInputDialog setMinValueMessage(String minValueMessage) {
        this.minValueMessage = minValueMessage;
        return this;
    }

    public NumberInputDialog setCancelTextRes(@StringRes int cancelTextRes) {
        this.cancelTextRes = cancelTextRes;
        return this;
    }

    public NumberInputDialog setNumericFormat(int numericFormat) {
        this.numericFormat = numericFormat;
        return this;
    }

    /**
     * Sets only the confirm listener; cancelListener is left unchanged.
     */
    public NumberInputDialog setOnNumberListener(OnNumberListener onNumberListener) {
        this.confirmListener = onNumberListener;
        return this;
    }

    public NumberInputDialog setConfirmTextRes(@StringRes int confirmTextRes) {
        this.confirmTextRes = confirmTextRes;
        return this;
    }

    public NumberInputDialog setThousandSep(char thousandSep) {
        this.thousandSep = thousandSep;
        return this;
    }

    public NumberInputDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Boxes the number into the nullable field, which also makes cancel start reporting it.
     */
    public NumberInputDialog setValue(double value) {
        this.value = value;
        return this;
    }
}
