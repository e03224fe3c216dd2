/*
 * Leading-margin span that draws its text at the start of the span's first line, inside a margin
 * at least as wide as the theme's quote width. measureSpans sets measuredWidth from a TextView's
 * paint so getLeadingMargin can reserve room for wider text. Drawing measures again with the
 * themed paint and updates that width.
 */
package com.zaldator.m18mobile;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class LeadingTextSpan implements LeadingMarginSpan {

    public final String text;
    public final Paint spanPaint;
    @NonNull
    public final MarkdownTheme style;

    public int measuredWidth;

    public LeadingTextSpan(@NonNull MarkdownTheme style, @NonNull String text) {
        this.spanPaint = PaintFactory.create();
        this.style = style;
        this.text = text;
    }

    public static void measureSpans(@NonNull final TextView textView, @NonNull final CharSequence text) {
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            LeadingTextSpan[] spans = spanned.getSpans(0, text.length(), LeadingTextSpan.class);
            if (spans != null) {
                TextPaint paint = textView.getPaint();
                for (LeadingTextSpan span : spans) {
                    // Rounds to the nearest pixel, so 12.6 becomes 13 and 12.4 becomes 12.
                    span.measuredWidth = (int) (paint.measureText(span.text) + 0.5F);
                }
            }
        }

    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Draws once per span, on the first line where the span begins, and not on wrapped lines.
        if (first && SpanUtils.isSpanStart(start, text, this)) {
            this.spanPaint.set(p);
            this.style.applyThematicBreak(this.spanPaint);
            int textWidth = (int) (this.spanPaint.measureText(this.text) + 0.5F);
            int width = this.style.getQuoteWidth();
            // Text wider than the quote width widens the margin for later layouts. Otherwise
            // measuredWidth returns to 0 and the quote width applies.
            if (textWidth > width) {
                width = textWidth;
                this.measuredWidth = textWidth;
            } else {
                this.measuredWidth = 0;
            }

            int textStart;
            // Right-aligns the text against the margin edge. Left-to-right with x 0, width 40 and
            // text 30, it starts at 10. Right-to-left with x 400, it starts at 400 - 40 + 10 =
            // 370.
            if (dir > 0) {
                textStart = x + dir * width - textWidth;
            } else {
                textStart = x + dir * width + (width - textWidth);
            }

            c.drawText(this.text, (float) textStart, (float) baseline, this.spanPaint);
        }

    }

    @Override
    public int getLeadingMargin(boolean first) {
        return Math.max(this.measuredWidth, this.style.getQuoteWidth());
    }
}
