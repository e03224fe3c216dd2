/*
 * Plain holder for a product's pricing values: quantities, unit ids, unit prices, pre-tax and tax
 * figures, discount, VAT percentage, carton counts, two descriptions and a free-form key/value
 * map. Every value is stored exactly as set; nothing here computes one field from another.
 */
package com.zaldator.m18erptrdg.bean;

import java.util.Map;

public class TranPrice {
    /**
     * amt, preTaxAmt and taxAmt are independent fields that are not recalculated, so a caller that
     * changes qty, up or disc must set the amounts itself.
     */
    private double amt;
    private String bDesc;
    private int ctn;
    private String dDesc;
    private double disc;
    /**
     * Values are untyped Objects, so readers must cast each entry themselves.
     */
    private Map<String, Object> keyValue;
    private double perCtn;
    private double preTaxAmt;
    private double preTaxUp;
    private long proId;
    /**
     * qty, qty1 and qty2 sit beside unitId, unit1Id and unit2Id, but nothing here ties a quantity
     * to a unit id; the long ids stay 0 when unset.
     */
    private double qty;
    private double qty1;
    private double qty2;
    private double taxAmt;
    private long unit1Id;
    private long unit2Id;
    private long unitId;
    private double up;
    private double vatPer;

    public double getAmt() {
        return amt;
    }

    public String getBDesc() {
        return bDesc;
    }

    public int getCtn() {
        return ctn;
    }


    public String getDDesc() {
        return dDesc;
    }

    public double getDisc() {
        return disc;
    }

    /**
     * Returns the map itself, not a copy, so changes made through the result show in this object.
     */
    public Map<String, Object> getKeyValue() {
        return keyValue;
    }

    public double getPerCtn() {
        return perCtn;
    }

    public double getPreTaxAmt() {
        return preTaxAmt;
    }

    public double getPreTaxUp() {
        return preTaxUp;
    }

    public long getProId() {
        return proId;
    }

    public double getQty() {
        return qty;
    }

    public double getQty1() {
        return qty1;
    }

    public double getQty2() {
        return qty2;
    }

    public double getTaxAmt() {
        return taxAmt;
    }

    public long getUnit1Id() {
        return unit1Id;
    }

    public long getUnit2Id() {
        return unit2Id;
    }

    public long getUnitId() {
        return unitId;
    }

    public double getUp() {
        return up;
    }

    public double getVatPer() {
        return vatPer;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public void setBDesc(String bDesc) {
        this.bDesc = bDesc;
    }

    public void setCtn(int ctn) {
        this.ctn = ctn;
    }

    public void setDDesc(String dDesc) {
        this.dDesc = dDesc;
    }

    public void setDisc(double disc) {
        this.disc = disc;
    }

    /**
     * Keeps the caller's map, so later changes to it are seen here; null is accepted.
     */
    public void setKeyValue(Map<String, Object> keyValue) {
        this.keyValue = keyValue;
    }

    public void setPerCtn(double perCtn) {
        this.perCtn = perCtn;
    }

    public void setPreTaxAmt(double preTaxAmt) {
        this.preTaxAmt = preTaxAmt;
    }

    public void setPreTaxUp(double preTaxUp) {
        this.preTaxUp = preTaxUp;
    }

    public void setProId(long proId) {
        this.proId = proId;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setQty1(double qty1) {
        this.qty1 = qty1;
    }

    public void setQty2(double qty2) {
        this.qty2 = qty2;
    }

    public void setTaxAmt(double taxAmt) {
        this.taxAmt = taxAmt;
    }

    public void setUnit1Id(long unit1Id) {
        this.unit1Id = unit1Id;
    }

    public void setUnit2Id(long unit2Id) {
        this.unit2Id = unit2Id;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public void setUp(double up) {
        this.up = up;
    }

    public void setVatPer(double vatPer) {
        this.vatPer = vatPer;
    }
}
