/*
 * Holds a dashboard search filter: a format type that starts as an empty string and a keyword that
 * stays null until set.
 */
package com.zaldator.m18core.bean;

public class DashboardFilter {
  public String formatType = "";
  public String keyword;

  public String getFormatType() {
    return formatType;
  }

  public String getKeyword() {
    return keyword;
  }

  public void setFormatType(String formatType) {
    this.formatType = formatType;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }
}
