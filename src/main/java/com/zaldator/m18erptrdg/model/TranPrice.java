/*
 * Holder for the pricing figures of one transaction line: product and unit ids, quantities, carton
 * figures, unit prices, discount, tax rate, tax amount and pre-tax amounts, plus a free-form
 * keyValue map. None of the figures is derived from another here, and each setter stores its value
 * unchanged. Whoever fills the object is responsible for keeping amt, taxAmt and preTaxAmt in
 * agreement.
 */
package com.zaldator.m18erptrdg.model;

import java.util.Map;

public class TranPrice {
    /**
     * ctn is an int and holds whole numbers only, while perCtn and the quantity fields are doubles
     * that can hold fractions.
     */
    public int ctn;
    public double perCtn;
    public long proId;
    /**
     * Three unit ids sit beside three quantity fields. The class does not link any id to any
     * quantity, so that pairing is up to the caller.
     */
    public long unitId;
    public long unit1Id;
    public long unit2Id;
    /**
     * The accessors for bDesc and dDesc use an upper-case letter after get and set, as in getBDesc
     * and setDDesc. Bean tools that derive names from accessors may therefore use a key spelled
     * differently from the field.
     */
    public String bDesc;
    public String dDesc;
    /**
     * Money and rate figures are binary doubles, so a value such as 0.1 is not held exactly. Sums
     * of such values should be compared with a tolerance rather than with ==.
     */
    public double amt;
    public double disc;
    public double qty;
    public double qty1;
    public double qty2;
    public double vatPer;
    public double taxAmt;
    public double up;
    public double preTaxUp;
    public double preTaxAmt;
    /**
     * Values are typed as Object, so readers must cast them to the expected type. The map is null
     * until setKeyValue is called, and the setter keeps the caller's reference.
     */
    public Map<String, Object> keyValue;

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
