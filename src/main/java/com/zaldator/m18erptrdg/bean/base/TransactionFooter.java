/*
 * Base for transaction rows: an id plus a keyValue map of extra values.
 */
package com.zaldator.m18erptrdg.bean.base;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

public class TransactionFooter {

    private long id;
    /**
     * Left out when fastjson serializes the row, so the JSON output carries id but not keyValue.
     */
    @JSONField(serialize = false)
    private Map<String, Object> keyValue;

    public TransactionFooter() {
    }

    public long getId() {
        return id;
    }

    public Map<String, Object> getKeyValue() {
        return keyValue;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKeyValue(Map<String, Object> keyValue) {
        this.keyValue = keyValue;
    }
}
