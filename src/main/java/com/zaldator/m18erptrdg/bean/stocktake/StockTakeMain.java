/*
 * Holds the stock-take header: a location id with its code and description, and a flag that starts
 * true. Only locId and needAdjustQty are written to JSON, because the code and description carry
 * serialize = false.
 */
package com.zaldator.m18erptrdg.bean.stocktake;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18erptrdg.bean.base.TransactionMain;

public class StockTakeMain extends TransactionMain {
    @JSONField(serialize = false)
    private String locCode;
    @JSONField(serialize = false)
    private String locDesc;
    private long locId;
    /**
     * Starts true; only setNeedAdjustQty(false) turns it off.
     */
    private boolean needAdjustQty = true;

    public String getLocCode() {
        return locCode;
    }

    public String getLocDesc() {
        return locDesc;
    }

    public long getLocId() {
        return locId;
    }

    public boolean isNeedAdjustQty() {
        return needAdjustQty;
    }

    public void setLocCode(String locCode) {
        this.locCode = locCode;
    }

    public void setLocDesc(String locDesc) {
        this.locDesc = locDesc;
    }

    public void setLocId(long locId) {
        this.locId = locId;
    }

    public void setNeedAdjustQty(boolean needAdjustQty) {
        this.needAdjustQty = needAdjustQty;
    }
}
