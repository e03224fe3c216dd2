/*
 * Base line-item model holding a numeric id and a key/value map. The map is marked so fastjson
 * leaves it out when writing JSON, so only the id is written.
 */
package com.zaldator.m18erptrdg.model.base;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

public class TransactionFooter {

    public long id;
    @JSONField(serialize = false)
    public Map<String, Object> keyValue;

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
