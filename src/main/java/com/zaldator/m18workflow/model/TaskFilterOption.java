/*
 * Groups the criteria for filtering tasks: a keyword, a from/to range, and optional record code,
 * module, template id, workflow type, due type and day count. It only stores values, and nothing
 * here checks or combines them.
 */
package com.zaldator.m18workflow.model;

public class TaskFilterOption {

    private String taskFrom;
    private String taskTo;
    private String recodeCode;
    private String module;
    private long wfTpltId;
    private int wfType;
    private String keyWord;
    private String dueType;
    private int days;

    /**
     * Sets only the keyword and the range. Record code, module and due type stay null, and
     * wfTpltId, wfType and days stay 0 until their setters run. This is the only constructor, so
     * every instance starts from these three values, which may themselves be null.
     */
    public TaskFilterOption(String keyWord, String taskFrom, String taskTo) {
        this.keyWord = keyWord;
        this.taskFrom = taskFrom;
        this.taskTo = taskTo;
    }

    public String getTaskFrom() {
        return taskFrom;
    }

    public void setTaskFrom(String taskFrom) {
        this.taskFrom = taskFrom;
    }

    public String getTaskTo() {
        return taskTo;
    }

    public void setTaskTo(String taskTo) {
        this.taskTo = taskTo;
    }

    public String getRecodeCode() {
        return recodeCode;
    }

    public void setRecodeCode(String recodeCode) {
        this.recodeCode = recodeCode;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public long getWfTpltId() {
        return wfTpltId;
    }

    public void setWfTpltId(long wfTpltId) {
        this.wfTpltId = wfTpltId;
    }

    public int getWfType() {
        return wfType;
    }

    public void setWfType(int wfType) {
        this.wfType = wfType;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getDueType() {
        return dueType;
    }

    public void setDueType(String dueType) {
        this.dueType = dueType;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

}
