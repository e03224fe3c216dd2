/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1, not served): the pie chart part the
 * app uses. A point in chart coordinates.
 */
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
