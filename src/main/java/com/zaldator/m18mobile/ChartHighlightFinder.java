/*
 * Maps a touch point to the nearest chart highlight. The touch is converted to an x value through
 * the left-axis transformer. Entries at that x from every highlight-enabled data set become
 * highlights with pixel positions. The axis whose highlights lie vertically nearest the touch is
 * chosen, and the closest highlight on that axis within the chart's maximum highlight distance is
 * returned. highlightList is reused for every query, so the list getHighlightsAt returns is
 * overwritten by the next call.
 */
package com.zaldator.m18mobile;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class ChartHighlightFinder<T extends HighlightChart> implements TouchHighlighter {
    public T chart;
    public List<Highlight> highlightList = new ArrayList<>();

    public ChartHighlightFinder(T chart) {
        this.chart = chart;
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // The PointD is recycled right after its x is read, so it must not be touched afterwards.
        final PointD valsByTouch = getValueByTouch(x, y);
        final float xValue = (float) valsByTouch.x;
        PointD.recycle(valsByTouch);
        return getHighlightForX(xValue, x, y);
    }

    public List<Highlight> buildHighlightsForDataSet(DataSet dataSet, int dataSetIndex, float xVal, EntryDataSet.Rounding rounding) {
        final List<Highlight> highlights = new ArrayList<>();

        List<Entry> entries = dataSet.getEntriesForXValue(xVal);
        if (entries.size() == 0) {
            // Try to find closest x-value and take all entries for that x-value
            final Entry closest = dataSet.getEntryForXValue(xVal, Float.NaN, rounding);
            if (closest != null) entries = dataSet.getEntriesForXValue(closest.getX());
        }

        // Empty when neither an exact x match nor the closest-entry fallback found anything.
        if (entries.size() == 0) return highlights;

        for (Entry e : entries) {
            // Each entry is converted with its own data set's axis transformer, so left- and
            // right-axis entries get correct pixel y values.
            PointD pixels = chart.getTransformer(dataSet.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
            highlights.add(new Highlight(
                    e.getX(), e.getY(),
                    (float) pixels.x, (float) pixels.y,
                    dataSetIndex, dataSet.getAxisDependency()));
        }
        return highlights;
    }

    /**
     * Starting from minSelectionDistance means a highlight at or beyond that distance is never
     * chosen, and null is returned. A null axis accepts highlights on every axis. The strict
     * comparison keeps the earlier highlight on ties.
     */
    public Highlight getClosestHighlight(List<Highlight> highlights, float x, float y,
                                         AxisDependency.Side axis, float minSelectionDistance) {

        Highlight closest = null;
        float distance = minSelectionDistance;

        for (int i = 0; i < highlights.size(); i++) {
            Highlight high = highlights.get(i);
            if (axis == null || high.getAxis() == axis) {
                float cDistance = calcDistance(x, y, high.getXPx(), high.getYPx());
                if (cDistance < distance) {
                    closest = high;
                    distance = cDistance;
                }
            }
        }

        return closest;
    }

    public BaseListPresenter getChartData() {
        return chart.getData();
    }

    /**
     * Euclidean pixel distance, e.g. (0,0) to (3,4) gives 5.
     */
    public float calcDistance(float x1, float y1, float x2, float y2) {
        final float diffX = x1 - x2;
        final float diffY = y1 - y2;
        return (float) Math.hypot(diffX, diffY);
    }

    public Highlight getHighlightForX(float xValue, float x, float y) {
        final List<Highlight> closestValues = getHighlightsAt(xValue, x, y);
        if (closestValues.isEmpty()) return null;

        // An axis with no highlights gets Float.MAX_VALUE. Ties, including both axes being empty,
        // pick RIGHT. For example, a left minimum of 12 and a right minimum of 30 select LEFT.
        final float leftAxisMinDist = getMinDistance(closestValues, y, AxisDependency.Side.LEFT);
        final float rightAxisMinDist = getMinDistance(closestValues, y, AxisDependency.Side.RIGHT);
        final AxisDependency.Side axis = leftAxisMinDist < rightAxisMinDist
                ? AxisDependency.Side.LEFT
                : AxisDependency.Side.RIGHT;

        return getClosestHighlight(closestValues, x, y, axis, chart.getMaxHighlightDistance());
    }

    public float getHighlightY(Highlight highlight) {
        return highlight.getYPx();
    }

    public List<Highlight> getHighlightsAt(float xValue, float x, float y) {
        highlightList.clear();

        DataSetGroup dataObj = this.getChartData();
        // A chart with no data yields the cleared, empty list.
        if (dataObj == null) return highlightList;

        for (int i = 0, dataSetCount = dataObj.getDataSetCount(); i < dataSetCount; i++) {
            DataSet dataSet = dataObj.getDataSetByIndex(i);

            // don't include DataSets that cannot be highlighted
            if (!dataSet.isHighlightEnabled()) continue;

            highlightList.addAll(buildHighlightsForDataSet(dataSet, i, xValue, EntryDataSet.Rounding.CLOSEST));
        }

        return highlightList;
    }

    /**
     * Only vertical pixel distance counts here; x is ignored when comparing axes.
     */
    public float getMinDistance(List<Highlight> closestValues, float pointY, AxisDependency.Side axis) {
        float distance = Float.MAX_VALUE;

        for (int i = 0; i < closestValues.size(); i++) {
            Highlight high = closestValues.get(i);
            if (high.getAxis() == axis) {
                float dist = Math.abs(getHighlightY(high) - pointY);
                if (dist < distance) distance = dist;
            }
        }
        return distance;
    }

    /**
     * Always uses the left-axis transformer, so the x value does not depend on which axis a data
     * set uses.
     */
    public PointD getValueByTouch(float x, float y) {
        return chart.getTransformer(AxisDependency.Side.LEFT).getValuesByTouchPoint(x, y);
    }
}
