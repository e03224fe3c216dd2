/*
 * Applies a theme's code style both when text is measured and when it is drawn, so layout widths
 * match the drawn glyphs. Drawing also fills a background colour.
 */
package com.zaldator.m18mobile;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

public class StyledTextSpan extends MetricAffectingSpan {
    public final MarkdownTheme textStyle;

    public StyledTextSpan(@NonNull MarkdownTheme textStyle) {
        this.textStyle = textStyle;
    }

    public final void applyStyle(TextPaint textPaint) {
        textStyle.applyCode(textPaint);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyStyle(textPaint);
        // Runs after applyStyle, so the fallback reads the text colour the code style left behind.
        // The theme's background is used unless it is 0; in that case the text colour goes to
        // ColorHelper.withAlpha with 25.
        textPaint.bgColor = textStyle.backgroundColor != 0 ? textStyle.backgroundColor : ColorHelper.withAlpha(textPaint.getColor(), 25);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applyStyle(textPaint);
    }
}
