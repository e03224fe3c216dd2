/*
 * Bar data set contract adding stacking, stack labels, counts and bar spacing to IChartDataSet
 * over BarEntry.
 */
package com.zaldator.m18mobile;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IChartDataSet<BarEntry> {

    boolean isStacked();

    int getStackSize();

    int getDataSetIndex();

    String[] getStackLabels();

    int getValueCount();

    int getBarCount();

    float getBarSpace();
}
