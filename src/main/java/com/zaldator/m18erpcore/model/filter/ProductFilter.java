/*
 * Holds the product search state: keywords, a sort string and a page number starting at 1.
 */
package com.zaldator.m18erpcore.model.filter;

public class ProductFilter {
  private String keywords = "";
  /**
   * The field is named sortBy here, but it holds the same query-string form as the other filters,
   * ascending by code.
   */
  private String sortBy = "sortby=code&order=asc";
  private int pageNum = 1;

  public String getKeywords() {
    return keywords;
  }

  public int getPageNum() {
    return pageNum;
  }

  public String getSortBy() {
    return sortBy;
  }

  public void setKeywords(String keywords) {
    this.keywords = keywords;
  }

  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  public void setSortBy(String sortBy) {
    this.sortBy = sortBy;
  }
}
