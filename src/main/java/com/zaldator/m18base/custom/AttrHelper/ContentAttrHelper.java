/*
 * Reads the content attributes declared on a view in XML and later copies them onto a TextView.
 * The constructor pulls each attribute out of the styled attribute set into a nullable field and
 * releases the array. applyAttrs then pushes the set fields onto the given view in a fixed order:
 * size limits, padding, background, line settings, text, styling and ellipsizing. Fields left null
 * leave the view as it was. The max width percent is kept only for callers through
 * getMaxWidthPercent and is never applied here.
 */
package com.zaldator.m18base.custom.AttrHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaldator.m18base.R;

public class ContentAttrHelper {

  /**
   * Every field is null until its attribute is found. applyAttrs reads null as "not set" and
   * leaves that property of the view untouched.
   */
  public Integer minHeight;
  public Integer maxHeight;
  public Integer minWidth;
  public Integer maxWidth;
  public Float maxWidthPercent;
  public Integer paddingTop;
  public Integer paddingBottom;
  public Integer paddingLeft;
  public Integer paddingRight;
  public Integer paddingStart;
  public Integer paddingEnd;
  public Drawable background;
  public Boolean singleLine;
  public Integer maxLines;
  public CharSequence text;
  public CharSequence hint;
  public Integer textColor;
  public Integer textSize;
  public Integer textStyle;
  public Integer gravity;
  public Integer ellipsize;

  /**
   * Each read is guarded by hasValue, so a missing attribute leaves its field null instead of
   * storing the fallback value given in the call.
   */
  public ContentAttrHelper(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.m18base_content_attr);
    if (a.hasValue(R.styleable.m18base_content_attr_contentMinHeight)) {
      minHeight = a.getDimensionPixelSize(R.styleable.m18base_content_attr_contentMinHeight, -1);
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentMaxHeight)) {
      maxHeight = a.getDimensionPixelSize(R.styleable.m18base_content_attr_contentMaxHeight, -1);
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentMinWidth)) {
      minWidth = a.getDimensionPixelSize(R.styleable.m18base_content_attr_contentMinWidth, -1);
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentMaxWidth)) {
      maxWidth = a.getDimensionPixelSize(R.styleable.m18base_content_attr_contentMaxWidth, -1);
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentMaxWidthPercent)) {
      maxWidthPercent = a.getFloat(R.styleable.m18base_content_attr_contentMaxWidthPercent, -1);
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentPaddingTop)) {
      paddingTop = a.getDimensionPixelSize(R.styleable.m18base_content_attr_contentPaddingTop, -1);
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentPaddingBottom)) {
      paddingBottom = a.getDimensionPixelSize(R.styleable.m18base_content_attr_contentPaddingBottom, -1);
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentPaddingLeft)) {
      paddingLeft = a.getDimensionPixelSize(R.styleable.m18base_content_attr_contentPaddingLeft, -1);
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentPaddingRight)) {
      paddingRight = a.getDimensionPixelSize(R.styleable.m18base_content_attr_contentPaddingRight, -1);
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentPaddingStart)) {
      paddingStart = a.getDimensionPixelSize(R.styleable.m18base_content_attr_contentPaddingStart, -1);
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentPaddingEnd)) {
      paddingEnd = a.getDimensionPixelSize(R.styleable.m18base_content_attr_contentPaddingEnd, -1);
    }
    // The shorthand is read after the six single-side paddings and overwrites all of them. With
    // contentPaddingTop=4px and contentPadding=10px, top, bottom, left, right, start and end all
    // end up as 10.
    if (a.hasValue(R.styleable.m18base_content_attr_contentPadding)) {
      paddingStart = paddingEnd = paddingRight = paddingLeft = paddingBottom = paddingTop = a.getDimensionPixelSize(R.styleable.m18base_content_attr_contentPadding, -1);
    }
    // This read has no hasValue guard. A missing drawable comes back as null, which applyAttrs
    // already treats as unset.
    background = a.getDrawable(R.styleable.m18base_content_attr_contentBackground);
    if (a.hasValue(R.styleable.m18base_content_attr_contentSingleLine)) {
      singleLine = a.getBoolean(R.styleable.m18base_content_attr_contentSingleLine, false);
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentMaxLines)) {
      maxLines = a.getInt(R.styleable.m18base_content_attr_contentMaxLines, -1);
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentText)) {
      text = a.getText(R.styleable.m18base_content_attr_contentText);
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentHint)) {
      hint = a.getText(R.styleable.m18base_content_attr_contentHint);
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentColor)) {
      // Because of the hasValue guard, the gray_dark fallback is only consulted when the attribute
      // is present.
      textColor = a.getColor(R.styleable.m18base_content_attr_contentColor, context.getResources().getColor(R.color.gray_dark));
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentSize)) {
      textSize = a.getDimensionPixelSize(R.styleable.m18base_content_attr_contentSize, -1);
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentStyle)) {
      textStyle = a.getInt(R.styleable.m18base_content_attr_contentStyle, -1);
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentGravity)) {
      gravity = a.getInt(R.styleable.m18base_content_attr_contentGravity, -1);
    }
    if (a.hasValue(R.styleable.m18base_content_attr_contentEllipsize)) {
      ellipsize = a.getInt(R.styleable.m18base_content_attr_contentEllipsize, -1);
    }
    // Recycling must follow the last read, because a recycled TypedArray may no longer be read.
    a.recycle();
  }

  public void applyAttrs(@NonNull TextView textView) {
    // Besides null, -1 also counts as unset for the four size limits, so those calls are skipped.
    if (maxHeight != null && maxHeight != -1) {
      textView.setMaxHeight(maxHeight);
    }

    if (minHeight != null && minHeight != -1) {
      textView.setMinHeight(minHeight);
    }

    if (maxWidth != null && maxWidth != -1) {
      textView.setMaxWidth(maxWidth);
    }

    if (minWidth != null && minWidth != -1) {
      textView.setMinWidth(minWidth);
    }

    // Missing sides take the view's current padding and are written back into the fields. After
    // the first call they are no longer null, so a later call on another view reuses these values.
    paddingTop = paddingTop != null ? paddingTop : textView.getPaddingTop();
    paddingBottom = paddingBottom != null ? paddingBottom : textView.getPaddingBottom();
    paddingLeft = paddingLeft != null ? paddingLeft : textView.getPaddingLeft();
    paddingRight = paddingRight != null ? paddingRight : textView.getPaddingRight();
    textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    // Start and end are applied after the absolute padding. When unset, they are read from the
    // view after setPadding, so they reflect the values just applied. An explicit start or end
    // value takes precedence over left or right on that side.
    paddingStart = paddingStart != null ? paddingStart : textView.getPaddingStart();
    paddingEnd = paddingEnd != null ? paddingEnd : textView.getPaddingEnd();
    textView.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);

    if (background != null) {
      textView.setBackground(background);
    }

    if (singleLine != null) {
      textView.setSingleLine(singleLine);
    }

    if (maxLines != null) {
      textView.setMaxLines(maxLines);
    }

    if (text != null) {
      textView.setText(text);
    }

    if (hint != null) {
      textView.setHint(hint);
    }

    if (textColor != null) {
      textView.setTextColor(textColor);
    }

    // The value was already converted to pixels by getDimensionPixelSize, so it is applied in
    // pixel units to avoid scaling it a second time.
    if (textSize != null) {
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    if (textStyle != null) {
      // The attribute's enum values map as 0 to normal, 1 to italic and 2 to bold. Any other
      // number falls back to the default typeface.
      switch (textStyle) {
        case 0:
          textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
          break;
        case 1:
          textView.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
          break;
        case 2:
          textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
          break;
        default:
          textView.setTypeface(Typeface.DEFAULT);
      }
    }

    if (gravity != null) {
      textView.setGravity(gravity);
    }

    if (ellipsize != null) {
      // The values 0 to 3 map to start, middle, end and marquee. Any other number truncates at the
      // end.
      switch (ellipsize) {
        case 0:
          textView.setEllipsize(TextUtils.TruncateAt.START);
          break;
        case 1:
          textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
          break;
        case 2:
          textView.setEllipsize(TextUtils.TruncateAt.END);
          break;
        case 3:
          textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
          break;
        default:
          textView.setEllipsize(TextUtils.TruncateAt.END);
          break;
      }
    }
  }

  /**
   * Returns -1 when the attribute was absent, so callers can test for a sentinel instead of null.
   */
  public float getMaxWidthPercent() {
    return maxWidthPercent == null ? -1 : maxWidthPercent;
  }
}
