/*
 * Entry data set that also exposes a float y value and a canvas renderer.
 */
package com.zaldator.m18mobile;

import com.github.mikephil.charting.data.Entry;

public interface ValueEntry extends EntryDataSet<Entry> {
    float getYValue();

    CanvasDrawer getRenderer();
}
