/*
 * Holds the fields of a JSON response read with fastjson: a numeric code, a pass flag, ids, an
 * order code, locator fields and several message texts. Fields missing from the JSON keep their
 * defaults of 0, false or null.
 */
package com.zaldator.m18erptrdg.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class SaveResult {

    /**
     * Public as well as wrapped by getCode and setCode, so it can be read or written either way.
     */
    public int code;
    /**
     * alternateNames lets fastjson also fill this field from an info_desc key, besides the name it
     * takes from the property.
     */
    @JSONField(alternateNames = "info_desc")
    private String infoDesc;
    private String message;
    /**
     * orderId and id are separate fields; nothing here copies one into the other.
     */
    private long orderId;
    private String orderCode;
    private String lockatorMess;
    private String info;
    private String locatorKey;
    private String errorDesc;
    private long id;
    /**
     * Stays false when the response omits it.
     */
    private boolean pass;
    private String tranType;

    public int getCode() {
        return code;
    }

    public String getInfoDesc() {
        return infoDesc;
    }

    public String getMessage() {
        return message;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getLockatorMess() {
        return lockatorMess;
    }

    public String getInfo() {
        return info;
    }

    public String getLocatorKey() {
        return locatorKey;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public long getId() {
        return id;
    }

    public boolean isPass() {
        return pass;
    }

    public String getTranType() {
        return tranType;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfoDesc(String infoDesc) {
        this.infoDesc = infoDesc;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setLockatorMess(String lockatorMess) {
        this.lockatorMess = lockatorMess;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLocatorKey(String locatorKey) {
        this.locatorKey = locatorKey;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }
}
