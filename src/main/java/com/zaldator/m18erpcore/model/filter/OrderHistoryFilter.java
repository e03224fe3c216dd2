/*
 * Holds the search state for an order history list: client and product keywords, a yyyy-MM-dd date
 * window, a sort string and a page number. The fields and defaults match ClientInvoiceFilter, and
 * each accessor passes values through unchanged.
 */
package com.zaldator.m18erpcore.model.filter;

import com.zaldator.m18mobile.DateUtil;
import com.zaldator.m18mobile.DateUtils2;

public class OrderHistoryFilter {
  private String clientKeywords = "";

  private String productKeywords = "";

  /**
   * The start date comes from DateUtil.formatLastYear and the end from today, both evaluated once
   * per instance, so a reused filter does not roll forward to later days.
   */
  private String startDate = DateUtil.formatLastYear("yyyy-MM-dd");

  private String endDate = DateUtils2.formatNow("yyyy-MM-dd");

  /**
   * Sorted newest first by tDate unless replaced.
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
