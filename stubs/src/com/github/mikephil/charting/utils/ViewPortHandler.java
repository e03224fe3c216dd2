/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1, not served): the pie chart part the
 * app uses. The chart's drawing area.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
