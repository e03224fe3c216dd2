/*
 * Base for transaction headers, holding an id, a text rev, an integer iRev and an extra map named
 * other.
 */
package com.zaldator.m18erptrdg.bean.base;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

public class TransactionMain {

    /**
     * Left out when fastjson serializes the header, so only id, rev and iRev appear in the output.
     */
    @JSONField(serialize = false)
    private Map<String, Object> other;
    private long id = 0;
    private String rev;
    private int iRev;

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
