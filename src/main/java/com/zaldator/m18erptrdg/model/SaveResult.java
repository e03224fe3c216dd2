/*
 * Holder for the outcome of a save: record and order ids, a tran type and order code, a numeric
 * code, a pass flag and several message strings. Every field is public and has a plain getter and
 * setter, so fastjson can fill an instance from JSON by property name.
 */
package com.zaldator.m18erptrdg.model;

import com.alibaba.fastjson.annotation.JSONField;

public class SaveResult {
    /**
     * id and orderId are primitive longs, so keys missing from the input leave them at 0 rather
     * than null.
     */
    public long id;
    public long orderId;
    public String info;
    /**
     * When parsing, fastjson also accepts the key info_desc for this field, so input spelled
     * either way fills infoDesc.
     */
    @JSONField(alternateNames = {"info_desc"})
    public String infoDesc;
    public String errorDesc;
    public String locatorKey;
    public String lockatorMess;
    public String tranType;
    public String orderCode;
    /**
     * A missing code reads as 0 and a missing pass reads as false. A result that was never filled
     * in therefore looks the same as one whose values were explicitly 0 and false.
     */
    public int code;
    public boolean pass;
    /**
     * message, info, infoDesc and errorDesc are separate fields, and each stays null unless the
     * input supplies it.
     */
    public String message;

    public int getCode() {
        return code;
    }

    public String getErrorDesc() {
        return errorDesc;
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

    public String getLocatorKey() {
        return locatorKey;
    }

    public String getLockatorMess() {
        return lockatorMess;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getTranType() {
        return tranType;
    }

    public boolean isPass() {
        return pass;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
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

    public void setLocatorKey(String locatorKey) {
        this.locatorKey = locatorKey;
    }

    public void setLockatorMess(String lockatorMess) {
        this.lockatorMess = lockatorMess;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }
}
