package com.zaldator.m18mobile;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for chart data holding a list of data sets.
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {

    /** maximum y-value in the whole chart */
    public float yMax = -Float.MAX_VALUE;

    /** the minimum y-value in the whole chart */
    public float yMin = Float.MAX_VALUE;

    /** the maximum x-value in the whole chart */
    public float xMax = -Float.MAX_VALUE;

    /** the minimum x-value in the whole chart */
    public float xMin = Float.MAX_VALUE;

    /** maximum left y-value in the whole chart */
    public float leftYMax = -Float.MAX_VALUE;

    /** minimum left y-value in the whole chart */
    public float leftYMin = Float.MAX_VALUE;

    /** maximum right y-value in the whole chart */
    public float rightYMax = -Float.MAX_VALUE;

    /** minimum right y-value in the whole chart */
    public float rightYMin = Float.MAX_VALUE;

    /** list that holds all DataSets the ChartData object represents */
    public List<T> dataSets;

    /**
     * Copies the sets into a new mutable list. A null array throws.
     */
    public final List<T> toList(T[] sets) {
        List<T> out = new ArrayList<>();
        for (T t : sets) {
            out.add(t);
        }
        return out;
    }

    public ChartData() {
        dataSets = new ArrayList<>();
    }

    /**
     * Bounds are computed right away. The no-arg constructor leaves the sentinel values until
     * notifyDataChanged().
     */
    public ChartData(T... sets) {
        dataSets = toList(sets);
        notifyDataChanged();
    }

    /**
     * -Float.MAX_VALUE and Float.MAX_VALUE act as "no data" markers. With an empty list every
     * bound keeps its marker.
     */
    public void calcMinMax() {

        if (dataSets == null) {
            return;
        }

        yMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;

        for (T set : dataSets) {
            calcMinMaxEntry(set);
        }

        // The left/right bounds widened by calcMinMaxEntry are discarded here. They are rebuilt
        // below from LEFT and RIGHT sets only, while calcMinMaxEntry counts every non-LEFT set as
        // right.
        leftYMax = -Float.MAX_VALUE;
        leftYMin = Float.MAX_VALUE;
        rightYMax = -Float.MAX_VALUE;
        rightYMin = Float.MAX_VALUE;

        // Seeding from the first matching set leaves the markers in place when an axis has no
        // sets.
        T firstLeft = getFirstLeft(dataSets);

        if (firstLeft != null) {

            leftYMax = firstLeft.getYMax();
            leftYMin = firstLeft.getYMin();

            for (T dataSet : dataSets) {
                if (dataSet.getAxisDependency() == AxisDependency.Side.LEFT) {

                    if (dataSet.getYMin() < leftYMin) leftYMin = dataSet.getYMin();

                    if (dataSet.getYMax() > leftYMax) leftYMax = dataSet.getYMax();
                }
            }
        }

        T firstRight = getFirstRight(dataSets);

        if (firstRight != null) {

            rightYMax = firstRight.getYMax();
            rightYMin = firstRight.getYMin();

            for (T dataSet : dataSets) {
                if (dataSet.getAxisDependency() == AxisDependency.Side.RIGHT) {

                    if (dataSet.getYMin() < rightYMin) rightYMin = dataSet.getYMin();

                    if (dataSet.getYMax() > rightYMax) rightYMax = dataSet.getYMax();
                }
            }
        }
    }

    /**
     * Only widens the current bounds, so the bounds must be reset before the first call.
     */
    public void calcMinMaxEntry(T dataSet) {

        if (yMax < dataSet.getYMax())
            yMax = dataSet.getYMax();
        if (yMin > dataSet.getYMin())
            yMin = dataSet.getYMin();

        if (xMax < dataSet.getXMax())
            xMax = dataSet.getXMax();
        if (xMin > dataSet.getXMin())
            xMin = dataSet.getXMin();

        if (dataSet.getAxisDependency() == AxisDependency.Side.LEFT) {
            if (leftYMax < dataSet.getYMax())
                leftYMax = dataSet.getYMax();
            if (leftYMin > dataSet.getYMin())
                leftYMin = dataSet.getYMin();
        } else {
            if (rightYMax < dataSet.getYMax())
                rightYMax = dataSet.getYMax();
            if (rightYMin > dataSet.getYMin())
                rightYMin = dataSet.getYMin();
        }
    }

    /**
     * Each set recomputes its own bounds for the given start values, and then the chart-wide
     * bounds are rebuilt from them.
     */
    public void applyScale(float fromX, float fromY) {

        for (T set : dataSets) {
            set.calcMinMax(fromX, fromY);
        }

        calcMinMax();
    }

    public int getDataSetCount() {
        if (dataSets == null)
            return 0;
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        // An out-of-range index gives null instead of an exception.
        if (dataSets == null || index < 0 || index >= dataSets.size())
            return null;
        return dataSets.get(index);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;

        for (T set : dataSets) {
            count += set.getEntryCount();
        }

        return count;
    }

    /**
     * Get the Entry for a corresponding highlight object
     *
     * @param highlight
     * @return the entry that is highlighted
     */
    public Entry getEntryForHighlight(Highlight highlight) {

        // An index at or past the end gives null.
        if (highlight.getDataSetIndex() >= dataSets.size())
            return null;
        else {
            return dataSets.get(highlight.getDataSetIndex()).getEntryForXValue(highlight.getX(), highlight.getY());
        }
    }

    public T getFirstLeft(List<T> dataSets) {
        for (T dataSet : dataSets) {
            if (dataSet.getAxisDependency() == AxisDependency.Side.LEFT)
                return dataSet;
        }
        return null;
    }

    public T getFirstRight(List<T> dataSets) {
        for (T dataSet : dataSets) {
            if (dataSet.getAxisDependency() == AxisDependency.Side.RIGHT)
                return dataSet;
        }
        return null;
    }

    public T getDataSetWithMostEntries() {
        if (dataSets == null || dataSets.isEmpty()) {
            return null;
        }

        // The strict comparison keeps the earliest set when entry counts tie.
        T mostEntries = dataSets.get(0);
        for (T dataSet : dataSets) {
            if (dataSet.getEntryCount() > mostEntries.getEntryCount()) {
                mostEntries = dataSet;
            }
        }

        return mostEntries;
    }

    public float getXMax() {
        return xMax;
    }

    public float getXMin() {
        return xMin;
    }

    public float getYMax() {
        return yMax;
    }

    /**
     * An axis with no sets falls back to the other axis. For example, with only RIGHT sets whose
     * maximum is 50, LEFT also reports 50.
     */
    public float getYMaxForAxis(AxisDependency.Side axisDependency) {
        if (axisDependency == AxisDependency.Side.LEFT) {
            return leftYMax == -Float.MAX_VALUE ? rightYMax : leftYMax;
        } else {
            return rightYMax == -Float.MAX_VALUE ? leftYMax : rightYMax;
        }
    }

    public float getYMin() {
        return yMin;
    }

    /**
     * Same fallback as getYMaxForAxis, using the Float.MAX_VALUE marker.
     */
    public float getYMinForAxis(AxisDependency.Side axisDependency) {
        if (axisDependency == AxisDependency.Side.LEFT) {
            return leftYMin == Float.MAX_VALUE ? rightYMin : leftYMin;
        } else {
            return rightYMin == Float.MAX_VALUE ? leftYMin : rightYMin;
        }
    }

    public void notifyDataChanged() {
        calcMinMax();
    }

    /**
     * Enables / disables highlighting values for all DataSets this data object contains.
     * If set to true, this means that values can be highlighted programmatically
     * or by touch gesture.
     */
    public void setHighlightEnabled(boolean enabled) {
        for (T set : dataSets) {
            set.setHighlightEnabled(enabled);
        }
    }

    /**
     * Sets the ValueFormatter of all contained DataSets. Does nothing if the formatter is null.
     *
     * @param f
     */
    public void setValueFormatter(ValueFormatter f) {

        if (f == null) {
            return;
        } else {
            for (T set : dataSets) {
                set.setValueFormatter(f);
            }
        }
    }

    /**
     * Sets the color used for drawing value text for all DataSets contained in this data object.
     *
     * @param color
     */
    public void setValueTextColor(int color) {
        for (T set : dataSets) {
            set.setValueTextColor(color);
        }
    }

    /**
     * Sets the same value text size for all DataSets contained in this data object.
     *
     * @param size the text size
     */
    public void setValueTextSize(float size) {
        for (T set : dataSets) {
            set.setValueTextSize(size);
        }
    }
}
