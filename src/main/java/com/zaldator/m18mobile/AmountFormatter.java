/*
 * Rounds and formats numbers to the decimal places a ModuleSetting gives for each kind of value:
 * amounts, discount amounts, discount rates, header amounts, quantities and unit prices. When no
 * setting is passed, fixed defaults apply. The getXDecimalPlaces helpers supply the place count.
 * The round methods pass that count to BigDecimal with HALF_DOWN. The format methods pass it to
 * formatWithDecimals, which hands the final count to FormatUtils.formatDecimal.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.erp.ModuleSetting;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AmountFormatter {

    public static double roundAmount(ModuleSetting c, double v) {
        // BigDecimal.valueOf works from the double's shortest decimal string, so 2.345 at 2 places
        // gives 2.34 and 2.346 gives 2.35; HALF_DOWN sends ties toward zero, so -2.345 gives
        // -2.34.
        return BigDecimal.valueOf(v).setScale(getAmtDecimalPlaces(c), RoundingMode.HALF_DOWN).doubleValue();
    }

    public static String formatAmount(ModuleSetting c, double v, boolean removeDecimalIfRound) {
        int n = getAmtDecimalPlaces(c);
        return formatWithDecimals(v, n, removeDecimalIfRound);
    }

    /**
     * Fixed two-place HALF_DOWN rounding that ignores any setting, so 1.005 gives 1.0 and 1.006
     * gives 1.01.
     */
    public static double roundTwoPlaces(double v) {
        return BigDecimal.valueOf(v).setScale(2,RoundingMode.HALF_DOWN).doubleValue();
    }

    public static String formatDiscAmount(ModuleSetting c, double value, boolean removeDecimalIfRound) {
        int n = getDiscAmtDecimalPlaces(c);
        return formatWithDecimals(value, n, removeDecimalIfRound);
    }

    public static String formatDefaultAmount(double value, boolean removeDecimalIfRound) {
        return formatWithDecimals(value, 2, removeDecimalIfRound);
    }

    public static String formatHeadAmount(ModuleSetting c, double value, boolean removeDecimalIfRound) {
        int n = getHeadAmtDecimalPlaces(c);
        return formatWithDecimals(value, n, removeDecimalIfRound);
    }


    /**
     * With removeDecimalIfRound set, a whole value is formatted with 0 places instead of n: 5.0
     * with n = 2 uses 0 places, while 5.5 uses 2.
     */
    public static String formatWithDecimals(double v, int n, boolean removeDecimalIfRound) {
        // The int cast saturates, so a whole value beyond the int range fails this test and keeps
        // n places.
        if (removeDecimalIfRound && v == (int) v)
            return FormatUtils.formatDecimal(v, 0);
        else {
            return FormatUtils.formatDecimal(v, n);
        }
    }

    public static String formatSixDecimals(double value) {
        return FormatUtils.formatDecimal(value, 6);
    }

    public static String formatAmountTwo(double value) {
        return FormatUtils.formatDecimal(value, 2);
    }

    public static String formatPriceTwo(double value) {
        return FormatUtils.formatDecimal(value, 2);
    }

    public static String formatWholeNumber(double value) {
        return FormatUtils.formatDecimal(value, 0);
    }

    public static String formatThreeDecimals(double value) {
        return FormatUtils.formatDecimal(value, 3);
    }

    public static String formatQtyTwo(double value) {
        return FormatUtils.formatDecimal(value, 2);
    }

    public static double roundQty(ModuleSetting c, double v) {
        return BigDecimal.valueOf(v).setScale(getQtyDecimalPlaces(c), RoundingMode.HALF_DOWN).doubleValue();
    }

    public static String formatQty(ModuleSetting c, double v, boolean removeDecimalIfRound) {
        int n = getQtyDecimalPlaces(c);
        return formatWithDecimals(v, n, removeDecimalIfRound);
    }

    public static String formatDiscRate(ModuleSetting c, double v, boolean removeDecimalIfRound) {
        int n = getDiscRateDecimalPlaces(c);
        return formatWithDecimals(v, n, removeDecimalIfRound);
    }

    public static double roundUnitPrice(ModuleSetting c, double v) {
        return BigDecimal.valueOf(v).setScale(getUpDecimalPlaces(c), RoundingMode.HALF_DOWN).doubleValue();
    }

    public static String formatUnitPrice(ModuleSetting c, double v, boolean removeDecimalIfRound) {
        int n = getUpDecimalPlaces(c);
        return formatWithDecimals(v, n, removeDecimalIfRound);
    }

    public static double roundTwoDecimals(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_DOWN).doubleValue();
    }

    public static String formatDecimalAmount(double value, boolean removeDecimalIfRound) {
        return formatWithDecimals(value, 2, removeDecimalIfRound);
    }

    /**
     * Without a setting, amounts use 2 places; otherwise the setting's text is parsed, and a null
     * or non-numeric string throws NumberFormatException.
     */
    public static int getAmtDecimalPlaces(ModuleSetting c) {
        return null != c ? Integer.parseInt(c.getAmtDecimalPlace()) : 2;
    }

    public static int getDiscAmtDecimalPlaces(ModuleSetting c) {
        return null != c ? Integer.parseInt(c.getDiscAmtDecimalPlace()) : 2;
    }

    public static int getDiscRateDecimalPlaces(ModuleSetting c) {
        // Discount rates, like quantities and unit prices, default to 8 places when no setting is
        // given, compared with 2 for money amounts.
        return null != c ? Integer.parseInt(c.getDiscRateDecimalPlace()) : 8;
    }

    public static int getHeadAmtDecimalPlaces(ModuleSetting c) {
        return null != c ? Integer.parseInt(c.getHeadAmtDecimalPlace()) : 2;
    }

    public static int getQtyDecimalPlaces(ModuleSetting c) {
        return null != c ? Integer.parseInt(c.getQtyDecimalPlace()) : 8;
    }

    public static int getUpDecimalPlaces(ModuleSetting c) {
        return null != c ? Integer.parseInt(c.getUpDecimalPlace()) : 8;
    }

    /**
     * text followed by the second value in parentheses, e.g. "Main store(ST01)"; text alone when the
     * second value is empty.
     */
    public static String appendParenthesized(String text, String inParentheses) {
        // A null or empty second value returns text unchanged; a null text with a value yields
        // "null(...)" through string concatenation.
        if (inParentheses == null || inParentheses.isEmpty()) {
            return text;
        }
        return text + "(" + inParentheses + ")";
    }
}
