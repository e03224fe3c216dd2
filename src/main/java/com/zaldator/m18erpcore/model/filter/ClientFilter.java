/*
 * Holds the client list search state: keywords, a sort string, a select-all flag and a page
 * number. Each value is read and replaced through plain accessors that do no checks.
 */
package com.zaldator.m18erpcore.model.filter;

public class ClientFilter {
  private String clientKeywords = "";
  /**
   * The sort is kept as a query-string fragment of two key=value pairs, ascending by code by
   * default; setSortType stores whatever string it is given.
   */
  private String sortType = "sortby=code&order=asc";
  private boolean selectAll = false;
  /**
   * Pages start at 1; setPageNum accepts any int, including 0 or negatives.
   */
  private int pageNum = 1;

  public String getClientKeywords() {
    return clientKeywords;
  }

  public int getPageNum() {
    return pageNum;
  }

  public String getSortType() {
    return sortType;
  }

  public boolean isSelectAll() {
    return selectAll;
  }

  public void setClientKeywords(String clientKeywords) {
    this.clientKeywords = clientKeywords;
  }

  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  public void setSelectAll(boolean selectAll) {
    this.selectAll = selectAll;
  }

  public void setSortType(String sortType) {
    this.sortType = sortType;
  }
}
