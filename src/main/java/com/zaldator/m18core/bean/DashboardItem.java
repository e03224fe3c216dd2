/*
 * Plain holder for one entry in the dashboard list, with public fields plus getters and setters.
 * DashboardAdapter shows its code, desc, menuName and creatorName. Unlike DashboardData it
 * implements no interface, Parcelable included.
 */
package com.zaldator.m18core.bean;

public class DashboardItem {

  /**
   * The only numeric field; it is not shown by DashboardAdapter, and neither are creatorCode,
   * menuCode or formatType.
   */
  public long id;
  public String code;
  public String desc;
  public String menuName;
  public String creatorCode;
  public String creatorName;
  public String menuCode;
  public String formatType;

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
