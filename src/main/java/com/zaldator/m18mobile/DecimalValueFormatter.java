/*
 * Formats MPAndroidChart values as grouped numbers with a fixed count of decimals, keeping the
 * DecimalFormat in step with decimalPlaces.
 */
package com.zaldator.m18mobile;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class DecimalValueFormatter implements IValueFormatter {

	public DecimalFormat decimalFormat;
	public int decimalPlaces;

	public DecimalValueFormatter(int decimalPlaces) {
		super();
		setDecimalPlaces(decimalPlaces);
	}

	/**
	 * Rebuilds the pattern each call: 2 gives ###,###,###,##0.00, so 1234.5 shows as 1,234.50 in
	 * an English locale, while 0 or a negative count gives no fraction part.
	 */
	public void setDecimalPlaces(int decimalPlaces) {
		this.decimalPlaces = decimalPlaces;
		StringBuffer pattern = new StringBuffer();
		for (int i = 0; i < decimalPlaces; i++) {
			if (i == 0) {
				pattern.append(".");
			}
			pattern.append("0");
		}
		decimalFormat = new DecimalFormat("###,###,###,##0" + pattern.toString());
	}

	@Override
	public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
		return decimalFormat.format(value);
	}
}
