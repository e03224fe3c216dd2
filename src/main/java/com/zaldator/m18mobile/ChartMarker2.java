/*
 * Contract for a chart marker: refresh its content for a highlighted entry, then draw it at a
 * point.
 */
package com.zaldator.m18mobile;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface ChartMarker2 {
    void refreshContent(Entry entry, Highlight highlight);

    void draw(Canvas canvas, float x, float y);
}
