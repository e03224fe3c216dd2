/*
 * Turns a bar data set into a flat float array of rectangles for drawing, four values (left, top,
 * right, bottom) per bar. feedData walks the entries, scaled by phaseX and phaseY for animation,
 * and writes one rectangle per plain entry or one per stack value through addBar, which advances
 * the inherited index. The inverted, barWidth and containsStacks settings must be set before
 * feedData, which ends by calling reset().
 */
package com.zaldator.m18mobile;

import com.github.mikephil.charting.data.BarEntry;

public class BarBuffer extends AbstractFloatBuffer<IBarDataSet> {

    public int dataSetIndex = 0;

    public int dataSetCount = 1;

    /**
     * Stacked layout is used only when this is true and the entry also has non-null y values.
     */
    public boolean containsStacks = false;

    /**
     * When true, top and bottom swap so bars grow the opposite way from zero.
     */
    public boolean inverted = false;

    /** width of a bar on the x-axis */
    public float barWidth = 1f;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        super(size);
        this.dataSetCount = dataSetCount;
        this.containsStacks = containsStacks;
    }

    public void setDataSetIndex(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Writes four floats at index and advances it by 4; the buffer must have room, or Java throws
     * ArrayIndexOutOfBoundsException.
     */
    public void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    @Override
    public void feedData(IBarDataSet data) {

        // A fractional count still runs while i < size: 10 entries at phaseX 0.55 gives 5.5, so
        // indices 0 to 5 (six bars) are fed.
        float size = data.getEntryCount() * phaseX;
        float barWidthHalf = this.barWidth / 2f;

        for (int i = 0; i < size; i++) {
            BarEntry e = data.getEntryForIndex(i);
            if (e == null) {
                continue;
            }

            float x = e.getX();
            float y = e.getY();
            float[] vals = e.getYVals();

            if (!containsStacks || vals == null) {
                float left = x - barWidthHalf;
                float right = x + barWidthHalf;
                float bottom, top;

                if (inverted) {
                    // A plain bar spans from 0 to y: y = 3 gives top 3 and bottom 0, y = -2 gives
                    // top 0 and bottom -2.
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;
                } else {
                    top = y >= 0 ? y : 0;
                    bottom = y <= 0 ? y : 0;
                }

                // multiply the height of the rect with the phase
                if (top > 0) {
                    // Only one edge is scaled: top when it is positive, otherwise bottom; top 3 at
                    // phaseY 0.5 becomes 1.5.
                    top *= phaseY;
                } else {
                    bottom *= phaseY;
                }

                addBar(left, top, right, bottom);

            } else {

                // Positive values stack upward from 0, while negatives start at minus the entry's
                // negative sum and climb toward 0. For {2, -1, 3, -4} with negative sum 5, the
                // segments are 0..2, -5..-4, 2..5 and -4..0.
                float posY = 0f;
                float negY = -e.getNegativeSum();
                float yStart = 0f;

                // fill the stack
                for (int k = 0; k < vals.length; k++) {

                    float value = vals[k];
                    float yEnd;

                    // A zero value while either running total is still 0 becomes a zero-height
                    // rectangle at 0, yet still takes four slots.
                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                        yStart = value;
                        yEnd = value;
                    } else if (value >= 0.0f) {
                        yStart = posY;
                        posY += value;
                        yEnd = posY;
                    } else {
                        yStart = negY;
                        negY += Math.abs(value);
                        yEnd = negY;
                    }

                    float left = x - barWidthHalf;
                    float right = x + barWidthHalf;
                    float bottom, top;

                    if (inverted) {
                        bottom = yStart >= yEnd ? yStart : yEnd;
                        top = yStart <= yEnd ? yStart : yEnd;
                    } else {
                        top = yStart >= yEnd ? yStart : yEnd;
                        bottom = yStart <= yEnd ? yStart : yEnd;
                    }

                    // multiply the height of the rect with the phase
                    top *= phaseY;
                    bottom *= phaseY;

                    addBar(left, top, right, bottom);
                }
            }
        }

        reset();
    }
}
