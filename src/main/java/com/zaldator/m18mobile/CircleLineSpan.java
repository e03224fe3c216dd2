/*
 * Draws a circle of a fixed radius under each line the span covers, centred between the line's
 * left and right edges.
 */
package com.zaldator.m18mobile;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class CircleLineSpan implements LineBackgroundSpan {
    public final float radius;
    public final int color;

    public CircleLineSpan(float radius, int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline,
                               int bottom, CharSequence text, int start, int end, int lnum) {
        int oldColor = p.getColor();
        // A color of 0 keeps the paint's current color. The old color is restored afterwards so
        // that text drawn later with the same Paint is not recoloured.
        if (color != 0) {
            p.setColor(color);
        }
        // The centre sits one radius below the baseline, so the circle's top touches the baseline.
        c.drawCircle((left + right) / 2.0f, baseline + radius, radius, p);
        p.setColor(oldColor);
    }
}
