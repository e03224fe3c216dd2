/*
 * Holds the display settings of a chart limit line as public fields: width, text color and size,
 * label, dash effect, label position and paint style, with a getter for each. Nothing here assigns
 * defaults, so unset fields keep Java's zero, false or null.
 */
package com.zaldator.m18mobile;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

public class LimitLine extends LimitBase {

  /**
   * 标签位置。
   */
  public enum LabelPosition {
    LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
  }

  /**
   * 限制线的宽度
   */
  public float lineWidth;

  /**
   * 文本颜色
   */
  public int textColor;

  /**
   * 限制线的文本大小
   */
  public float textSize;

  /**
   * 与此限制线相关联的标签。
   */
  public String label;

  /**
   * dash/indent效果
   */
  public DashPathEffect dashPathEffect;

  /**
   * 标签位置
   */
  public LabelPosition labelPosition;

  /**
   * Paint style for drawing; like the other fields it stays null until something assigns it.
   */
  public Paint.Style paintStyle;

  public Paint.Style getPaintStyle() {
    return this.paintStyle;
  }

  /**
   * 获取限制线的宽度
   */
  public float getLineWidth() {
    return lineWidth;
  }

  /**
   * 返回文本颜色
   */
  public int getTextColor() {
    return textColor;
  }

  /**
   * 返回文本大小
   */
  public float getTextSize() {
    return textSize;
  }

  /**
   * @return 限制线的dash效果
   */
  public DashPathEffect getDashPathEffect() {
    return dashPathEffect;
  }

  /**
   * @return 限制线的标签。
   */
  public String getLabel() {
    return label;
  }

  /**
   * @return 标签位置。
   */
  public LabelPosition getLabelPosition() {
    return labelPosition;
  }
}
