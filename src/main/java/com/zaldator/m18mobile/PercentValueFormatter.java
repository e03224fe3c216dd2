/*
 * Labels chart axis values and entry values the same way: grouped digits, exactly one decimal,
 * then a space and a percent sign.
 */
package com.zaldator.m18mobile;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class PercentValueFormatter implements en1, EntryValueFormatter {
    public DecimalFormat decimalFormat;

    public PercentValueFormatter() {
        // The value is printed as is, not multiplied by 100: 12.34 gives 12.3 % and 1234.5 gives
        // 1,234.5 %.
        decimalFormat = new DecimalFormat("###,###,##0.0");
    }

    @Override
    public String a(float value, ChartAxis chartAxis) {
        return decimalFormat.format(value) + " %";
    }

    @Override
    public String b(float value, Entry entry, int i, xi6 viewPortHandler) {
        return decimalFormat.format(value) + " %";
    }

}
