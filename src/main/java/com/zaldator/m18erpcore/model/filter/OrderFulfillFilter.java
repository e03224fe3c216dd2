/*
 * Holds the search state for an order fulfilment list: client and product keywords, two
 * independent date windows, a close status code, a sort string and a page number. All are plain
 * fields with pass-through accessors and no validation, and the defaults are fixed when the object
 * is created.
 */
package com.zaldator.m18erpcore.model.filter;

import com.zaldator.m18mobile.DateUtil;
import com.zaldator.m18mobile.DateUtils2;

public class OrderFulfillFilter {
  private String clientKeywords = "";

  private String productKeywords = "";

  /**
   * The main window defaults to DateUtil.formatLastYear through today, both as yyyy-MM-dd strings
   * evaluated at construction.
   */
  private String startDate = DateUtil.formatLastYear("yyyy-MM-dd");

  private String endDate = DateUtils2.formatNow("yyyy-MM-dd");

  /**
   * The Et window has the same defaults and format as the main window but is read and set
   * separately, so changing one never moves the other.
   */
  private String startEtDate = DateUtil.formatLastYear("yyyy-MM-dd");

  private String endEtDate = DateUtils2.formatNow("yyyy-MM-dd");

  /**
   * closeStatus is a string code, not an int, defaulting to "2", and setCloseStatus stores any
   * string as given.
   */
  private String closeStatus = "2";

  /**
   * Newest first by tDate by default.
   */
  private String sortType = "sortby=tDate&order=desc";
  private int pageNum = 1;

  public String getClientKeywords() {
    return clientKeywords;
  }

  public String getCloseStatus() {
    return closeStatus;
  }

  public String getEndDate() {
    return endDate;
  }

  public String getEndEtDate() {
    return endEtDate;
  }

  public int getPageNum() {
    return pageNum;
  }

  public String getProductKeywords() {
    return productKeywords;
  }

  public String getSortType() {
    return sortType;
  }

  public String getStartDate() {
    return startDate;
  }

  public String getStartEtDate() {
    return startEtDate;
  }

  public void setClientKeywords(String clientKeywords) {
    this.clientKeywords = clientKeywords;
  }

  public void setCloseStatus(String closeStatus) {
    this.closeStatus = closeStatus;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public void setEndEtDate(String endEtDate) {
    this.endEtDate = endEtDate;
  }

  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  public void setProductKeywords(String productKeywords) {
    this.productKeywords = productKeywords;
  }

  public void setSortType(String sortType) {
    this.sortType = sortType;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public void setStartEtDate(String startEtDate) {
    this.startEtDate = startEtDate;
  }
}
