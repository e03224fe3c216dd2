/*
 * Plain data holder for one dashboard entry: an id, description and code, plus menu, creator and
 * format type strings, each with a getter and setter and no checks.
 */
package com.zaldator.m18common.model;

public class DashboardItem {
  /**
   * id is 0 until set, and every string field is null until its setter is called.
   */
  private long id;
  private String desc;
  private String code;
  private String menuName;
  private String menuCode;
  private String creatorName;
  private String creatorCode;
  private String formatType;

  public String getCode() {
    return code;
  }

  public String getCreatorCode() {
    return creatorCode;
  }

  public String getCreatorName() {
    return creatorName;
  }

  public String getDesc() {
    return desc;
  }

  public String getFormatType() {
    return formatType;
  }

  public long getId() {
    return id;
  }

  public String getMenuCode() {
    return menuCode;
  }

  public String getMenuName() {
    return menuName;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setCreatorCode(String creatorCode) {
    this.creatorCode = creatorCode;
  }

  public void setCreatorName(String creatorName) {
    this.creatorName = creatorName;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setFormatType(String formatType) {
    this.formatType = formatType;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setMenuCode(String menuCode) {
    this.menuCode = menuCode;
  }

  public void setMenuName(String menuName) {
    this.menuName = menuName;
  }
}
