/*
 * Builds a pie chart highlight from the entry at the given index of the chart's data set, using
 * the set's axis.
 */
package com.zaldator.m18mobile;

import com.github.mikephil.charting.charts.PieChart;

public class PieHighlighter extends ChartHighlighter<PieChart> {

    public PieHighlighter(PieChart piechart) {
        super(piechart);
    }

    @Override
    public Highlight getClosestHighlight(int index, float val, float leftdata) {
        PieChartDataSet set = chart.getData().x();
        ChartMarker e = set.getEntryAt(index);

        return new Highlight(index, e.getScale(), val, leftdata, 0, set.getAxis());
    }
}
