/*
 * Holds the stock take header: fastjson writes locId and needAdjustQty, while locCode and locDesc
 * are parsed but kept local.
 */
package com.zaldator.m18erptrdg.model.stocktake;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18erptrdg.model.base.TransactionMain;

public class StockTakeMain extends TransactionMain {

    @JSONField(serialize = false)
    public String locCode;
    @JSONField(serialize = false)
    public String locDesc;
    public long locId;

    /**
     * Starts true, so isNeedAdjustQty reports true until the setter or parsed JSON sets it to
     * false; JSON without this key leaves it true.
     */
    public boolean needAdjustQty = true;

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
