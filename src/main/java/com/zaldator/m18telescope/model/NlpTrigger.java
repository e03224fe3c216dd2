/*
 * Three trigger kinds, each starting with a null keyword list; setKeywords replaces the list on
 * the single shared constant, so every caller sees the change.
 */
package com.zaldator.m18telescope.model;

import java.util.List;

public enum NlpTrigger {
    DMS(null),
    WORKFLOW(null),
    TELESCOPE(null);

    public List<String> getKeywords() {
        return keywordList;
    }

    public void setKeywords(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    private List<String> keywordList;
    NlpTrigger(List<String> keywordList) {
        this.keywordList = keywordList;
    }
}
