/*
 * Holds the search state for a client invoice list: client and product keywords, a start and end
 * date window, a sort string and a page number. Every setter stores its argument unchanged, so
 * callers must keep the formats the defaults use.
 */
package com.zaldator.m18erpcore.model.filter;

import com.zaldator.m18mobile.DateUtil;
import com.zaldator.m18mobile.DateUtils2;

public class ClientInvoiceFilter {
  private String clientKeywords = "";

  private String productKeywords = "";

  /**
   * Both dates are yyyy-MM-dd strings, computed once when the object is built, so a long-lived
   * filter keeps the dates from its creation day; the window runs from DateUtil.formatLastYear up
   * to today.
   */
  private String startDate = DateUtil.formatLastYear("yyyy-MM-dd");

  private String endDate = DateUtils2.formatNow("yyyy-MM-dd");

  /**
   * The default sort is newest first by tDate, in the same query-string form as the other filters.
   */
  private String sortType = "sortby=tDate&order=desc";
  private int pageNum = 1;

  public String getClientKeywords() {
    return clientKeywords;
  }

  public String getEndDate() {
    return endDate;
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

  public void setClientKeywords(String clientKeywords) {
    this.clientKeywords = clientKeywords;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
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
}
