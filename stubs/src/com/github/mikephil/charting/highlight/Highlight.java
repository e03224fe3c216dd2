/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1, not served): the pie chart part the
 * app uses. A selected value (its x is the slice index in a pie).
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
