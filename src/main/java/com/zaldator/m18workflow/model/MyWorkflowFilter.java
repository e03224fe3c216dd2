/*
 * Carries the settings for listing workflows: a date range, an optional keyword and a sort
 * expression, with defaults set when each instance is created.
 */
package com.zaldator.m18workflow.model;

import com.zaldator.m18mobile.DateUtil;

public class MyWorkflowFilter {

    /**
     * Both dates come from DateUtil using the pattern yyyy-MM-dd and are computed at construction
     * time. An instance kept for a long time therefore keeps the dates it was created with.
     */
    private String dateFrom = DateUtil.formatLast30Days("yyyy-MM-dd");
    private String dateTo = DateUtil.formatNow("yyyy-MM-dd");
    private String keyword;
    /**
     * Default sort string, which callers can replace through setSortBy; keyword starts as null.
     */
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

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }
}
