/*
 * Holds one charge line of a sales order as a fastjson bean: account reference, discount rate,
 * amounts and VAT percentage, each stored as given with no calculation between them.
 */
package com.zaldator.m18erptrdg.bean.salesorder;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SalesOrderCharge implements Serializable {
    private long id;
    private long accId;
    private String accDesc;
    /**
     * accCode is read from JSON but left out of output, so the serialized charge identifies its
     * account by accId only.
     */
    @JSONField(serialize = false)
    private String accCode;
    private String c_d;
    private double discRate;
    private double amt;
    private double taxAmt;
    private double preTaxAmt;
    private double vatPer;
    /**
     * A new charge starts flagged as changed; the accessors isChanged and setChanged expose it as
     * a property named changed rather than isChanged.
     */
    private boolean isChanged = true;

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

    public boolean isChanged() {
        return isChanged;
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

    /**
     * The flag is only stored here; no other setter in this class touches it, so it stays as last
     * set whatever else changes.
     */
    public void setChanged(boolean changed) {
        isChanged = changed;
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
