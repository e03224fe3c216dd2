/*
 * Holds a dashboard search keyword and format type; formatType starts as an empty string, while
 * keyword starts null until set.
 */
package com.zaldator.m18common.model;

public class DashboardFilter {
    private String keyword;
    private String formatType = "";

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getFormatType() {
        return formatType;
    }

    public void setFormatType(String formatType) {
        this.formatType = formatType;
    }

}
