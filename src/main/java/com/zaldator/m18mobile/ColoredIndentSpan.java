/*
 * Styles a text range with the theme's heading settings, applied to the paint for both measuring
 * and drawing, and fills a band in the bullet colour behind each line it covers. The leading
 * margin width comes from the theme's list item margin, the same for first and later lines.
 */
package com.zaldator.m18mobile;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

public class ColoredIndentSpan extends MetricAffectingSpan implements LeadingMarginSpan {
    @NonNull
    public final Rect bounds = PaintFactory.createRect();
    public final MarkdownTheme style;

    @NonNull
    public final Paint paint = PaintFactory.createPaint();

    public ColoredIndentSpan(@NonNull final MarkdownTheme style) {
        this.style = style;
    }

    public final void applyStyle(@NonNull final TextPaint paint) {
        style.applyHeading(paint);
    }

    @Override
    public void drawLeadingMargin(final Canvas canvas, final Paint p, final int x, final int dir, final int top,
                                  final int baseline, final int bottom, final CharSequence text, final int start, final int end,
                                  final boolean first, final Layout layout) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(style.resolveBulletColor(p));

        final int fromX;
        final int toX;
        // A positive dir fills from x to the right canvas edge; otherwise the fill runs from x
        // minus the canvas width up to x. E.g. width 1080, x 1000 and dir -1 give -80 to 1000,
        // which covers everything left of x.
        if (dir > 0) {
            fromX = x;
            toX = canvas.getWidth();
        } else {
            fromX = x - canvas.getWidth();
            toX = x;
        }

        bounds.set(fromX, top, toX, bottom);
        canvas.drawRect(bounds, paint);
    }

    @Override
    public int getLeadingMargin(final boolean first) {
        return style.getListItemMargin();
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        applyStyle(ds);
    }

    @Override
    public void updateMeasureState(@NonNull final TextPaint p) {
        applyStyle(p);
    }
}
