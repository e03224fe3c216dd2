/*
 * Chart data that keeps a single PieDataSetContract at index 0. setEntry replaces it and notifies
 * listeners, and lookups, highlights and the sum all read that one set.
 */
package com.zaldator.m18mobile;

import com.github.mikephil.charting.data.Entry;

public class SingleEntryDataSet extends ChartData<PieDataSetContract> {

    public SingleEntryDataSet() { }

    public SingleEntryDataSet(PieDataSetContract dataSet) {
        super(dataSet);
    }

    public void setEntry(PieDataSetContract dataSet) {
        mDataSets.clear();
        mDataSets.add(dataSet);
        notifyDataChanged();
    }

    /**
     * Truncates the highlight's x value to an entry index, so x 2.7 selects entry 2.
     */
    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        return getDataSet().getEntryForIndex((int) highlight.getX());
    }

    public PieDataSetContract getDataSet() {
        return mDataSets.get(0);
    }

    /**
     * Any index other than 0 yields null.
     */
    @Override
    public PieDataSetContract getDataSetByIndex(int index) {
        return index == 0 ? getDataSet() : null;
    }

    /**
     * Adds the y value of every entry; an empty set sums to 0.
     */
    public float getSum() {
        float sum = 0;
        for (int i = 0; i < getDataSet().getEntryCount(); i++) {
            sum += getDataSet().getEntryForIndex(i).getY();
        }
        return sum;
    }
}
