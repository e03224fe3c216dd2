/*
 * Keeps a page number, keywords and one sort clause for a document listing, and recovers the sort
 * field and the direction from that clause by substring search.
 */
package com.zaldator.m18common.model;

public class DmsFilter {

    private int page = 0;
    private String keywords = "";
    private String sortBy = "sortby=lastModifyDate&order=desc";

    public String getKeywords() {
        return keywords;
    }

    public int getPage() {
        return page;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getSortField() {
        // Checks run in order, so a clause naming both lastModifyDate and title yields
        // lastModifyDate; the default clause gives lastModifyDate with desc.
        if(sortBy.contains("lastModifyDate")) return "lastModifyDate";
        if(sortBy.contains("title")) return "title";
        if(sortBy.contains("createDate")) return "createDate";
        return "";
    }

    public String getSortType() {
        if(sortBy.contains("desc")) return "desc";
        // desc is tested first; a clause holding neither word returns an empty string.
        if(sortBy.contains("asc")) return "asc";
        return "";
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }
}
