/*
 * Immutable set of markdown styling values that the apply and resolve methods write onto a
 * caller's Paint or TextPaint; the values are assembled through Builder and copied field by field
 * in the constructor. A 0 color or size means unset, and each method then falls back to another
 * field, to the paint's own color or size, or to monospace with a 0.87 scale. The two stroke
 * widths use -1 as their unset marker. defaultBuilder supplies pixel values for spacing and widths
 * only and leaves colors and typefaces to those fallbacks.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

import java.util.Arrays;
import java.util.Locale;

public class MarkdownTheme {
    /**
     * Multipliers for heading levels 1 to 6, applied by applyHeadingLevel to the paint's current
     * size when headingSizes is null.
     */
    public static final float[] DEFAULT_HEADING_SIZES = {2.0f, 1.5f, 1.17f, 1.0f, 0.83f, 0.67f};
    public final int linkColor;
    public final boolean linkUnderlined;
    public final int quoteWidth;
    public final int quoteGap;
    public final int backgroundColor;
    public final int thematicBreakColor;
    public final int thematicBreakHeight;
    public final int cornerRadius;
    public final int codeColor;
    public final int headingColor;
    public final int quoteColor;
    public final int bulletColor;
    public final int listItemMargin;
    public final Typeface codeTypeface;
    public final Typeface headingTypeface;
    public final int defaultTextSize;
    public final int headingTextSize;
    public final int tableBorderWidth;
    public final int tableBorderColor;
    public final Typeface headingLevelTypeface;
    public final float[] headingSizes;
    public final int codeBlockColor;
    public final int codeBlockStrokeWidth;

    public static class Builder {
        public int linkColor;
        public int quoteWidth;
        public int quoteGap;
        public int backgroundColor;
        public int thematicBreakColor;
        public int thematicBreakHeight;
        public int cornerRadius;
        public int codeColor;
        public int headingColor;
        public int quoteColor;
        public int bulletColor;
        public int listItemMargin;
        public Typeface codeTypeface;
        public Typeface headingTypeface;
        public int defaultTextSize;
        public int headingTextSize;
        public int tableBorderColor;
        public Typeface headingLevelTypeface;
        public float[] headingSizes;
        public int codeBlockColor;
        public boolean linkUnderlined = true;
        /**
         * -1 leaves the paint's stroke width alone; 0 or more is applied as is, so 0 sets a zero
         * stroke.
         */
        public int tableBorderWidth = -1;
        public int codeBlockStrokeWidth = -1;

        /**
         * Static accessors through which the MarkdownTheme constructor reads each builder field.
         */
        public static int getLinkColor(Builder builder) {
            return builder.linkColor;
        }

        public static boolean isLinkUnderlined(Builder builder) {
            return builder.linkUnderlined;
        }

        public static int getQuoteColor(Builder builder) {
            return builder.quoteColor;
        }

        public static int getBulletColor(Builder builder) {
            return builder.bulletColor;
        }

        public static int getListItemMargin(Builder builder) {
            return builder.listItemMargin;
        }

        public static Typeface getCodeTypeface(Builder builder) {
            return builder.codeTypeface;
        }

        public static Typeface getHeadingTypeface(Builder builder) {
            return builder.headingTypeface;
        }

        public static int getDefaultTextSize(Builder builder) {
            return builder.defaultTextSize;
        }

        public static int getHeadingTextSize(Builder builder) {
            return builder.headingTextSize;
        }

        public static int getTableBorderWidth(Builder builder) {
            return builder.tableBorderWidth;
        }

        public static int getTableBorderColor(Builder builder) {
            return builder.tableBorderColor;
        }

        public static Typeface getHeadingLevelTypeface(Builder builder) {
            return builder.headingLevelTypeface;
        }

        public static int getQuoteWidth(Builder builder) {
            return builder.quoteWidth;
        }

        public static float[] getHeadingSizes(Builder builder) {
            return builder.headingSizes;
        }

        public static int getCodeBlockColor(Builder builder) {
            return builder.codeBlockColor;
        }

        public static int getCodeBlockStrokeWidth(Builder builder) {
            return builder.codeBlockStrokeWidth;
        }

        public static int getQuoteGap(Builder builder) {
            return builder.quoteGap;
        }

        public static int getBackgroundColor(Builder builder) {
            return builder.backgroundColor;
        }

        public static int getThematicBreakColor(Builder builder) {
            return builder.thematicBreakColor;
        }

        public static int getThematicBreakHeight(Builder builder) {
            return builder.thematicBreakHeight;
        }

        public static int getCornerRadius(Builder builder) {
            return builder.cornerRadius;
        }

        public static int getCodeColor(Builder builder) {
            return builder.codeColor;
        }

        public static int getHeadingColor(Builder builder) {
            return builder.headingColor;
        }

        /**
         * Setters return this so defaultBuilder can chain them; only the six pixel fields have
         * setters, and the rest are set through the public fields.
         */
        @NonNull
        public Builder setThematicBreakHeight(@Px int thematicBreakHeight) {
            this.thematicBreakHeight = thematicBreakHeight;
            return this;
        }

        @NonNull
        public Builder setListItemMargin(@Px int listItemMargin) {
            this.listItemMargin = listItemMargin;
            return this;
        }

        @NonNull
        public Builder setTableBorderWidth(@Px int tableBorderWidth) {
            this.tableBorderWidth = tableBorderWidth;
            return this;
        }

        @NonNull
        public Builder setCodeBlockStrokeWidth(@Px int codeBlockStrokeWidth) {
            this.codeBlockStrokeWidth = codeBlockStrokeWidth;
            return this;
        }

        @NonNull
        public Builder setQuoteWidth(@Px int quoteWidth) {
            this.quoteWidth = quoteWidth;
            return this;
        }

        @NonNull
        public Builder setQuoteGap(@Px int quoteGap) {
            this.quoteGap = quoteGap;
            return this;
        }

        /**
         * Each call makes a new theme from the current field values, so one builder can produce
         * several themes.
         */
        @NonNull
        public MarkdownTheme build() {
            return new MarkdownTheme(this);
        }
    }

    public int getListItemMargin() {
        return this.listItemMargin;
    }

    public int getQuoteWidth() {
        return this.quoteWidth;
    }

    // Without an explicit gap, a quarter of the quote width (rounded) is used.
    public int getQuoteGap() {
        int quoteGap = this.quoteGap;
        if (quoteGap == 0) {
            // Example: quoteWidth 24 gives 24 × 0.25 + 0.5 = 6.5, cut to 6; quoteWidth 26 gives
            // 7.0, so the + 0.5 rounds halves up.
            quoteGap = (int) ((((float) this.quoteWidth) * 0.25f) + 0.5f);
        }
        return quoteGap;
    }

    // The radius never exceeds half of the smaller of quote width and the given height.
    public int computeCornerRadius(int measuredQuoteHeight) {
        // Example: quoteWidth 24 and height 10 give 5, so a configured radius of 8 is cut to 5 and
        // an unset 0 also becomes 5; odd values truncate, so width 7 and height 20 give 3.
        int halfMeasuredQuote = Math.min(this.quoteWidth, measuredQuoteHeight) / 2;
        int cornerRadius = this.cornerRadius;
        if (cornerRadius == 0 || cornerRadius > halfMeasuredQuote) {
            cornerRadius = halfMeasuredQuote;
        }
        return cornerRadius;
    }

    public void applyBackground(@NonNull Paint paint) {
        int backgroundColor = this.backgroundColor;
        // An unset background uses the paint's current color passed through ColorHelper.withAlpha
        // with 25, so the result depends on the color the paint held before this call.
        if (backgroundColor == 0) {
            backgroundColor = ColorHelper.withAlpha(paint.getColor(), 25);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
    }

    /**
     * Returns a color without changing the paint; an unset quote color is derived from the paint
     * color the same way as the background.
     */
    public int resolveQuoteColor(@NonNull Paint paint) {
        int quoteColor = this.quoteColor;
        if (quoteColor == 0) {
            int color = paint.getColor();
            quoteColor = ColorHelper.withAlpha(color, 25);
        }
        return quoteColor;
    }

    /**
     * Falls back in order to the bullet color, then the quote color, then the paint color through
     * withAlpha with 25.
     */
    public int resolveBulletColor(@NonNull Paint paint) {
        int bulletColor = this.bulletColor;
        if (bulletColor == 0) {
            bulletColor = this.quoteColor;
        }
        if (bulletColor == 0) {
            int color = paint.getColor();
            bulletColor = ColorHelper.withAlpha(color, 25);
        }
        return bulletColor;
    }

    // Heading values fall back to the code values when unset.
    public void applyHeading(@NonNull Paint paint) {
        // If the color is still 0 after the fallback, the paint's color is left unchanged.
        int color = this.headingColor;
        if (color == 0) {
            color = this.codeColor;
        }
        if (color != 0) {
            paint.setColor(color);
        }
        Typeface it = this.headingTypeface;
        if (it == null) {
            it = this.codeTypeface;
        }
        // With a custom typeface and no positive heading or default size, the paint keeps its
        // current size, unlike the monospace path below.
        if (it != null) {
            paint.setTypeface(it);
            int textSize = this.headingTextSize;
            if (textSize <= 0) {
                textSize = this.defaultTextSize;
            }
            if (textSize > 0) {
                paint.setTextSize((float) textSize);
                return;
            }
            return;
        }
        paint.setTypeface(Typeface.MONOSPACE);
        int textSize = this.headingTextSize;
        if (textSize <= 0) {
            textSize = this.defaultTextSize;
        }
        if (textSize > 0) {
            paint.setTextSize((float) textSize);
        } else {
            // Example: with no configured size, a 16 px paint becomes 13.92 px.
            paint.setTextSize(paint.getTextSize() * 0.87f);
        }
    }

    /**
     * Follows the rules of applyHeading but uses only the code fields: the color is set only when
     * nonzero, a custom typeface keeps the current size unless defaultTextSize is positive, and
     * monospace scales by 0.87 when no size is set.
     */
    public void applyCode(@NonNull Paint paint) {
        if (this.codeColor != 0) {
            paint.setColor(this.codeColor);
        }
        Typeface it = this.codeTypeface;
        if (it != null) {
            paint.setTypeface(it);
            int defaultTextSize = this.defaultTextSize;
            if (defaultTextSize > 0) {
                paint.setTextSize((float) defaultTextSize);
                return;
            }
            return;
        }
        paint.setTypeface(Typeface.MONOSPACE);
        int defaultTextSize2 = this.defaultTextSize;
        if (defaultTextSize2 > 0) {
            paint.setTextSize((float) defaultTextSize2);
        } else {
            paint.setTextSize(paint.getTextSize() * 0.87f);
        }
    }

    /**
     * An unset border color comes from the paint color through ColorHelper.withAlpha with 75
     * rather than the 25 used elsewhere; the stroke width is set only for widths of 0 or more, so
     * the builder's -1 default leaves it unchanged.
     */
    public void applyTableBorder(@NonNull Paint paint) {
        int tableBorderColor = this.tableBorderColor;
        if (tableBorderColor == 0) {
            tableBorderColor = paint.getColor();
            tableBorderColor = ColorHelper.withAlpha(tableBorderColor, 75);
        }
        paint.setColor(tableBorderColor);
        paint.setStyle(Paint.Style.FILL);
        if (this.tableBorderWidth >= 0) {
            paint.setStrokeWidth((float) this.tableBorderWidth);
        }
    }

    /**
     * Multiplies the size instead of setting it, so it must run on a paint that already holds the
     * base size, and a second call compounds the scale. Example: level 2 with the default sizes
     * turns 16 px into 24 px.
     */
    public void applyHeadingLevel(@NonNull Paint paint, @IntRange(from = 1, to = 6) int headingLevel) {
        // Without a level typeface, the existing typeface is kept and bold is simulated.
        if (this.headingLevelTypeface == null) {
            paint.setFakeBoldText(true);
        } else {
            paint.setTypeface(this.headingLevelTypeface);
        }
        float[] headingSizes = this.headingSizes;
        if (headingSizes == null) {
            headingSizes = DEFAULT_HEADING_SIZES;
        }
        // A configured array shorter than six fails for higher levels: three entries and level 4
        // throw IllegalStateException. @IntRange is only a lint hint, so level 0 reaches index -1
        // and throws ArrayIndexOutOfBoundsException.
        if (headingSizes == null || headingSizes.length < headingLevel) {
            throw new IllegalStateException(String.format(Locale.US, "Supplied heading level: %d is invalid, where configured heading sizes are: `%s`", new Object[]{Integer.valueOf(headingLevel), Arrays.toString(headingSizes)}));
        }
        paint.setTextSize(paint.getTextSize() * headingSizes[headingLevel - 1]);
    }

    /**
     * The underline follows linkUnderlined, which defaults to true; an unset link color falls back
     * to the TextPaint's own linkColor field.
     */
    public void applyLink(@NonNull TextPaint textPaint) {
        textPaint.setUnderlineText(this.linkUnderlined);
        int linkColor = this.linkColor;
        if (linkColor != 0) {
            textPaint.setColor(linkColor);
        } else {
            textPaint.setColor(textPaint.linkColor);
        }
    }

    /**
     * An unset color keeps the paint's color, and a height of 0 leaves the stroke width as it is.
     */
    public void applyThematicBreak(@NonNull Paint paint) {
        int thematicBreakColor = this.thematicBreakColor;
        if (thematicBreakColor == 0) {
            thematicBreakColor = paint.getColor();
        }
        paint.setColor(thematicBreakColor);
        if (this.thematicBreakHeight != 0) {
            paint.setStrokeWidth((float) this.thematicBreakHeight);
        }
    }

    /**
     * Fills with the code block color, or with the paint color through withAlpha with 25 when
     * unset; the stroke width is applied only when it is not the -1 default.
     */
    public void applyCodeBlock(@NonNull Paint paint) {
        int codeBlockColor = this.codeBlockColor;
        if (codeBlockColor == 0) {
            codeBlockColor = paint.getColor();
            codeBlockColor = ColorHelper.withAlpha(codeBlockColor, 25);
        }
        paint.setColor(codeBlockColor);
        paint.setStyle(Paint.Style.FILL);
        if (this.codeBlockStrokeWidth >= 0) {
            paint.setStrokeWidth((float) this.codeBlockStrokeWidth);
        }
    }

    /**
     * Copies each builder value into a final field; the headingSizes array is shared by reference,
     * so later writes into the builder's array change this theme too.
     */
    public MarkdownTheme(@NonNull Builder builder) {
        this.linkColor = Builder.getLinkColor(builder);
        this.linkUnderlined = Builder.isLinkUnderlined(builder);
        this.quoteWidth = Builder.getQuoteWidth(builder);
        this.quoteGap = Builder.getQuoteGap(builder);
        this.backgroundColor = Builder.getBackgroundColor(builder);
        this.thematicBreakColor = Builder.getThematicBreakColor(builder);
        this.thematicBreakHeight = Builder.getThematicBreakHeight(builder);
        this.cornerRadius = Builder.getCornerRadius(builder);
        this.codeColor = Builder.getCodeColor(builder);
        this.headingColor = Builder.getHeadingColor(builder);
        this.quoteColor = Builder.getQuoteColor(builder);
        this.bulletColor = Builder.getBulletColor(builder);
        this.listItemMargin = Builder.getListItemMargin(builder);
        this.codeTypeface = Builder.getCodeTypeface(builder);
        this.headingTypeface = Builder.getHeadingTypeface(builder);
        this.defaultTextSize = Builder.getDefaultTextSize(builder);
        this.headingTextSize = Builder.getHeadingTextSize(builder);
        this.tableBorderWidth = Builder.getTableBorderWidth(builder);
        this.tableBorderColor = Builder.getTableBorderColor(builder);
        this.headingLevelTypeface = Builder.getHeadingLevelTypeface(builder);
        this.headingSizes = Builder.getHeadingSizes(builder);
        this.codeBlockColor = Builder.getCodeBlockColor(builder);
        this.codeBlockStrokeWidth = Builder.getCodeBlockStrokeWidth(builder);
    }

    @NonNull
    public static Builder defaultBuilder(@NonNull Context context) {
        // Sets list margin 8, quote width 24, quote gap 4, thematic break height 1, table border
        // width 1 and code block stroke width 4, each through DimensionHelper's dp. Because the
        // gap is set explicitly, getQuoteGap's quarter-width fallback is not used.
        DimensionHelper dimensionHelper = DimensionHelper.from(context);
        Builder builder = new Builder().setListItemMargin(dimensionHelper.dp(8)).setQuoteWidth(dimensionHelper.dp(24)).setQuoteGap(dimensionHelper.dp(4)).setThematicBreakHeight(dimensionHelper.dp(1)).setTableBorderWidth(dimensionHelper.dp(1)).setCodeBlockStrokeWidth(dimensionHelper.dp(4));
        return builder;
    }
}
