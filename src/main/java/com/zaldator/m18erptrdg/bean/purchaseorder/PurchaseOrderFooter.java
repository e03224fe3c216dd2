/*
 * Holds one line of a purchase order: product id and code, quantities qty, qty1 and qty2 with
 * matching unit ids and codes, prices, discount, tax, delivery and source fields, and the
 * product's photos and units. Apart from plain accessors, the only logic is unitCodeList, a cache
 * of unit codes. getUnitCodeList builds it from proUnit, and setProUnit clears it. Fastjson writes
 * every field except bDescTemp, dDescTemp and unitCodeList. When parsing, it fills proPhoto from a
 * key named either photo or proPhoto.
 */
package com.zaldator.m18erptrdg.bean.purchaseorder;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18erptrdg.bean.ProductPhoto;
import com.zaldator.m18erptrdg.bean.ProductUnit;
import com.zaldator.m18erptrdg.bean.base.TransactionFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends TransactionFooter so PurchaseOrder can use it as the footer type of its Transaction.
 */
public class PurchaseOrderFooter extends TransactionFooter {

    public static final String SOURCE_TYPE_PRO = "pro";

    private double amt;
    private String bDesc;
    /**
     * Kept out of written JSON. Its accessors touch only this field, so setting it never changes
     * bDesc.
     */
    @JSONField(serialize = false)
    private String bDescTemp;
    private int ctn;
    /**
     * Held as a plain String, so no date format is checked or parsed here.
     */
    private String dDate;
    private String dDesc;
    /**
     * Like bDescTemp, this is never sent and is kept apart from dDesc.
     */
    @JSONField(serialize = false)
    private String dDescTemp;
    private double disc;
    private double perCtn;
    private double preTaxAmt;
    private double preTaxUp;
    private String proCode;
    private long proId;

    /**
     * On output it is written under its own name only.
     */
    @JSONField(alternateNames = {"photo", "proPhoto"})
    private List<ProductPhoto> proPhoto;

    /**
     * The unit code cache is rebuilt only when sizes differ. Replacing an element of this list in
     * place, without changing its size, therefore leaves unitCodeList stale. Use setProUnit to
     * swap units.
     */
    private List<ProductUnit> proUnit;
    private double qty;
    private double qty1;
    private double qty2;
    private String refCode;
    private long sourceId;
    private String sourceLot;
    private String sourceType;
    private double taxAmt;
    private String unit1Code;
    private long unit1Id;
    private String unit2Code;
    private long unit2Id;
    private String unitCode;

    /**
     * Derived from proUnit and kept out of written JSON, so it never goes out with the line.
     */
    @JSONField(serialize = false)
    private ArrayList<String> unitCodeList;

    private long unitId;
    private double up;
    private double vatPer;


    public double getAmt() {
        return amt;
    }

    public String getBDesc() {
        return bDesc;
    }

    public String getBDescTemp() {
        return bDescTemp;
    }

    public int getCtn() {
        return ctn;
    }

    public String getDDate() {
        return dDate;
    }

    public String getDDesc() {
        return dDesc;
    }

    public String getDDescTemp() {
        return dDescTemp;
    }

    public double getDisc() {
        return disc;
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

    public String getProCode() {
        return proCode;
    }

    public long getProId() {
        return proId;
    }

    public List<ProductPhoto> getProPhoto() {
        return proPhoto;
    }

    public List<ProductUnit> getProUnit() {
        return proUnit;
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

    public String getRefCode() {
        return refCode;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getSourceLot() {
        return sourceLot;
    }

    public String getSourceType() {
        return sourceType;
    }

    public double getTaxAmt() {
        return taxAmt;
    }

    public String getUnit1Code() {
        return unit1Code;
    }

    public long getUnit1Id() {
        return unit1Id;
    }

    public String getUnit2Code() {
        return unit2Code;
    }

    public long getUnit2Id() {
        return unit2Id;
    }

    public String getUnitCode() {
        return unitCode;
    }


    /**
     * proUnit must be non-null, or this throws NullPointerException. The list is rebuilt only when
     * it is missing or its size differs from proUnit. For example, 3 units against 2 cached codes
     * gives a fresh list of 3 codes. setProUnit drops the cached codes, and a list passed to
     * setUnitCodeList with the matching size is returned as it is.
     */
    public ArrayList<String> getUnitCodeList() {
        if (unitCodeList == null || unitCodeList.size() != proUnit.size()) {
            unitCodeList = new ArrayList<>();
            // One code per unit, in proUnit order, null codes included. A null element in proUnit
            // makes unit.getUnitCode() throw NullPointerException.
            for (ProductUnit unit : proUnit) {
                unitCodeList.add(unit.getUnitCode());
            }
        }
        // Returns the cached list itself, so a caller's edits to it persist until the next
        // rebuild.
        return unitCodeList;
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

    public void setBDescTemp(String bDescTemp) {
        this.bDescTemp = bDescTemp;
    }

    public void setCtn(int ctn) {
        this.ctn = ctn;
    }

    public void setDDate(String dDate) {
        this.dDate = dDate;
    }

    public void setDDesc(String dDesc) {
        this.dDesc = dDesc;
    }

    public void setDDescTemp(String dDescTemp) {
        this.dDescTemp = dDescTemp;
    }

    public void setDisc(double disc) {
        this.disc = disc;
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

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public void setProId(long proId) {
        this.proId = proId;
    }

    public void setProPhoto(List<ProductPhoto> proPhoto) {
        this.proPhoto = proPhoto;
    }

    public void setProUnit(List<ProductUnit> proUnit) {
        this.proUnit = proUnit;
        // Needed even when sizes match. For example, swapping units [A, B] for [C, D] keeps size
        // 2, so without this reset getUnitCodeList would go on returning the codes of A and B.
        this.unitCodeList = null;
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

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceLot(String sourceLot) {
        this.sourceLot = sourceLot;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTaxAmt(double taxAmt) {
        this.taxAmt = taxAmt;
    }

    public void setUnit1Code(String unit1Code) {
        this.unit1Code = unit1Code;
    }

    public void setUnit1Id(long unit1Id) {
        this.unit1Id = unit1Id;
    }

    public void setUnit2Code(String unit2Code) {
        this.unit2Code = unit2Code;
    }

    public void setUnit2Id(long unit2Id) {
        this.unit2Id = unit2Id;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    /**
     * Passing null forces the next getUnitCodeList call to rebuild the codes from proUnit.
     */
    public void setUnitCodeList(ArrayList<String> unitCodeList) {
        this.unitCodeList = unitCodeList;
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
