/*
 * Holds a product line with numeric amount, quantity, price, discount and tax fields, three unit
 * id and code pairs, photos, a date string and a list of product units. Accessors store and return
 * fields as given. The one derived value is the unit code list, which getUnitCodeList builds from
 * proUnit and caches, and which setProUnit invalidates. bDescTemp, dDescTemp and unitCodeList are
 * left out when fastjson writes the object.
 */
package com.zaldator.m18erptrdg.bean.salesquotation;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18erptrdg.bean.ProductPhoto;
import com.zaldator.m18erptrdg.bean.ProductUnit;
import com.zaldator.m18erptrdg.bean.base.TransactionFooter;

import java.util.ArrayList;
import java.util.List;

public class SalesQuotationFooter extends TransactionFooter {

    private double amt;
    private String bDesc;
    /**
     * This field is skipped when fastjson writes JSON but is still filled when parsing, because
     * only serialize is turned off; the same holds for dDescTemp.
     */
    @JSONField(serialize = false)
    private String bDescTemp;
    private int ctn;
    private String dDesc;
    @JSONField(serialize = false)
    private String dDescTemp;
    private double disc;
    private double perCtn;
    private double preTaxAmt;
    private double preTaxUp;
    private String proCode;
    private long proId;
    /**
     * Parsing fills this list from either a photo key or a proPhoto key.
     */
    @JSONField(alternateNames = {"photo","proPhoto"})
    private List<ProductPhoto> proPhoto;
    /**
     * getUnitCodeList reads this list in order, so the n-th code matches the n-th unit.
     */
    private List<ProductUnit> proUnit;
    private double qty;
    private double qty1;
    private double qty2;
    private String refCode;
    private double taxAmt;
    private String unit1Code;
    private long unit1Id;
    private String unit2Code;
    private long unit2Id;
    private String unitCode;
    /**
     * Holds a cache derived from proUnit that is kept out of written JSON; null means it is
     * rebuilt on the next read.
     */
    @JSONField(serialize = false)
    private ArrayList<String> unitCodeList;
    private long unitId;
    private double up;
    private double vatPer;
    private String dDate;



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

    /**
     * This is null until it is set or parsed; nothing here creates an empty list.
     */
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

    /**
     * Rebuilds the unit code list from proUnit when nothing is cached or the counts differ. For
     * example, a cached list of 2 codes with 3 units in proUnit is replaced by a new list of 3
     * codes. setProUnit drops the cached list, so new units get their own codes. proUnit must be
     * set before this is called, because a null proUnit throws NullPointerException.
     */
    public ArrayList<String> getUnitCodeList() {
        // Only the size is compared, so a cached list of the right length is returned as is, even
        // if its codes differ from those in proUnit.
        if (unitCodeList == null || unitCodeList.size() != proUnit.size()) {
            unitCodeList = new ArrayList<>();
            // Adds one entry per unit in list order, including a null code if a unit has one; an
            // empty proUnit yields an empty list.
            for (ProductUnit p : proUnit) {
                unitCodeList.add(p.getUnitCode());
            }
        }
        // The cached list itself is returned, so changes a caller makes to it stay in the cache.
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
        // Clearing the cache here keeps the codes current when the new list has the same length as
        // the old one, which the size check alone would miss.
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
     * A list set here survives only while its size equals proUnit's. With 3 units, a 3-code list
     * is returned as is, and a 2-code list is replaced on the next getUnitCodeList call.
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

    public void setdDate(String dDate) {
        this.dDate = dDate;
    }

}
