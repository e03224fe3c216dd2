/*
 * Keeps a search keyword and a raw sort query string, from which the sort field and direction are
 * read back by substring checks.
 */
package com.zaldator.m18core.bean;

public class DmsFilter {
    public String keywords = "";
    public String sortBy = "sortby=lastModifyDate&order=desc";

    public String getKeywords() {
        return keywords;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getSortField() {
        // Checks run in order and the first match wins, so "sortby=title&order=asc" yields
        // "title"; an unmatched string yields "".
        if (sortBy.contains("lastModifyDate")) {
            return "lastModifyDate";
        } else if (sortBy.contains("title")) {
            return "title";
        } else if (sortBy.contains("createDate")) {
            return "createDate";
        }
        return "";
    }

    public String getSortType() {
        // An unmatched direction also yields "".
        if (sortBy.contains("desc")) {
            return "desc";
        } else if (sortBy.contains("asc")) {
            return "asc";
        }
        return "";
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }
}
