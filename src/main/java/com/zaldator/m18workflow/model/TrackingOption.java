/*
 * Holds the criteria for filtering tracked workflow instances: keyword, instance state, a
 * start-date pair, an end-date pair, module, record code, workflow type and template id. It is a
 * plain value holder with no validation or defaults beyond Java's.
 */
package com.zaldator.m18workflow.model;

public class TrackingOption {

    private String startFrom;
    private String startEnd;
    private String endFrom;
    private String endTo;
    private String module;
    private String recodeCode;
    private int wfType;
    private long wfTpltId;
    private String keyWord;
    private String insState;

    /**
     * The only constructor fills just the keyword, the state and the start pair. endFrom, endTo,
     * module and recodeCode stay null, and wfType and wfTpltId stay 0 until their setters are
     * called. Callers needing an end-date range must set it separately.
     */
    public TrackingOption(String keyWord, String insState,String startFrom,String startEnd) {
        this.keyWord = keyWord;
        this.insState = insState;
        this.startFrom = startFrom;
        this.startEnd = startEnd;
    }

    public String getStartFrom() {
        return startFrom;
    }

    public void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
    }

    public String getStartEnd() {
        return startEnd;
    }

    public void setStartEnd(String startEnd) {
        this.startEnd = startEnd;
    }

    public String getEndFrom() {
        return endFrom;
    }

    public void setEndFrom(String endFrom) {
        this.endFrom = endFrom;
    }

    public String getEndTo() {
        return endTo;
    }

    public void setEndTo(String endTo) {
        this.endTo = endTo;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getRecodeCode() {
        return recodeCode;
    }

    public void setRecodeCode(String recodeCode) {
        this.recodeCode = recodeCode;
    }

    public int getWfType() {
        return wfType;
    }

    public void setWfType(int wfType) {
        this.wfType = wfType;
    }

    public long getWfTpltId() {
        return wfTpltId;
    }

    public void setWfTpltId(long wfTpltId) {
        this.wfTpltId = wfTpltId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getInsState() {
        return insState;
    }

    public void setInsState(String insState) {
        this.insState = insState;
    }

}
