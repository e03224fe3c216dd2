/*
 * Holds one line item of a sales quotation: product, units, quantities, prices, tax and photos.
 * Fastjson writes most fields, but the two temporary descriptions and the unit-code list stay
 * local, and photos are read from either a "photo" or a "proPhoto" key. getUnitCodeList derives
 * and caches the list of unit codes from proUnit, so proUnit must be set before that getter is
 * called. Apart from that, the class is plain getters and setters with no checks.
 */
package com.zaldator.m18erptrdg.model.salesquotation;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18erptrdg.model.ProductPhoto;
import com.zaldator.m18erptrdg.model.ProductUnit;
import com.zaldator.m18erptrdg.model.base.TransactionFooter;

import java.util.ArrayList;
import java.util.List;

public class SalesQuotationFooter extends TransactionFooter {

    public double amt;
    public String bDesc;
    /**
     * bDescTemp and dDescTemp sit beside bDesc and dDesc but are never written to JSON, so a value
     * held only in them is absent from the output.
     */
    @JSONField(serialize = false)
    public String bDescTemp;

    public int ctn;

    public String dDesc;
    @JSONField(serialize = false)
    public String dDescTemp;
    public String dDate;
    public double disc;
    public double perCtn;
    public double preTaxAmt;
    public double preTaxUp;

    public String proCode;
    public long proId;
    /**
     * When parsing, either key fills this list; on output it is written under its own field name.
     */
    @JSONField(alternateNames = {"photo", "proPhoto"})
    public List<ProductPhoto> proPhoto;
    public List<ProductUnit> proUnit;

    /**
     * qty, qty1 and qty2 are independent doubles; nothing in this class keeps them consistent with
     * each other or with ctn and perCtn.
     */
    public double qty;
    public double qty1;
    public double qty2;
    public String refCode;
    public double taxAmt;

    public String unit1Code;
    public long unit1Id;
    public String unit2Code;
    public long unit2Id;
    public String unitCode;
    /**
     * Excluded from JSON and built on demand by getUnitCodeList, so it can be null until that
     * getter runs.
     */
    @JSONField(serialize = false)
    public ArrayList<String> unitCodeList;
    public long unitId;
    public double up;
    public double vatPer;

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

    public ArrayList<String> getUnitCodeList() {
        // The cache is rebuilt only when it is null or its length differs from proUnit, so a new
        // proUnit of the same length, or a list of matching length passed to setUnitCodeList, is
        // returned as is. Example: units with codes "A" and "B" give ["A", "B"]; adding a third
        // unit makes the sizes 2 and 3 differ, which triggers a rebuild. proUnit must be non-null,
        // because its size is read here.
        if (unitCodeList == null || unitCodeList.size() != proUnit.size()) {
            unitCodeList = new ArrayList<>();
            // Codes keep proUnit order, so index i of the result names the unit at index i of
            // proUnit.
            for (ProductUnit proUnit : proUnit) {
                unitCodeList.add(proUnit.getUnitCode());
            }
        }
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

    public String getdDate() {
        return dDate;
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

    public void setdDate(String dDate) {
        this.dDate = dDate;
    }

}
