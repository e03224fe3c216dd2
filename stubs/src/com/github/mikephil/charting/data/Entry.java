/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1, not served): the pie chart part the
 * app uses. One value of a chart.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
