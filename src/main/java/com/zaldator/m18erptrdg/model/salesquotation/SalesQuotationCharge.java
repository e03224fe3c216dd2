/*
 * Carries one extra charge line of a sales quotation as plain fields with getters and setters,
 * with no checks or calculations; fastjson reads every field but leaves the account code out when
 * writing JSON.
 */
package com.zaldator.m18erptrdg.model.salesquotation;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SalesQuotationCharge implements Serializable {

    public long id;
    /**
     * amt, taxAmt and preTaxAmt are stored as given; nothing in this class computes one from the
     * others or from vatPer and discRate, so a caller that changes one must update the rest
     * itself.
     */
    public double amt;
    public double taxAmt;
    public double preTaxAmt;
    public String c_d;
    /**
     * Only the code is dropped on output; accId and accDesc are still written, so the JSON carries
     * the account by id and description alone.
     */
    @JSONField(serialize = false)
    public String accCode;
    public String accDesc;
    public long accId;
    public double vatPer;
    public double discRate;

    public String getAccCode() {
        return accCode;
    }

    public String getAccDesc() {
        return accDesc;
    }

    public long getAccId() {
        return accId;
    }

    public double getAmt() {
        return amt;
    }

    public String getC_d() {
        return c_d;
    }

    public double getDiscRate() {
        return discRate;
    }

    public long getId() {
        return id;
    }

    public double getPreTaxAmt() {
        return preTaxAmt;
    }

    public double getTaxAmt() {
        return taxAmt;
    }

    public double getVatPer() {
        return vatPer;
    }

    public void setAccCode(String accCode) {
        this.accCode = accCode;
    }

    public void setAccDesc(String accDesc) {
        this.accDesc = accDesc;
    }

    public void setAccId(long accId) {
        this.accId = accId;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public void setC_d(String c_d) {
        this.c_d = c_d;
    }

    public void setDiscRate(double discRate) {
        this.discRate = discRate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPreTaxAmt(double preTaxAmt) {
        this.preTaxAmt = preTaxAmt;
    }

    public void setTaxAmt(double taxAmt) {
        this.taxAmt = taxAmt;
    }

    public void setVatPer(double vatPer) {
        this.vatPer = vatPer;
    }

}
