/*
 * Holds an error payload from the server, filled by fastjson through its setters. Raw fields stay
 * as received, and getCode maps a few known ids to status-like codes that callers can test.
 */
package com.zaldator.m18base.network.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class NetErrorInfo {

    private long id;
    /**
     * fastjson also fills this field from a "htmlMessage" key.
     */
    @JSONField(alternateNames = "htmlMessage")
    private boolean htmlMsg;
    private String key;
    private String info;
    /**
     * Also accepts the "info_desc" key when parsing.
     */
    @JSONField(alternateNames = "info_desc")
    private String infoDesc;
    private String type;
    private boolean pass;
    private String exception;
    private String trace;
    private String jsonStr;
    private List<?> locators;

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getTrace() {
        return trace;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(final String jsonStr) {
        this.jsonStr = jsonStr;
    }

    /**
     * Derives the code only from id. Example: id 100022, 100023 or 1001 gives 401, id 101927 gives
     * 201, and any other id, including the default 0, gives -1.
     */
    public int getCode() {
        if (id == 100022 || id == 100023) {
            return 401;
        } else if (id == 1001) {
            return 401;
        } else if (id == 101927) {
            return 201;
        }
        return -1;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isHtmlMsg() {
        return htmlMsg;
    }

    public void setHtmlMsg(boolean htmlMsg) {
        this.htmlMsg = htmlMsg;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfoDesc() {
        return infoDesc;
    }

    public void setInfoDesc(String infoDesc) {
        this.infoDesc = infoDesc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }


    /**
     * Element type is left open, so callers must check or cast each entry.
     */
    public List<?> getLocators() {
        return locators;
    }

    public void setLocators(List<?> locators) {
        this.locators = locators;
    }
}
