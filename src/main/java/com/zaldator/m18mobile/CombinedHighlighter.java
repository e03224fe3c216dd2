/*
 * Finds the highlights for a touch across every data object in a combined chart. Bar data is
 * handed to a BarHighlighter. For other data, the entries closest to the x value are collected
 * from each data set that allows highlighting. Every highlight is tagged with the index of its
 * data object.
 */
package com.zaldator.m18mobile;

import java.util.List;

public class CombinedHighlighter extends ChartHighlighter<CombinedDataProvider> {

    public BarHighlighter barHelper;

    public CombinedHighlighter(CombinedDataProvider chart, BarDataProvider data) {
        super(chart);
        // When there is no bar data, barHelper stays null and any BarData goes through the generic
        // branch.
        barHelper = data.getBarData() == null ?
                null : new BarHighlighter(data);
    }

    @Override
    public List<Highlight> getHighlightsAtXValue(float xVal, float x, float y) {

        // The buffer is reused and returned itself, so each call overwrites the list returned by
        // the call before.
        mHighlightBuffer.clear();

        List<BarLineScatterCandleBubbleData> dataObjects = mChart.getCombinedData().getAllData();

        for (int i = 0; i < dataObjects.size(); i++) {

            final ChartData data = dataObjects.get(i);

            BarHighlighter helper;
            if (barHelper != null && data instanceof BarData)
                helper = barHelper;
            else
                helper = null;

            // in case of BarData, let the BarHighlighter take care of it
            if (helper != null) {
                // The bar path works from pixel x and y, not from xVal.
                Highlight high = helper.getHighlight(x, y);
                if (high != null) {
                    high.setDataIndex(i);
                    mHighlightBuffer.add(high);
                }
            } else {
                int dataSetCount = data.getDataSetCount();
                for (int j = 0; j < dataSetCount; j++) {
                    IDataSet dataSet = dataObjects.get(i).getDataSetByIndex(j);
                    if (!dataSet.isHighlightEnabled()) {
                        continue;
                    }
                    // CLOSEST picks the entries nearest to xVal even when no entry sits exactly at
                    // that value.
                    List<Highlight> highlightList = buildHighlights(dataSet, j, xVal, DataSet.Rounding.CLOSEST);
                    for (Highlight highlight : highlightList) {
                        highlight.setDataIndex(i);
                        this.mHighlightBuffer.add(highlight);
                    }
                }
            }
        }

        return mHighlightBuffer;
    }
}
