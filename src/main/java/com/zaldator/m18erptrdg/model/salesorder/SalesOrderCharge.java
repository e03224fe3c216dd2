/*
 * Plain record for one extra charge line on a sales order, read from and written to JSON through
 * fastjson and marked Serializable. Every field is public and has a matching getter and setter.
 */
package com.zaldator.m18erptrdg.model.salesorder;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SalesOrderCharge implements Serializable {
    public long id;
    public long accId;
    public String accDesc;
    /**
     * accCode is filled when JSON is read but is left out when JSON is written, so outgoing charge
     * data carries accId and accDesc without the code.
     */
    @JSONField(serialize = false)
    public String accCode;
    public String c_d;
    /**
     * Rates and amounts are plain doubles stored as given. Nothing here rounds them or derives
     * amt, preTaxAmt or taxAmt from each other, so those values must be consistent before they are
     * set.
     */
    public double discRate;
    public double amt;
    public double preTaxAmt;
    public double taxAmt;
    public double vatPer;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAccId() {
        return accId;
    }

    public void setAccId(long accId) {
        this.accId = accId;
    }

    public String getAccDesc() {
        return accDesc;
    }

    public void setAccDesc(String accDesc) {
        this.accDesc = accDesc;
    }

    public String getAccCode() {
        return accCode;
    }

    public void setAccCode(String accCode) {
        this.accCode = accCode;
    }

    public String getC_d() {
        return c_d;
    }

    public void setC_d(String c_d) {
        this.c_d = c_d;
    }

    public double getDiscRate() {
        return discRate;
    }

    public void setDiscRate(double discRate) {
        this.discRate = discRate;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public double getPreTaxAmt() {
        return preTaxAmt;
    }

    public void setPreTaxAmt(double preTaxAmt) {
        this.preTaxAmt = preTaxAmt;
    }

    public double getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(double taxAmt) {
        this.taxAmt = taxAmt;
    }

    public double getVatPer() {
        return vatPer;
    }

    public void setVatPer(double vatPer) {
        this.vatPer = vatPer;
    }
}
