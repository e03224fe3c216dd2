/*
 * Captures the label attributes of a custom view from XML and applies them to a TextView. The
 * constructor reads each attribute, only if present, into a nullable field and then recycles the
 * array. applyAttrs copies the non-null fields onto the view: size limits, padding, background,
 * line options, text, colour, size, typeface, gravity, ellipsizing and, last, visibility. Integer
 * codes from XML become platform constants in the switch blocks. The max width percent is only
 * read back through getMaxWidthPercent.
 */
package com.zaldator.m18base.custom.AttrHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaldator.m18base.R;

public class LabelAttrHelper {

  /**
   * A null field means its attribute was not given. applyAttrs skips it and keeps whatever the
   * view already had.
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
  public Integer textColor;
  public Integer textSize;
  public Integer textStyle;
  public Integer gravity;
  public Integer ellipsize;
  public Integer visibility;

  /**
   * Reading from the m18base_label_attr set means only the label-prefixed attributes apply here.
   * Each read checks hasValue first, so absent attributes stay null.
   */
  public LabelAttrHelper(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.m18base_label_attr);
    if (a.hasValue(R.styleable.m18base_label_attr_labelMinHeight)) {
      minHeight = a.getDimensionPixelSize(R.styleable.m18base_label_attr_labelMinHeight, -1);
    }
    if (a.hasValue(R.styleable.m18base_label_attr_labelMaxHeight)) {
      maxHeight = a.getDimensionPixelSize(R.styleable.m18base_label_attr_labelMaxHeight, -1);
    }
    if (a.hasValue(R.styleable.m18base_label_attr_labelMinWidth)) {
      minWidth = a.getDimensionPixelSize(R.styleable.m18base_label_attr_labelMinWidth, -1);
    }
    if (a.hasValue(R.styleable.m18base_label_attr_labelMaxWidth)) {
      maxWidth = a.getDimensionPixelSize(R.styleable.m18base_label_attr_labelMaxWidth, -1);
    }
    if (a.hasValue(R.styleable.m18base_label_attr_labelMaxWidthPercent)) {
      maxWidthPercent = a.getFloat(R.styleable.m18base_label_attr_labelMaxWidthPercent, -1);
    }
    if (a.hasValue(R.styleable.m18base_label_attr_labelPaddingTop)) {
      paddingTop = a.getDimensionPixelSize(R.styleable.m18base_label_attr_labelPaddingTop, -1);
    }
    if (a.hasValue(R.styleable.m18base_label_attr_labelPaddingBottom)) {
      paddingBottom = a.getDimensionPixelSize(R.styleable.m18base_label_attr_labelPaddingBottom, -1);
    }
    if (a.hasValue(R.styleable.m18base_label_attr_labelPaddingLeft)) {
      paddingLeft = a.getDimensionPixelSize(R.styleable.m18base_label_attr_labelPaddingLeft, -1);
    }
    if (a.hasValue(R.styleable.m18base_label_attr_labelPaddingRight)) {
      paddingRight = a.getDimensionPixelSize(R.styleable.m18base_label_attr_labelPaddingRight, -1);
    }
    if (a.hasValue(R.styleable.m18base_label_attr_labelPaddingStart)) {
      paddingStart = a.getDimensionPixelSize(R.styleable.m18base_label_attr_labelPaddingStart, -1);
    }
    if (a.hasValue(R.styleable.m18base_label_attr_labelPaddingEnd)) {
      paddingEnd = a.getDimensionPixelSize(R.styleable.m18base_label_attr_labelPaddingEnd, -1);
    }
    // The all-sides padding is read last, so it replaces any single-side values. For example,
    // labelPaddingStart=6px with labelPadding=12px gives 12 on every side.
    if (a.hasValue(R.styleable.m18base_label_attr_labelPadding)) {
      paddingStart = paddingEnd = paddingRight = paddingLeft = paddingBottom = paddingTop = a.getDimensionPixelSize(R.styleable.m18base_label_attr_labelPadding, -1);
    }
    // The drawable is read without a hasValue check. When it is absent this yields null, which
    // applyAttrs ignores.
    background = a.getDrawable(R.styleable.m18base_label_attr_labelBackground);
    if (a.hasValue(R.styleable.m18base_label_attr_labelSingleLine)) {
      singleLine = a.getBoolean(R.styleable.m18base_label_attr_labelSingleLine, false);
    }
    if (a.hasValue(R.styleable.m18base_label_attr_labelMaxLines)) {
      maxLines = a.getInt(R.styleable.m18base_label_attr_labelMaxLines, -1);
    }
    // The label text comes from the attribute named label rather than a labelText attribute.
    if (a.hasValue(R.styleable.m18base_label_attr_label)) {
      text = a.getText(R.styleable.m18base_label_attr_label);
    }
    if (a.hasValue(R.styleable.m18base_label_attr_labelColor)) {
      textColor = a.getColor(R.styleable.m18base_label_attr_labelColor, context.getResources().getColor(R.color.gray_dark));
    }
    if (a.hasValue(R.styleable.m18base_label_attr_labelSize)) {
      textSize = a.getDimensionPixelSize(R.styleable.m18base_label_attr_labelSize, -1);
    }
    if (a.hasValue(R.styleable.m18base_label_attr_labelTextStyle)) {
      textStyle = a.getInt(R.styleable.m18base_label_attr_labelTextStyle, -1);
    }
    if (a.hasValue(R.styleable.m18base_label_attr_labelGravity)) {
      gravity = a.getInt(R.styleable.m18base_label_attr_labelGravity, -1);
    }
    if (a.hasValue(R.styleable.m18base_label_attr_labelEllipsize)) {
      ellipsize = a.getInt(R.styleable.m18base_label_attr_labelEllipsize, -1);
    }
    if (a.hasValue(R.styleable.m18base_label_attr_labelVisibility)) {
      visibility = a.getInt(R.styleable.m18base_label_attr_labelVisibility, -1);
    }
    // All reads must come before this recycle, because the array cannot be used afterwards.
    a.recycle();
  }

  public void applyAttrs(@NonNull TextView textView) {
    // Any non-null size limit is applied as read, including -1.
    if (maxHeight != null) {
      textView.setMaxHeight(maxHeight);
    }

    if (minHeight != null) {
      textView.setMinHeight(minHeight);
    }

    if (maxWidth != null) {
      textView.setMaxWidth(maxWidth);
    }

    if (minWidth != null) {
      textView.setMinWidth(minWidth);
    }

    // Each unset side is filled from the view's current padding and stored back into its field.
    // The helper therefore keeps the first view's padding for any later call.
    paddingTop = paddingTop != null ? paddingTop : textView.getPaddingTop();
    paddingBottom = paddingBottom != null ? paddingBottom : textView.getPaddingBottom();
    paddingLeft = paddingLeft != null ? paddingLeft : textView.getPaddingLeft();
    paddingRight = paddingRight != null ? paddingRight : textView.getPaddingRight();
    textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    // Start and end are set after left and right. Unset ones are taken from the view after
    // setPadding has run, and an explicit start or end overrides left or right on that side.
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

    if (textColor != null) {
      textView.setTextColor(textColor);
    }

    // textSize already holds pixels from getDimensionPixelSize, so it is passed with
    // COMPLEX_UNIT_PX.
    if (textSize != null) {
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    if (textStyle != null) {
      // The XML codes map as 0 to normal, 1 to italic and 2 to bold. Any other code resets to the
      // default typeface.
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
      // The codes 0 to 3 select start, middle, end and marquee truncation. Unknown codes use end
      // truncation.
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

    if (visibility != null) {
      // The accepted codes 0, 4 and 8 line up with View.VISIBLE, INVISIBLE and GONE. Any other
      // code shows the view.
      switch (visibility) {
        case 0:
          textView.setVisibility(View.VISIBLE);
          break;
        case 4:
          textView.setVisibility(View.INVISIBLE);
          break;
        case 8:
          textView.setVisibility(View.GONE);
          break;
        default:
          textView.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Gives -1 when the attribute was missing. Otherwise it returns the float as read from XML.
   */
  public float getMaxWidthPercent() {
    return maxWidthPercent == null ? -1 : maxWidthPercent;
  }
}
