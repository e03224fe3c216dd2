/*
 * Holds the header fields of a quotation, from ids with their display codes and descriptions to
 * currency values, amount totals, a VAT percentage and a prospect id. Most fields carry serialize
 * = false, so of its own fields only cusId, manId, prospectId and vatPer are written when fastjson
 * serializes it; the rest can still be filled when parsing. Getters return fields as stored,
 * except that getCurSym turns null into an empty string.
 */
package com.zaldator.m18erptrdg.bean.salesquotation;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18erptrdg.bean.base.TransactionMain;

public class SalesQuotationMain extends TransactionMain {

    @JSONField(serialize = false)
    private double amount;
    @JSONField(serialize = false)
    private String cliCode;
    @JSONField(serialize = false)
    private String cliDesc;
    @JSONField(serialize = false)
    private long curId;
    /**
     * JSON that supplies the id under the key cliId also fills this field, while output uses the
     * cusId name.
     */
    @JSONField(alternateNames = "cliId")
    private long cusId;
    @JSONField(serialize = false)
    private String manCode;
    @JSONField(serialize = false)
    private String manDesc;
    private long manId;
    @JSONField(serialize = false)
    private double preTaxAmount;
    /**
     * serialize = true is fastjson's default, so this field is written like the unannotated ones.
     */
    @JSONField(serialize = true)
    private double prospectId;
    @JSONField(serialize = false)
    private double rate;
    private double vatPer;
    /**
     * curCode and curSym start as empty strings. getCurSym turns a later null back into an empty
     * string, while getCurCode returns null if setCurCode(null) was called.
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
        return curSym == null ? "" : curSym;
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

    public double getProspectId() {
        return prospectId;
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

    public void setProspectId(double prospectId) {
        this.prospectId = prospectId;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setVatPer(double vatPer) {
        this.vatPer = vatPer;
    }
}
