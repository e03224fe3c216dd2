/*
 * Pairs a keyword with the AvailableLookup it matched, as a plain holder with no logic; both
 * fields stay null until set.
 */
package com.zaldator.m18telescope.model;

public class LookupMatch {
    private String keyword;
    private AvailableLookup availableLookup;

    public AvailableLookup getAvailableLookup() {
        return availableLookup;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setAvailableLookup(AvailableLookup availableLookup) {
        this.availableLookup = availableLookup;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
