/*
 * Reads label styling from a view's XML attributes at construction into nullable properties, where
 * null means the attribute was not set, so a caller can apply only what the layout or style
 * specified. All reads go through one TypedArray that is recycled at the end of init. The
 * shorthand padding attribute is read after the per-side paddings and overrides all six sides when
 * present.
 */
package com.zaldator.m18base.custom.field.attr.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.zaldator.m18base.R

class LabelAttrsHelper(context: Context, attrs: AttributeSet?) {

    /**
     * Each property stays null unless its attribute is present; the reads below are guarded by
     * hasValue, so an absent attribute leaves null rather than the -1 fallback passed to the
     * getter.
     */
    var labelMinHeight: Int? = null
    var labelMaxHeight: Int? = null
    var labelMinWidth: Int? = null
    var labelMaxWidth: Int? = null
    /**
     * Read as a plain float, not a dimension; nothing here scales or clamps it.
     */
    var labelMaxWidthPercent: Float? = null
    var labelPaddingTop: Int? = null
    var labelPaddingBottom: Int? = null
    var labelPaddingLeft: Int? = null
    var labelPaddingRight: Int? = null
    /**
     * Start and end are stored apart from left and right, and this class never derives one pair
     * from the other.
     */
    var labelPaddingStart: Int? = null
    var labelPaddingEnd: Int? = null
    var labelBackground: Drawable? = null
    var labelSingleLine: Boolean? = null
    var labelMaxLines: Int? = null
    var label: CharSequence? = null
    var labelColor: Int? = null
    var labelSize: Int? = null
    var labelTextStyle: Int? = null
    var labelGravity: Int? = null
    var labelEllipsize: Int? = null
    var labelVisibility: Int? = null

    init {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.m18base_label_attr)
        // getDimensionPixelSize turns a dimension into whole pixels for the display density, so
        // 8dp at density 2.0 is stored as 16.
        if (arr.hasValue(R.styleable.m18base_label_attr_labelMinHeight)) {
            labelMinHeight = arr.getDimensionPixelSize(R.styleable.m18base_label_attr_labelMinHeight, -1)
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_labelMaxHeight)) {
            labelMaxHeight = arr.getDimensionPixelSize(R.styleable.m18base_label_attr_labelMaxHeight, -1)
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_labelMinWidth)) {
            labelMinWidth = arr.getDimensionPixelSize(R.styleable.m18base_label_attr_labelMinWidth, -1)
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_labelMaxWidth)) {
            labelMaxWidth = arr.getDimensionPixelSize(R.styleable.m18base_label_attr_labelMaxWidth, -1)
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_labelMaxWidthPercent)) {
            labelMaxWidthPercent = arr.getFloat(R.styleable.m18base_label_attr_labelMaxWidthPercent, -1f)
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_labelPaddingTop)) {
            labelPaddingTop = arr.getDimensionPixelSize(R.styleable.m18base_label_attr_labelPaddingTop, -1)
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_labelPaddingBottom)) {
            labelPaddingBottom = arr.getDimensionPixelSize(R.styleable.m18base_label_attr_labelPaddingBottom, -1)
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_labelPaddingLeft)) {
            labelPaddingLeft = arr.getDimensionPixelSize(R.styleable.m18base_label_attr_labelPaddingLeft, -1)
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_labelPaddingRight)) {
            labelPaddingRight = arr.getDimensionPixelSize(R.styleable.m18base_label_attr_labelPaddingRight, -1)
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_labelPaddingStart)) {
            labelPaddingStart = arr.getDimensionPixelSize(R.styleable.m18base_label_attr_labelPaddingStart, -1)
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_labelPaddingEnd)) {
            labelPaddingEnd = arr.getDimensionPixelSize(R.styleable.m18base_label_attr_labelPaddingEnd, -1)
        }
        // Checked after the per-side paddings so the shorthand wins: with labelPadding 4dp and
        // labelPaddingTop 10dp at density 2.0, all six padding fields end up as 8.
        if (arr.hasValue(R.styleable.m18base_label_attr_labelPadding)) {
            val padding = arr.getDimensionPixelSize(R.styleable.m18base_label_attr_labelPadding, -1)
            labelPaddingStart = padding
            labelPaddingEnd = padding
            labelPaddingLeft = padding
            labelPaddingRight = padding
            labelPaddingTop = padding
            labelPaddingBottom = padding
        }
        // Not guarded by hasValue like the others, but getDrawable returns null when the attribute
        // is not defined, which gives the same null-means-unset result.
        labelBackground = arr.getDrawable(R.styleable.m18base_label_attr_labelBackground)
        if (arr.hasValue(R.styleable.m18base_label_attr_labelSingleLine)) {
            labelSingleLine = arr.getBoolean(R.styleable.m18base_label_attr_labelSingleLine, false)
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_labelMaxLines)) {
            labelMaxLines = arr.getInt(R.styleable.m18base_label_attr_labelMaxLines, -1)
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_label)) {
            // getText keeps any styling spans from a string resource, which is why label is a
            // CharSequence rather than a String.
            label = arr.getText(R.styleable.m18base_label_attr_label)
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_labelColor)) {
            // getColor resolves both a literal color and a color resource reference to a packed
            // ARGB int.
            labelColor = arr.getColor(R.styleable.m18base_label_attr_labelColor, context.resources.getColor(R.color.gray_dark))
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_labelSize)) {
            labelSize = arr.getDimensionPixelSize(R.styleable.m18base_label_attr_labelSize, -1)
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_labelTextStyle)) {
            // Text style, gravity, ellipsize and visibility are kept as the raw integers the
            // attribute definitions declare; this class does not turn them into Typeface, Gravity
            // or TextUtils values.
            labelTextStyle = arr.getInt(R.styleable.m18base_label_attr_labelTextStyle, -1)
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_labelGravity)) {
            labelGravity = arr.getInt(R.styleable.m18base_label_attr_labelGravity, -1)
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_labelEllipsize)) {
            labelEllipsize = arr.getInt(R.styleable.m18base_label_attr_labelEllipsize, -1)
        }
        if (arr.hasValue(R.styleable.m18base_label_attr_labelVisibility)) {
            labelVisibility = arr.getInt(R.styleable.m18base_label_attr_labelVisibility, -1)
        }
        // Recycling hands the TypedArray back for reuse, so arr must not be read after this call.
        arr.recycle()
    }
}
