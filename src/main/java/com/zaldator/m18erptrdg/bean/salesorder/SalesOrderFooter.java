/*
 * Holds one line of a sales order on top of TransactionFooter, mapped to and from JSON by fastjson
 * through its getters and setters. Most members are plain accessors that store values as given;
 * nothing here derives amt, taxAmt or preTaxAmt from qty, up or vatPer. The one piece of logic is
 * unitCodeList, a cache of the unit codes in proUnit that getUnitCodeList builds on demand and
 * setProUnit drops. Fields marked serialize=false are still filled when JSON is read but are left
 * out when a line is written.
 */
package com.zaldator.m18erptrdg.bean.salesorder;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18erptrdg.bean.ProductPhoto;
import com.zaldator.m18erptrdg.bean.ProductUnit;
import com.zaldator.m18erptrdg.bean.base.TransactionFooter;

import java.util.ArrayList;
import java.util.List;

public class SalesOrderFooter extends TransactionFooter {
    /**
     * The two sourceType values named here; sourceType itself is a plain String, so setSourceType
     * accepts any value without checking it against these.
     */
    public static final String SOURCE_TYPE_PRO = "pro";
    public static final String SOURCE_TYPE_SQ = "oldqu";

    private long proId;
    private String proCode;
    private double qty;
    private double up;
    private double preTaxUp;
    private long unitId;
    private String unitCode;
    /**
     * Derived cache of the codes in proUnit, built lazily by getUnitCodeList and left out of JSON
     * output because proUnit holds the same data.
     */
    @JSONField(serialize = false)
    private ArrayList<String> unitCodeList;
    /**
     * JSON input may carry the photos under either photo or proPhoto; output uses the field name
     * proPhoto.
     */
    @JSONField(alternateNames = {"photo", "proPhoto"})
    private List<ProductPhoto> proPhoto;
    /**
     * The unit list is read from JSON but not written back; replacing it through setProUnit also
     * clears unitCodeList.
     */
    @JSONField(serialize = false)
    private List<ProductUnit> proUnit;
    private long sourceId;
    private String sourceCode;
    private String sourceType;
    private long sourceCliId;
    private String bDesc;
    /**
     * bDescTemp and dDescTemp sit beside bDesc and dDesc but are excluded from JSON output, so
     * only the non-Temp values leave this object.
     */
    @JSONField(serialize = false)
    private String bDescTemp;
    private String refCode;
    private String lot;
    private String sourceLot;
    private String cusDDate;
    /**
     * Dates are kept as Strings with no parsing or format check here, so their format is whatever
     * the caller or the JSON source supplies.
     */
    private String dDate;
    private String dDesc;
    @JSONField(serialize = false)
    private String dDescTemp;
    /**
     * qty1 with unit1 and qty2 with unit2 are stored independently of qty and unitId; no code in
     * this class keeps the pairs consistent with each other.
     */
    private double qty1;
    private String unit1Code;
    private long unit1Id;
    private double qty2;
    private String unit2Code;
    private long unit2Id;
    /**
     * ctn is an int while perCtn and the quantities are doubles; the class does not compute ctn
     * from qty and perCtn.
     */
    private double perCtn;
    private int ctn;
    private double disc;

    /**
     * These amounts are stored as supplied and written out as is; changing qty or up does not
     * update them.
     */
    private double amt;
    private double taxAmt;
    private double preTaxAmt;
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

    public String getCusDDate() {
        return cusDDate;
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

    public String getLot() {
        return lot;
    }

    public double getPerCtn() {
        return perCtn;
    }

    public double getPreTaxAmt() {
        return preTaxAmt;
    }

    public String getRefCode() {
        return refCode;
    }

    public long getSourceCliId() {
        return sourceCliId;
    }

    public String getSourceCode() {
        return sourceCode;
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

    public double getVatPer() {
        return vatPer;
    }

    public List<ProductPhoto> getProPhoto() {
        return proPhoto;
    }

    public List<ProductUnit> getProUnit() {
        return proUnit;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public long getUnitId() {
        return unitId;
    }

    public double getQty1() {
        return qty1;
    }

    public double getQty2() {
        return qty2;
    }

    public double getPreTaxUp() {
        return preTaxUp;
    }

    public double getUp() {
        return up;
    }

    public String getProCode() {
        return proCode;
    }

    public long getProId() {
        return proId;
    }

    public double getQty() {
        return qty;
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

    public void setCusDDate(String cusDDate) {
        this.cusDDate = cusDDate;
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

    public void setLot(String lot) {
        this.lot = lot;
    }

    public void setPerCtn(double perCtn) {
        this.perCtn = perCtn;
    }

    public void setPreTaxAmt(double preTaxAmt) {
        this.preTaxAmt = preTaxAmt;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public void setSourceCliId(long sourceCliId) {
        this.sourceCliId = sourceCliId;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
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

    public void setVatPer(double vatPer) {
        this.vatPer = vatPer;
    }

    public void setProPhoto(List<ProductPhoto> proPhoto) {
        this.proPhoto = proPhoto;
    }

    /**
     * Clearing the cache here matters because getUnitCodeList only compares sizes: if two units
     * were replaced by two different units, a kept cache would still hold the old two codes, but
     * with it set to null the next call rebuilds from the new list.
     */
    public void setProUnit(List<ProductUnit> proUnit) {
        this.proUnit = proUnit;
        this.unitCodeList = null;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public void setQty1(double qty1) {
        this.qty1 = qty1;
    }

    public void setQty2(double qty2) {
        this.qty2 = qty2;
    }

    public void setPreTaxUp(double preTaxUp) {
        this.preTaxUp = preTaxUp;
    }

    public void setUp(double up) {
        this.up = up;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public void setProId(long proId) {
        this.proId = proId;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    /**
     * Rebuilds the cached codes whenever the cache is null or its size differs from proUnit. The
     * rebuild keeps proUnit order. For example, with a cache of 2 codes and 3 units, a new 3-code
     * list is built. setProUnit drops the cache, so new units get their own codes. proUnit must be
     * non-null whenever a rebuild is needed.
     */
    public ArrayList<String> getUnitCodeList() {
        if (unitCodeList == null || unitCodeList.size() != proUnit.size()) {
            unitCodeList = new ArrayList<>();
            for (ProductUnit productUnit : proUnit) {
                unitCodeList.add(productUnit.getUnitCode());
            }
        }
        // The cached list itself is returned, so a caller that adds or removes codes changes the
        // cache, and a size that no longer matches proUnit triggers a rebuild on the next call.
        return unitCodeList;
    }

    /**
     * A list set here is returned as is while its size equals the size of proUnit; any setProUnit
     * call or a size mismatch replaces it.
     */
    public void setUnitCodeList(ArrayList<String> unitCodeList) {
        this.unitCodeList = unitCodeList;
    }
}
