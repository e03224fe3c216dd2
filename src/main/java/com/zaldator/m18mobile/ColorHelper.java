/*
 * Replaces a color's alpha byte: withAlpha(0xFF112233, 0x80) keeps the low 24 bits and returns
 * 0x80112233.
 */
package com.zaldator.m18mobile;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

public abstract class ColorHelper {
    @ColorInt
    public static int withAlpha(@ColorInt int baseColor, @IntRange(from = 0, to = 255) int alpha) {
        int alphaBaseColor = baseColor & 0x00ffffff;
        int alphaColor = alpha << 24;
        return alphaBaseColor | alphaColor;
    }

}
