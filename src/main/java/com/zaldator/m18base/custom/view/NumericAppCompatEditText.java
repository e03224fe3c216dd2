/*
 * Each constructor first builds the attribute helper from the given attributes; initInput then
 * installs one input filter and one text watcher, and both read the public configuration fields
 * afresh on every edit. A keystroke goes through filterInput, which works on the text with
 * separators removed. The resulting text then reaches onTextChanged, which may rebuild it and
 * write it back through the String setText overload, so that write passes through the filter and
 * the watcher once more. afterTextChanged hands the separator-free text to onTextChangeListener,
 * and the String setText overload holds that listener back while it writes.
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.zaldator.m18base.custom.AttrHelper.NumericEditAttrHelper;
import com.zaldator.m18mobile.StringCallback2;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Numeric EditText. An input filter rejects any edit that breaks the sign format or exceeds the
 * maximum; below the minimum it only shows the error. A text watcher then trims digits, regroups
 * thousands and moves the cursor back to the matching digit.
 */
public class NumericAppCompatEditText extends AppCompatEditText {
    /**
     * filterInput checks these bounds against the separator-free text parsed as BigDecimal; the
     * defaults span the whole double range.
     */
    public BigDecimal maxValue = BigDecimal.valueOf(Double.MAX_VALUE);
    public BigDecimal minValue = BigDecimal.valueOf(-Double.MAX_VALUE);

    /**
     * These are messages for setError; when one is null or empty, its bound still applies but no
     * error is shown.
     */
    public String maxValueLimitMessage;
    public String minValueLimitMessage;

    /**
     * onTextChanged reads this: when true, the integer part is regrouped with thousandSep. The
     * filter and the listener strip thousandSep whatever this flag is.
     */
    public boolean showThousandSep = true;

    /**
     * Both characters go through escapeRegexChar before they are put into patterns, and
     * decimalPoint is mapped to '.' before the text is parsed as BigDecimal or double.
     */
    public char thousandSep = ',';
    public char decimalPoint = '.';

    /**
     * These are digit limits for the integer and decimal parts, enforced by onTextChanged after
     * the edit is already in the text. A value of 0 or less forces a non-empty integer part to
     * "0", or drops the decimal part once digits follow the point.
     */
    public int integerLength = 9;
    public int decimalLength = 8;
    // 0: any sign, 1: non-negative only, other: negative only
    public int numericFormat = 1;

    public NumericEditAttrHelper attrHelper;

    /**
     * It receives the text with separators removed after each change, and setText(String) sets it
     * to null while it writes.
     */
    public StringCallback2 onTextChangeListener;

    public NumericAppCompatEditText(Context context) {
        super(context);
        initAttrHelper(context, null);
        initInput();
    }

    public NumericAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrHelper(context, attrs);
        initInput();
    }

    public NumericAppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrHelper(context, attrs);
        initInput();
    }

    /**
     * This runs before initInput in every constructor, so the input type, IME action and filter
     * from initInput are set after whatever the helper applies.
     */
    public final void initAttrHelper(Context context, @Nullable AttributeSet attrs) {
        attrHelper = new NumericEditAttrHelper(context, attrs);
        attrHelper.applyToAppCompatEditText(this);
    }

    public void initInput() {
        setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL |
                InputType.TYPE_NUMBER_FLAG_SIGNED);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        // setFilters replaces the whole filter array, so filterInput is the only input filter
        // after this call.
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> filterInput(source, start, end, dest, dstart, dend)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // A lone minus is left as typed so that a negative number can be started.
                if (text.equals("-")) {
                    return;
                }
                boolean isInsertNegative = false;
                if (text.startsWith("-")) {
                    // The minus is stripped so that length checks and grouping count digits only;
                    // start is shifted to match the shorter text, and the sign is put back before
                    // setText.
                    text = text.substring(1, text.length());
                    isInsertNegative = true;
                    if (start > 0)
                        start--;
                }
                // split drops trailing empty strings, so "12." gives one element and the decimal
                // branch below runs only when digits follow the point; ".5" gives an empty integer
                // part.
                String[] splitString = text.split(escapeRegexChar(decimalPoint));
                boolean dataChange = false;

                String beforeChangeString = text.substring(0, start);

                // cursorPosition counts the characters, separators removed, up to the end of the
                // inserted text. Example: "1,234" with '5' typed at the end gives s "1,2345",
                // start 5 and count 1, so cursorPosition = 4 + 1 = 5.
                int cursorPosition = beforeChangeString.replace(thousandSep + "", "").length() + count;

                if (showThousandSep) {
                    if (!splitString[0].isEmpty()) {
                        // When the grouping is already correct, dataChange stays false, so only
                        // badly grouped input triggers a rewrite.
                        Pattern p = Pattern.compile("^-?\\d{1,3}(" + escapeRegexChar(thousandSep) + "\\d{3})*$");
                        dataChange = !p.matcher(splitString[0]).matches();
                    }
                }

                splitString[0] = splitString[0].replace(thousandSep + "", "");

                String integerString = splitString[0];
                if (integerString.length() > 0) { // integer Part
                    if (integerLength <= 0) {
                        if (!splitString[0].equals("0")) {
                            splitString[0] = "0";
                            cursorPosition = 1;
                            dataChange = true;
                        }
                    } else if (integerString.length() > integerLength) {
                        // An over-long integer part that starts with 0 loses that zero, and the
                        // cursor moves back one; otherwise the digits past integerLength are cut.
                        // Example with integerLength 3: "0123" becomes "123", and "1234" also
                        // becomes "123".
                        Pattern pNo0 = Pattern.compile("^-?0\\d*$");
                        if (pNo0.matcher(integerString).matches()) {
                            splitString[0] = integerString.substring(1, integerString.length());
                            cursorPosition--;
                        } else {
                            String originaliString = integerString;
                            splitString[0] = originaliString.substring(0, integerLength);
                            if (cursorPosition >= integerLength) cursorPosition = integerLength;
                        }
                        dataChange = true;
                    }
                }
                if (splitString.length > 1) { // Decimal Part
                    if (decimalLength <= 0) {
                        // When no decimals are allowed, the cursor goes to the current text end,
                        // and the decimal part is left out of the text written below.
                        cursorPosition = getText().length();
                        dataChange = true;
                    }
                    String decimalString = splitString[1];
                    // Extra decimal digits are cut from the end: with decimalLength 2, "1.2345"
                    // becomes "1.23".
                    if (decimalString.length() > decimalLength) { // remove extra decimal digits
                        splitString[1] = decimalString.substring(0, decimalLength);
                        dataChange = true;
                    }
                }

                if (dataChange) {
                    if (showThousandSep) {
                        // Separators are counted so that the cursor lands after the same digit.
                        // Continuing the example, "12345" has (5-1)/3 = 1 separator in all and
                        // none after position 5, so the cursor becomes 6 and the text becomes
                        // "12,345".
                        if (!splitString[0].isEmpty() && cursorPosition > 0) {
                            int numOfThousandSepBeforeCursor = 0;
                            if (cursorPosition > splitString[0].length()) {
                                numOfThousandSepBeforeCursor = (splitString[0].length() - 1) / 3;
                            } else {
                                int digitsAfterCursor = splitString[0].length() - cursorPosition;
                                int numOfThousandSepAfterCursor = digitsAfterCursor / 3;
                                numOfThousandSepBeforeCursor = (splitString[0].length() - 1) / 3 - numOfThousandSepAfterCursor;
                            }
                            cursorPosition = cursorPosition + numOfThousandSepBeforeCursor;
                            // The lookahead matches each position after a digit that is followed
                            // by a multiple of three digits up to the end, and thousandSep is
                            // inserted there.
                            String regxp = "(?<=\\d)(?=(?:\\d{3})+$)";
                            String thousandSeparator = thousandSep + "";
                            splitString[0] = splitString[0].replaceAll(regxp, thousandSeparator);
                        }
                    }
                    if (isInsertNegative) {
                        splitString[0] = "-" + splitString[0];
                        cursorPosition++;
                    }
                    if (splitString.length > 1 && decimalLength > 0) {
                        // This call resolves to the String overload below, so the listener is not
                        // called for the rewrite; the nested pass through the filter and this
                        // watcher sees the already formatted text.
                        setText(splitString[0] + decimalPoint + splitString[1]);
                    } else
                        setText(splitString[0]);

                    // The clamp keeps setSelection within the length of the text just written.
                    if (cursorPosition < 0) cursorPosition = 0;
                    if (cursorPosition >= getText().length()) cursorPosition = getText().length();
                    setSelection(cursorPosition);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangeListener != null) {
                    String text = s.toString();
                    // Empty text or a lone minus is reported as "0"; the decimal point is passed
                    // on as configured, not converted to '.'.
                    if (TextUtils.isEmpty(text) || text.equals("-")) {
                        text = "0";
                    }
                    text = text.replace(thousandSep + "", "");
                    onTextChangeListener.onResult(text);
                }
            }
        });
    }

    /**
     * source is kept unchanged only when the whole resulting text is a valid number no greater
     * than the maximum.
     */
    private CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inputText = source.toString();
        String oldText = dest.toString();

        // set the first input '.' to '0.' ('-0.' when only negative numbers are allowed)
        if (inputText.equals(decimalPoint + "") && TextUtils.isEmpty(oldText)) {
            if (numericFormat == 2) {
                return "-0" + decimalPoint;
            } else
                return "0" + decimalPoint;
        }

        // set the input '.' to '-0.' when only "-" remains
        if (inputText.equals(decimalPoint + "") && oldText.equals("-")) {
            return "-0" + decimalPoint;
        }

        // set the new text after input
        String newstr = new StringBuffer(oldText).replace(dstart, dend, inputText).toString();
        // Separators are removed so that the pattern and BigDecimal see digits only; dstart and
        // dend index the old text, separators included.
        newstr = newstr.replace(thousandSep + "", "");

        // keep the "-" when the text is cleared and only negative numbers are allowed
        if (TextUtils.isEmpty(newstr) && numericFormat == 2) {
            // Returning "-" as the replacement puts the minus back when a deletion would empty the
            // field.
            return "-";
        } else if (!TextUtils.isEmpty(newstr) && newstr.equals("-") && numericFormat != 1) {
            // A lone minus cannot parse as a number, so it is accepted here, before the pattern
            // and value checks.
            return inputText;
        }

        // choose the pattern for the numeric format
        Pattern mPattern;
        if (numericFormat == 0) {
            // Each pattern needs at least one digit before the point, which is why a leading point
            // is turned into "0." above.
            mPattern = Pattern.compile("^-?\\d+" + escapeRegexChar(decimalPoint) + "?\\d*$");
        } else if (numericFormat == 1) {
            mPattern = Pattern.compile("^\\d+" + escapeRegexChar(decimalPoint) + "?\\d*$");
        } else {
            mPattern = Pattern.compile("^-\\d+" + escapeRegexChar(decimalPoint) + "?\\d*$");
        }
        Matcher matcher = mPattern.matcher(newstr);

        if (!matcher.matches()) {
            // An empty replacement drops the typed characters; for a deletion, source is already
            // empty, so the range is still removed.
            return "";
        } else {
            // The configured decimal point is swapped for '.' so that BigDecimal can parse it; a
            // trailing point, as in "12.", still parses.
            BigDecimal value = new BigDecimal(newstr.replace(decimalPoint, '.'));
            // Below the minimum only the error is shown, since the first digits of a valid number
            // can be below it; a value above the maximum rejects the whole keystroke. The error is
            // shown only when a message is set.
            if (value.compareTo(minValue) < 0) {
                if (!TextUtils.isEmpty(minValueLimitMessage)) {
                    setError(minValueLimitMessage);
                }
            }
            if (value.compareTo(maxValue) > 0) {
                if (!TextUtils.isEmpty(maxValueLimitMessage)) {
                    setError(maxValueLimitMessage);
                }
                return "";
            }
        }
        // Returning source itself keeps its spans and accepts the edit as typed.
        return source;
    }

    /**
     * Only '+', '.' and '*' are escaped; any other character goes into the regular expression as
     * it is. Example: '.' gives "\\.", so split and the patterns match a literal point.
     */
    public String escapeRegexChar(char ch) {
        String result = ch + "";
        switch (ch) {
            case '+':
                result = "\\+";
                break;
            case '.':
                result = "\\.";
                break;
            case '*':
                result = "\\*";
                break;
        }
        return result;
    }

    // attrs
    public int getDecimalLength() {
        return decimalLength;
    }

    public char getDecimalPoint() {
        return decimalPoint;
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

    public char getThousandSep() {
        return thousandSep;
    }

    public int getIntegerLength() {
        return integerLength;
    }

    // api
    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    public void setDecimalPoint(char decimalPoint) {
        this.decimalPoint = decimalPoint;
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

    public void setThousandSep(char thousandSep) {
        this.thousandSep = thousandSep;
    }

    public void setIntegerLength(int integerLength) {
        this.integerLength = integerLength;
    }

    public void setOnTextChangeListener(StringCallback2 onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void setShowThousandSep(boolean showThousandSep) {
        this.showThousandSep = showThousandSep;
    }

    /**
     * It returns the text as shown, separators included, or "" when there is no text.
     */
    public String getString() {
        if (getText() == null || TextUtils.isEmpty(getText().toString())) {
            return "";
        } else {
            return getText().toString();
        }
    }

    /**
     * Thousand separators are removed and the decimal point is read as "." before parsing. Empty text or a lone "-"
     * gives 0.
     */
    public double getDouble() {
        if (getText() == null) {
            return 0;
        } else {
            String value = getText().toString().replace(thousandSep + "", "").replace(decimalPoint, '.');
            if (TextUtils.isEmpty(value) || value.equals("-")) {
                return 0;
            } else {
                return Double.parseDouble(value);
            }
        }
    }

    /**
     * This uses the overridden setText, so the text change listener is not notified. The value is
     * written in plain digits (no exponent) with the configured decimal point.
     */
    public void setDouble(double value) {
        // Example with the defaults: 1234.5 becomes "1234.5", which the watcher regroups to
        // "1,234.5" with the cursor at the end.
        setText(BigDecimal.valueOf(value).toPlainString().replace('.', decimalPoint));
    }

    // sets the text without notifying the text change listener
    public void setText(String text) {
        // The listener is held in a local and restored after super.setText, so every watcher
        // callback during the write sees it as null.
        StringCallback2 get = onTextChangeListener;
        onTextChangeListener = null;
        super.setText(text);
        onTextChangeListener = get;
    }
}
