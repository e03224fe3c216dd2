/*
 * Holds the history list's query settings with getters and setters. A new filter starts with a
 * date range from DateUtil and a sort of createDate descending.
 */
package com.zaldator.m18workflow.model;

import com.zaldator.m18mobile.DateUtil;

/**
 * Filter for the workflow history list: the workflow list's filter plus the instance status.
 */
public class MonitorFilter {

    /**
     * Both dates are computed once, when the filter is constructed, as yyyy-MM-dd strings, so a
     * filter kept past midnight keeps its old dates.
     */
    private String dateFrom = DateUtil.formatLast30Days("yyyy-MM-dd");
    private String dateTo = DateUtil.formatNow("yyyy-MM-dd");
    private String keyword;
    /**
     * status starts as an empty string, while keyword starts as null.
     */
    private String status = "";
    private String sortBy = "createDate desc";

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getStatus() {
        return status;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }
}
