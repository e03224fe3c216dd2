/*
 * Holds the header of a sales quotation. From this class, fastjson writes only cusId, vatPer and
 * manId, plus any inherited fields. cliCode, cliDesc, manCode, manDesc, amount, preTaxAmount,
 * curId, rate, curCode and curSym are read when present but stay out of the output. Every method
 * is a plain accessor; only getCurSym adds a null guard.
 */
package com.zaldator.m18erptrdg.model.salesquotation;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18erptrdg.model.base.TransactionMain;

public class SalesQuotationMain extends TransactionMain {

    /**
     * Parsing accepts either "cusId" or "cliId" for this id; output uses "cusId".
     */
    @JSONField(alternateNames = "cliId")
    public long cusId;
    @JSONField(serialize = false)
    public String cliCode;
    @JSONField(serialize = false)
    public String cliDesc;

    /**
     * amount and preTaxAmount are stored totals; no method here sums them from the footers, so
     * callers must set them.
     */
    @JSONField(serialize = false)
    public double amount;
    @JSONField(serialize = false)
    public double preTaxAmount;
    public double vatPer;

    @JSONField(serialize = false)
    public String manCode;
    @JSONField(serialize = false)
    public String manDesc;

    public long manId;

    @JSONField(serialize = false)
    public long curId;
    @JSONField(serialize = false)
    public double rate;

    /**
     * curCode and curSym start as empty strings, but the setters accept null. Only getCurSym maps
     * null back to "", so getCurCode can still return null.
     */
    @JSONField(serialize = false)
    public String curCode="";
    @JSONField(serialize = false)
    public String curSym="";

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
        // For example, after setCurSym(null) this returns "", so concatenating the symbol with an
        // amount never produces the text "null".
        if (curSym == null) {
            return "";
        }
        return curSym;
    }

    public long getCusId() {
        return cusId;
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

    public void setCusId(long cusId) {
        this.cusId = cusId;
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

}
