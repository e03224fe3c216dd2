/*
 * Holds the header of a purchase order: ids, codes and descriptions for the cli and man entries,
 * currency id, code and symbol, rate, amount totals and VAT percentage. From the fields declared
 * here, fastjson writes only manId, vatPer and venId. The other fields are read from input but
 * never written, and venId can also be filled from a cliId key.
 */
package com.zaldator.m18erptrdg.bean.purchaseorder;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18erptrdg.bean.base.TransactionMain;

public class PurchaseOrderMain extends TransactionMain {

    @JSONField(serialize = false)
    private double amount;
    @JSONField(serialize = false)
    private String cliCode;
    @JSONField(serialize = false)
    private String cliDesc;
    @JSONField(serialize = false)
    private long curId;
    @JSONField(serialize = false)
    private String manCode;
    @JSONField(serialize = false)
    private String manDesc;
    /**
     * Unlike manCode and manDesc, manId is written to JSON.
     */
    private long manId;
    @JSONField(serialize = false)
    private double preTaxAmount;
    @JSONField(serialize = false)
    private double rate;
    private double vatPer;

    /**
     * Input JSON may carry this value as venId or as cliId, and either key fills this field. It is
     * written out only as venId.
     */
    @JSONField(alternateNames = "cliId")
    private long venId;

    /**
     * curCode and curSym start as empty strings, so a header built without currency data returns
     * "" from both getters rather than null.
     */
    @JSONField(serialize = false)
    private String curCode = "";
    @JSONField(serialize = false)
    private String curSym = "";


    public double getAmount() {
        return amount;
    }

    public String getCliCode() {
        return cliCode;
    }

    public String getCliDesc() {
        return cliDesc;
    }


    public String getCurCode() {
        return curCode;
    }

    public long getCurId() {
        return curId;
    }

    public String getCurSym() {
        // Turns a null passed to setCurSym back into "", so callers can join the symbol into text
        // without a null check. getCurCode has no such guard and returns null after
        // setCurCode(null).
        if (curSym == null)
            return "";
        return curSym;
    }

    public String getManCode() {
        return manCode;
    }

    public String getManDesc() {
        return manDesc;
    }

    public long getManId() {
        return manId;
    }

    public double getPreTaxAmount() {
        return preTaxAmount;
    }

    public double getRate() {
        return rate;
    }

    public double getVatPer() {
        return vatPer;
    }

    public long getVenId() {
        return venId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCliCode(String cliCode) {
        this.cliCode = cliCode;
    }

    public void setCliDesc(String cliDesc) {
        this.cliDesc = cliDesc;
    }


    public void setCurCode(String curCode) {
        this.curCode = curCode;
    }

    public void setCurId(long curId) {
        this.curId = curId;
    }

    public void setCurSym(String curSym) {
        this.curSym = curSym;
    }

    public void setManCode(String manCode) {
        this.manCode = manCode;
    }

    public void setManDesc(String manDesc) {
        this.manDesc = manDesc;
    }

    public void setManId(long manId) {
        this.manId = manId;
    }

    public void setPreTaxAmount(double preTaxAmount) {
        this.preTaxAmount = preTaxAmount;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setVatPer(double vatPer) {
        this.vatPer = vatPer;
    }

    public void setVenId(long venId) {
        this.venId = venId;
    }
}
