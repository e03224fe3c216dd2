package com.zaldator.m18mobile;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FormatUtils {

    /**
     * Number grouping enabled globally.
     * When true, createDecimalFormat() uses the grouped pattern "#,##0" instead of "0".
     */
    public static boolean groupingEnabled = true;

    /**
     * Formats a double value to a string with a given number of decimal places.
     * When grouping is enabled, uses thousands separator (e.g., "#,##0.00" pattern).
     */
    public static String formatDecimal(double value, int decimalPlace) {
        // A new DecimalFormat is built per call, so no instance is shared between threads.
        DecimalFormat format = createDecimalFormat(decimalPlace);
        return format.format(value);
    }

    /**
     * Formats a double value to a string with a given number of decimal places,
     * with explicit control over number grouping.
     */
    public static String formatDecimalGrouping(double value, int decimalPlace, boolean isNumberGrouping) {
        DecimalFormat format = createGroupedDecimalFormat(decimalPlace, isNumberGrouping);
        return format.format(value);
    }

    /**
     * Formats a float value to a string with a given number of decimal places.
     * When grouping is enabled, uses thousands separator.
     */
    public static String formatFloat(float value, int decimalPlace) {
        DecimalFormat format = createDecimalFormat(decimalPlace);
        return format.format(value);
    }

    /**
     * Formats a float value to a string with a given number of decimal places,
     * with explicit control over number grouping.
     */
    public static String formatFloatGrouping(float value, int decimalPlace, boolean isNumberGrouping) {
        DecimalFormat format = createGroupedDecimalFormat(decimalPlace, isNumberGrouping);
        return format.format(value);
    }

    /**
     * Formats an int value to a string with a given number of decimal places.
     * When grouping is enabled, uses thousands separator.
     */
    public static String formatInt(int value, int decimalPlace) {
        DecimalFormat format = createDecimalFormat(decimalPlace);
        return format.format(value);
    }

    /**
     * Formats an int value to a string with a given number of decimal places,
     * with explicit control over number grouping.
     */
    public static String formatIntGrouping(int value, int decimalPlace, boolean isNumberGrouping) {
        DecimalFormat format = createGroupedDecimalFormat(decimalPlace, isNumberGrouping);
        return format.format(value);
    }

    /**
     * Joins two strings with " - " separator. If one is empty, returns the other as-is.
     * If second already starts with "first - ", returns second unchanged.
     */
    public static String joinWithSeparator(String first, String second) {
        if (second == null) second = "";
        if (first == null) first = "";

        if (TextUtils.isEmpty(first)) return second;
        if (TextUtils.isEmpty(second)) return first;

        // Keeps repeated joins from stacking the prefix. For example, first "A" and second "A - B"
        // returns "A - B", not "A - A - B".
        if (second.startsWith(first + " - ")) return second;
        return first + " - " + second;
    }

    /**
     * Builds a pattern from the global groupingEnabled flag, read on every call. For example,
     * decimalPlace 2 with grouping gives "#,##0.00", and 1234.5 formats as "1,234.50" in the
     * default locale.
     */
    public static DecimalFormat createDecimalFormat(int decimalPlace) {
        StringBuilder sb = new StringBuilder();
        if (groupingEnabled) {
            sb.append("#,##0");
        } else {
            sb.append("0");
        }
        // The point is added only on the first pass, so a decimalPlace of zero or less yields a
        // whole-number pattern such as "#,##0".
        for (int i = 0; i < decimalPlace; i++) {
            if (i == 0) sb.append(".");
            sb.append("0");
        }
        return new DecimalFormat(sb.toString());
    }

    /**
     * Same pattern rules as createDecimalFormat, but the caller's isNumberGrouping decides and
     * groupingEnabled is ignored.
     */
    public static DecimalFormat createGroupedDecimalFormat(int decimalPlace, boolean isNumberGrouping) {
        StringBuilder sb = new StringBuilder();
        if (isNumberGrouping) {
            sb.append("#,##0");
        } else {
            sb.append("0");
        }
        for (int i = 0; i < decimalPlace; i++) {
            if (i == 0) sb.append(".");
            sb.append("0");
        }
        return new DecimalFormat(sb.toString());
    }

    public static String appendParenthesized(String name, String code) {
        if (name == null) name = "";
        if (code == null) code = "";
        // A null name becomes "", so a null name with an empty code returns "" rather than null.
        if (TextUtils.isEmpty(code)) return name;
        // 括号嵌套防护：如果 name 已以同一 code 结尾则不再追加
        if (name.endsWith("(" + code + ")") || name.endsWith("（" + code + "）")) return name;
        return name + "(" + code + ")";
    }

    public static String formatFileSize(double fileSize) {
        // Locale.US forces "." as the decimal point, so Double.valueOf can parse the text. Parsing
        // also drops trailing zeros: 1536 gives kb 1.5, then "1.50", then "1.5 KB".
        java.text.DecimalFormat df = new java.text.DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        if (fileSize < 1024) return Double.valueOf(df.format(fileSize)) + " B";
        double kb = fileSize / 1024.0;
        if (kb < 1024.0) return Double.valueOf(df.format(kb)) + " KB";
        double mb = kb / 1024.0;
        if (mb < 1024.0) return Double.valueOf(df.format(mb)) + " MB";
        double gb = mb / 1024.0;
        return Double.valueOf(df.format(gb)) + " GB";
    }

    public static String maskPassword(String password) {
        // The argument is never read, so the mask is always six dots and never reveals the length.
        return "••••••"; // 静态掩码（6个圆点）
    }
}
