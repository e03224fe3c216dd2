/*
 * Holds the header of a sales order on top of TransactionMain. Of the fields declared here only
 * cusId, manId and vatPer are written to JSON; the codes, descriptions, currency data, rate and
 * totals are marked serialize=false, so they are filled when JSON is read but not sent back out.
 */
package com.zaldator.m18erptrdg.bean.salesorder;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18erptrdg.bean.base.TransactionMain;

public class SalesOrderMain extends TransactionMain {

    /**
     * cusId accepts the JSON key cliId as well as cusId on input and is written as cusId.
     */
    @JSONField(alternateNames = "cliId")
    private long cusId;

    /**
     * Codes and descriptions are read in but not written, so output refers to these records by
     * cusId and manId only.
     */
    @JSONField(serialize = false)
    private String cliCode;
    @JSONField(serialize = false)
    private String cliDesc;

    private long manId;
    @JSONField(serialize = false)
    private String manCode;
    @JSONField(serialize = false)
    private String manDesc;

    @JSONField(serialize = false)
    private long curId;

    /**
     * curCode and curSym start as empty strings rather than null; only getCurSym maps a later null
     * back to an empty string, while getCurCode returns null after setCurCode(null).
     */
    @JSONField(serialize = false)
    private String curCode = "";

    @JSONField(serialize = false)
    private String curSym = "";

    @JSONField(serialize = false)
    private double rate;

    /**
     * amount and preTaxAmount use the JSON keys amt and preTaxAmt, which applies when reading
     * input since both are excluded from output.
     */
    @JSONField(name = "amt",serialize = false)
    private double amount;

    @JSONField(name = "preTaxAmt",serialize = false)
    private double preTaxAmount;

    private double vatPer;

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
        return curSym ==null?"": curSym;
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
