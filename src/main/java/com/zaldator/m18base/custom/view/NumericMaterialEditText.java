/*
 * Numeric text field on top of MaterialEditText that keeps its content a decimal number in one of
 * three sign modes, with a configurable decimal point and thousand separator. Each edit first goes
 * through filterInput, an InputFilter that accepts, rejects or replaces the inserted text by
 * checking the whole proposed value against a sign-mode pattern and the min and max bounds. The
 * TextWatcher then trims the integer and decimal parts to their lengths, regroups thousands,
 * rewrites the text when anything changed and restores the cursor. afterTextChanged hands the
 * separator-free text to onTextChangeListener, and getDouble and getString read the value back.
 * The public fields are shared by the filter and the watcher and are read on every edit.
 */
package com.zaldator.m18base.custom.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;

import com.zaldator.m18base.custom.AttrHelper.NumericEditAttrHelper;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.StringCallback;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumericMaterialEditText extends MaterialEditText {

    /**
     * Bounds checked against the whole typed value in filterInput. The defaults of plus and minus
     * Double.MAX_VALUE act as no limit: getDouble treats a minValue equal to -Double.MAX_VALUE as
     * unset.
     */
    public BigDecimal maxValue = BigDecimal.valueOf(Double.MAX_VALUE);
    public BigDecimal minValue = BigDecimal.valueOf(-Double.MAX_VALUE);
    public boolean showThousandSep = true;
    public char thousandSep = ',';
    public char decimalPoint = '.';
    /**
     * Maximum digits before the point; 0 or less forces the integer part to "0". Longer input is
     * cut in onTextChanged.
     */
    public int integerLength = 9;
    /**
     * Maximum digits after the point; 0 or less makes the watcher drop any decimal part.
     */
    public int decimalLength = 8;
    // 0: signed decimal, 1: non-negative only, 2: negative only
    public int numericFormat = 1;

    /**
     * Passed to setError when the typed value is below minValue or above maxValue; an empty or
     * null message shows nothing.
     */
    public String minValueLimitMessage;
    public String maxValueLimitMessage;

    public NumericEditAttrHelper attrHelper;

    /**
     * Receives the text with thousand separators removed after each change; setText(String) clears
     * it while that call runs.
     */
    public StringCallback onTextChangeListener;

    /**
     * The attribute helper is applied before setupInputBehavior, whose setFilters replaces the
     * whole filter array with the numeric filter.
     */
    public NumericMaterialEditText(Context context) {
        super(context);
        initAttrHelper(context, null);
        setupInputBehavior();
    }

    /**
     * Returns source to accept the edit, "" to reject it, or replacement text. val is the full
     * proposed text with the thousand separators removed.
     */
    private CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        final String str = source.toString();

        final String dstStr = dest.toString();

        // A lone decimal point cannot match the patterns below, which need a digit before it, so
        // on an empty field it becomes "0." ("-0." in negative-only mode).
        if (str.equals("" + decimalPoint) && TextUtils.isEmpty(dstStr)) {
            return numericFormat == 2 ? "-0" + decimalPoint : "0" + decimalPoint;
        }

        // Likewise a point typed after a lone minus turns "-" into "-0.".
        if (str.equals("" + decimalPoint) && dstStr.equals("-")) {
            return "-0" + decimalPoint;
        }

        // The text as it would be after the edit. For example, dest "1,23" with "4" typed at 4
        // gives "1,234" and val "1234".
        String val = new StringBuffer(dstStr).replace(dstart, dend, str).toString()
                .replace("" + thousandSep, "");

        // In negative-only mode, clearing the field puts "-" back instead of leaving it empty.
        if (TextUtils.isEmpty(val) && numericFormat == 2) {
            return "-";
        }

        // A lone minus is allowed as a first step in modes 0 and 2, since the patterns require
        // digits after it.
        if (!TextUtils.isEmpty(val) && val.equals("-") && numericFormat != 1) {
            return str;
        }

        Pattern pattern;

        // Each pattern needs at least one integer digit and allows one decimal point followed by
        // any number of digits, so "12." passes while ".5" does not. Length limits are left to the
        // watcher.
        switch (numericFormat) {
            case 0:
                pattern = Pattern.compile("^-?\\d+" + escapeForRegex(decimalPoint) + "?\\d*$");
                break;
            case 1:
                pattern = Pattern.compile("^\\d+" + escapeForRegex(decimalPoint) + "?\\d*$");
                break;
            default:
                pattern = Pattern.compile("^-\\d+" + escapeForRegex(decimalPoint) + "?\\d*$");
                break;
        }

        if (pattern.matcher(val).matches()) {
            // The configured point is swapped for '.' so BigDecimal can parse the value.
            BigDecimal valueNum = new BigDecimal(val.replace(decimalPoint, '.'));

            // A value below minValue is still accepted and only the error is shown, so with
            // minValue 10 typing "1" keeps the 1 on the way to "15".
            if (valueNum.compareTo(minValue) < 0) {
                if (!TextUtils.isEmpty(minValueLimitMessage)) {
                    setError(minValueLimitMessage);
                }
            }

            // Values above the maximum are replaced by the formatted maximum when the edit
            // replaces the whole text; an edit of part of it is rejected, as the maximum would be
            // put between the digits kept around it.
            if (valueNum.compareTo(maxValue) > 0) {
                if (!TextUtils.isEmpty(maxValueLimitMessage)) {
                    setError(maxValueLimitMessage);
                }
                // For example, with maxValue 100 and dest "99", typing "9" at 2 gives 999; dstart
                // is not 0, so "" is returned and the 9 is dropped.
                return dstart == 0 && dend == dstStr.length() ? FormatUtils.formatDecimal(maxValue.doubleValue(), decimalLength) : "";
            }

        } else {
            // For a deletion, source is already empty, so returning "" leaves the deletion in
            // place; only inserted text is actually refused.
            return "";
        }

        return source;
    }

    /**
     * Expects '.' as the point: an optional sign, then digits, with a point only between digits.
     * So "12." and ".5" fail while "-1.5" and "+3" pass.
     */
    public boolean isValidNumber(String val) {
        return val.matches("^[-\\+]?([0-9]+\\.?)?[0-9]+$");
    }

    /**
     * Only '.', '*' and '+' get a backslash; any other character goes into the pattern as it is.
     * Used both for Pattern.compile and String.split.
     */
    public String escapeForRegex(char c) {

        switch (c) {
            case '.':
                return "\\.";
            case '*':
                return "\\*";
            case '+':
                return "\\+";
            default:
                return "" + c;
        }
    }

    public final void initAttrHelper(Context context, AttributeSet attrs) {
        attrHelper = new NumericEditAttrHelper(context, attrs);
        attrHelper.applyToMaterialEditText(this);
    }

    public void setupInputBehavior() {

        // Signed decimal keypad; the filter below still decides what is kept.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

        setImeOptions(EditorInfo.IME_ACTION_DONE);

        InputFilter DECIMAL_DIGIT_FILTER = (source, start, end, dest, dstart, dend) -> filterInput(source, start, end, dest, dstart, dend);

        setFilters(new InputFilter[]{DECIMAL_DIGIT_FILTER});

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence x, int start, int before, int count) {

                String s = x.toString();

                // A lone minus is left for the user to continue typing.
                if (s.equals("-")) {
                    return;
                }

                boolean isNegative = false;

                // The sign is removed so the split and grouping see only digits. start moves back
                // one because it was counted with the sign.
                if (s.startsWith("-")) {
                    s = s.substring(1, s.length());

                    isNegative = true;

                    if (start > 0)
                        start -= 1;
                }

                // String.split drops a trailing empty part, so "12." yields just ["12"], and
                // splitStr[1] exists only when digits follow the point.
                String[] splitStr = s.split(escapeForRegex(decimalPoint));

                // Cursor target in separator-free text: the digits before the change plus the
                // inserted count. For "1,234" with "5" typed at the end, s is "1,2345" and start
                // 5, so "1234".length() + 1 = 5.
                int newCursorPosition = s.substring(0, start).replace("" + thousandSep, "").length() + count;
                boolean doSetText = false;

                // A rewrite is needed when the integer part is not already grouped as 1 to 3
                // digits followed by groups of three; "1,2345" fails the check and triggers it.
                if (showThousandSep && !splitStr[0].isEmpty()) {
                    Pattern thousandSepPattern = Pattern.compile("^-?\\d{1,3}(" + escapeForRegex(thousandSep) + "\\d{3})*$");
                    Matcher matcher = thousandSepPattern.matcher(splitStr[0]);
                    doSetText = !matcher.matches();
                }

                splitStr[0] = splitStr[0].replace("" + thousandSep, "");

                if (splitStr[0].length() > 0) {
                    // With no integer digits allowed, anything other than "0" is replaced by it
                    // and the cursor is placed after it.
                    if (integerLength <= 0) {
                        if (!splitStr[0].equals("0")) {
                            splitStr[0] = "0";
                            newCursorPosition = 1;
                            doSetText = true;
                        }
                    } else {
                        if (splitStr[0].length() > integerLength) {
                            doSetText = true;

                            Pattern pattern = Pattern.compile("^-?0\\d*$");
                            Matcher matcher = pattern.matcher(splitStr[0]);

                            // An over-long part starting with 0 loses only that zero: with
                            // integerLength 1, "0" plus a typed "7" gives "07", then "7", cursor
                            // 1. Other parts keep their first integerLength digits, so with
                            // integerLength 3 "1005" becomes "100".
                            if (matcher.matches()) {
                                splitStr[0] = splitStr[0].substring(1, splitStr[0].length());
                                newCursorPosition -= 1;
                            } else {
                                splitStr[0] = splitStr[0].substring(0, integerLength);
                                newCursorPosition = newCursorPosition >= integerLength ? integerLength : newCursorPosition;
                            }
                        }
                    }
                }

                if (splitStr.length > 1) {
                    // A decimal part when none is allowed forces a rewrite, and the decimalLength
                    // check below leaves it out of the new text. The cursor aims at the end and is
                    // clamped later.
                    if (decimalLength <= 0) {
                        doSetText = true;
                        newCursorPosition = getText().length();
                    }

                    // Extra decimals are cut; decimalLength 2 turns "1.234" into "1.23".
                    if (splitStr[1].length() > decimalLength) {
                        splitStr[1] = splitStr[1].substring(0, decimalLength);
                        doSetText = true;
                    }
                }

                if (doSetText) {
                    // Shift the cursor by the number of separators inserted before it
                    if (showThousandSep && !splitStr[0].isEmpty() && newCursorPosition > 0) {
                        int cursorGap;

                        if (newCursorPosition > splitStr[0].length()) {
                            // When the cursor is in the decimal part, all (len-1)/3 separators lie
                            // before it, so 7 integer digits add 2.
                            cursorGap = (splitStr[0].length() - 1) / 3;
                            newCursorPosition += cursorGap;
                        } else {
                            // Separators before the cursor are the total minus those within the
                            // digits after it. "12345" with cursor 5 gives 1 - 0 = 1, cursor 6 in
                            // "12,345"; "1234567" with cursor 2 gives 2 - 1 = 1.
                            cursorGap = (splitStr[0].length() - 1) / 3 - (splitStr[0].length() - newCursorPosition) / 3;
                            newCursorPosition += cursorGap;
                        }

                        // Inserts the separator before each digit followed by a multiple of three
                        // digits up to the end: "1234567" becomes "1,234,567".
                        splitStr[0] = splitStr[0].replaceAll(
                                "(?<=\\d)(?=(?:\\d{3})+$)", "" + thousandSep
                        );
                    }

                    if (isNegative) {
                        splitStr[0] = "-" + splitStr[0];
                        newCursorPosition += 1;
                    }

                    if (splitStr.length > 1 && decimalLength > 0) {
                        // setText(String) runs the filter and re-enters this watcher with the
                        // rebuilt text, with onTextChangeListener held null meanwhile.
                        setText(splitStr[0] + decimalPoint + splitStr[1]);
                    } else {
                        setText(splitStr[0]);
                    }

                    // Clamp the cursor to the range from 0 to the text length, since the trimming
                    // and shifting above can push it out.
                    newCursorPosition = newCursorPosition >= 0 ? newCursorPosition : 0;

                    newCursorPosition = newCursorPosition >= getText().length() ? getText().length() : newCursorPosition;

                    setSelection(newCursorPosition);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangeListener == null) return;
                String v = s.toString();

                // The listener receives "0" for an empty field or a lone minus. Otherwise it gets
                // the text without separators but with the configured point, so "1,234.5" gives
                // "1234.5".
                if (TextUtils.isEmpty(v) || v.equals("-")) {
                    v = "0";
                }

                v = v.replace("" + thousandSep, "");

                onTextChangeListener.onResult(v);
            }
        });
    }

    public int getDecimalLength() {
        return decimalLength;
    }

    public char getDecimalPoint() {
        return decimalPoint;
    }

    /**
     * Valid text is parsed and raised to minValue if lower, so minValue 5 and "3" give 5.0;
     * maxValue is not applied. Empty text gives minValue when one was set, and text failing
     * isValidNumber, such as "-" or "12.", gives 0.
     */
    public double getDouble() {
        double amount = 0;
        String v;

        if (getText() != null) {
            v = getText().toString().replace("" + thousandSep, "").replace(decimalPoint, '.');

            if (!TextUtils.isEmpty(v) && isValidNumber(v)) {
                amount = Double.parseDouble(v);
                amount = Math.max(amount, minValue.doubleValue());
                return amount;
            } else {
                if (TextUtils.isEmpty(v) && minValue.doubleValue() != BigDecimal.valueOf(-Double.MAX_VALUE).doubleValue()) {
                    amount = minValue.doubleValue();
                    return amount;
                }
            }
        } else {
            // With no text object at all, only a positive minValue replaces 0.
            if (minValue.doubleValue() > 0) {
                amount = minValue.doubleValue();
                return amount;
            }
        }

        return amount;
    }

    public int getIntegerLength() {
        return integerLength;
    }

    public BigDecimal getMaxValue() {
        return maxValue;
    }

    public String getMaxValueLimitMessage() {
        return maxValueLimitMessage;
    }

    public BigDecimal getMinValue() {
        return minValue;
    }

    public String getMinValueLimitMessage() {
        return minValueLimitMessage;
    }

    public int getNumericFormat() {
        return numericFormat;
    }

    /**
     * Returns the raw text, separators included, or "" when there is none.
     */
    public String getString() {
        String str = "";
        if (getText() != null && !TextUtils.isEmpty(getText().toString())) {
            str = getText().toString();
        }
        return str;
    }

    public char getThousandSep() {
        return thousandSep;
    }

    /**
     * The setters only store the value. The filter and watcher read the fields on each edit, so
     * the existing text is not rewritten.
     */
    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    public void setDecimalPoint(char decimalPoint) {
        this.decimalPoint = decimalPoint;
    }

    /**
     * Calls setText(String), so onTextChangeListener is not notified. The value is written in plain
     * digits (no exponent) with the configured decimal point.
     */
    public void setDouble(double value) {
        // For example, 1234.5 with decimalPoint ',' is set as "1234,5"; the watcher then regroups
        // it when showThousandSep is set.
        setText(BigDecimal.valueOf(value).toPlainString().replace('.', decimalPoint));
    }

    public void setIntegerLength(int integerLength) {
        this.integerLength = integerLength;
    }

    public void setMaxValue(@NonNull BigDecimal maxValue) {
        this.maxValue = maxValue;
    }

    public void setMaxValueLimitMessage(String maxValueLimitMessage) {
        this.maxValueLimitMessage = maxValueLimitMessage;
    }

    public void setMinValue(@NonNull BigDecimal minValue) {
        this.minValue = minValue;
    }

    public void setMinValueLimitMessage(String minValueLimitMessage) {
        this.minValueLimitMessage = minValueLimitMessage;
    }

    public void setNumericFormat(int numericFormat) {
        this.numericFormat = numericFormat;
    }

    public void setOnTextChangeListener(StringCallback onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void setShowThousandSep(boolean showThousandSep) {
        this.showThousandSep = showThousandSep;
    }

    // Keeps the listener silent while the text is set programmatically
    public void setText(String text) {
        // This overloads setText(CharSequence) rather than overriding it, so only calls with a
        // String argument, such as those from the watcher and setDouble, silence the listener. The
        // previous listener is restored after super.setText returns.
        StringCallback listener = onTextChangeListener;
        onTextChangeListener = null;
        super.setText(text);
        onTextChangeListener = listener;
    }

    public void setThousandSep(char thousandSep) {
        this.thousandSep = thousandSep;
    }

    /**
     * Same order as the other constructors: attributes first, then input behavior.
     */
    public NumericMaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrHelper(context, attrs);
        setupInputBehavior();
    }

    public NumericMaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrHelper(context, attrs);
        setupInputBehavior();
    }
}
