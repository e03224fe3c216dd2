/*
 * Holds an error record that fastjson fills from a server response, with a getter and setter for
 * each field. getCode turns selected ids into status-style codes.
 */
package com.zaldator.m18networks.networkSetting.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class NetErrorInfo {

    private String exception;
    /**
     * alternateNames lets fastjson fill htmlMsg from a "htmlMessage" key as well as from its own
     * name.
     */
    @JSONField(alternateNames = "htmlMessage")
    private boolean htmlMsg;
    private long id;
    private String info;
    /**
     * Likewise infoDesc accepts an "info_desc" key.
     */
    @JSONField(alternateNames = "info_desc")
    private String infoDesc;
    private String jsonStr;
    private String key;
    private List<?> locators;
    private boolean pass;
    private String trace;
    private String type;

    /**
     * The code depends on id alone. 100022, 100023 and 1001 give 401, and 101927 gives 201. Every
     * other id, including 0 when id was never set, gives -1. Other fields are never consulted.
     */
    public int getCode() {
        if (id == 100022L || id == 100023L) {
            return 401;
        } else if (id == 1001L) {
            return 401;
        } else if (id == 101927L) {
            return 201;
        }
        return -1;
    }

    public String getException() {
        return exception;
    }

    public long getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getInfoDesc() {
        return infoDesc;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public String getKey() {
        return key;
    }

    public List<?> getLocators() {
        return locators;
    }

    public String getTrace() {
        return trace;
    }

    public String getType() {
        return type;
    }

    public boolean isHtmlMsg() {
        return htmlMsg;
    }

    public boolean isPass() {
        return pass;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setHtmlMsg(boolean htmlMsg) {
        this.htmlMsg = htmlMsg;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInfoDesc(String infoDesc) {
        this.infoDesc = infoDesc;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocators(List<?> locators) {
        this.locators = locators;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public void setType(String type) {
        this.type = type;
    }
}
