/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1, not served): the pie chart part the
 * app uses. The slices of a pie and how they are drawn.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet {

    int getEntryCount();

    PieEntry getEntryForIndex(int index);

    int getColor(int index);

    String getLabel();

    float getSliceSpace();

    float getSelectionShift();
}
