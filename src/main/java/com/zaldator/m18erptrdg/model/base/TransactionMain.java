/*
 * Base header model holding an id that stays 0 until it is set, an integer and a string revision
 * field, and a map. The map is marked so fastjson skips it when serializing, so the written header
 * carries only id and the revision fields.
 */
package com.zaldator.m18erptrdg.model.base;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

public class TransactionMain {

    public long id = 0;
    public int iRev;
    @JSONField(serialize = false)
    public Map<String, Object> other;
    public String rev;

    public long getId() {
        return id;
    }

    public Map<String, Object> getOther() {
        return other;
    }

    public String getRev() {
        return rev;
    }

    public int getiRev() {
        return iRev;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOther(Map<String, Object> other) {
        this.other = other;
    }

    public void setRev(String rev) {
        this.rev = rev;
    }

    public void setiRev(int iRev) {
        this.iRev = iRev;
    }
}
