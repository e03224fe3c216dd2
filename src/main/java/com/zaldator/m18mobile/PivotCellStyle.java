/*
 * Carries the layout and text values for one pivot cell. Every field is public and has a getter,
 * but visible is the only one with a setter, so the other values are written through the fields
 * themselves.
 */
package com.zaldator.m18mobile;

public class PivotCellStyle {
  /**
   * Values are plain ints, strings and booleans with no range checks; an unset int stays 0, a
   * String null and a boolean false.
   */
  public int color;
  public int right;
  public int startRow;
  public int columnCount;
  public int left;
  public int bottom;
  public int zIndex;
  public int fontSize;
  public String label;
  public int borderWidth;
  public int marginX;
  public int marginY;
  public String title;
  public int width;
  public int rowCount;
  public int pageSize;
  public int height;
  public int top;
  public boolean bold;
  public boolean visible;
  public boolean enabled;

  public int getColor() {
    return color;
  }

  public int getRight() {
    return right;
  }

  public int getStartRow() {
    return startRow;
  }

  public int getColumnCount() {
    return columnCount;
  }

  public int getLeft() {
    return left;
  }

  public int getBottom() {
    return bottom;
  }

  public int getZIndex() {
    return zIndex;
  }

  public int getFontSize() {
    return fontSize;
  }

  public String getLabel() {
    return label;
  }

  public int getBorderWidth() {
    return borderWidth;
  }

  public int getMarginX() {
    return marginX;
  }

  public int getMarginY() {
    return marginY;
  }

  public String getTitle() {
    return title;
  }

  public int getWidth() {
    return width;
  }

  public int getRowCount() {
    return rowCount;
  }

  public int getPageSize() {
    return pageSize;
  }

  public int getTop() {
    return top;
  }

  public int getHeight() {
    return height;
  }

  public boolean isBold() {
    return bold;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
