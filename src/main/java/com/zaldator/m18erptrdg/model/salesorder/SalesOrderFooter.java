/*
 * Describes one product line of a sales order as fastjson reads and writes it: the product,
 * quantities in up to three units, prices, amounts, delivery data, a lot, and references to the
 * source document and client. Most members are public fields with plain getters and setters.
 * Several fields, including proUnit, are left out of outgoing JSON. getUnitCodeList derives a
 * cached list of unit codes from proUnit when it is asked for.
 */
package com.zaldator.m18erptrdg.model.salesorder;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18erptrdg.model.ProductPhoto;
import com.zaldator.m18erptrdg.model.ProductUnit;
import com.zaldator.m18erptrdg.model.base.TransactionFooter;

import java.util.ArrayList;
import java.util.List;

public class SalesOrderFooter extends TransactionFooter {

    /**
     * 产品
     */
    public static final String SOURCE_TYPE_PRO = "pro";
    /**
     * 销售报价
     */
    public static final String SOURCE_TYPE_SQ = "oldqu";

    public long proId;
    public String proCode;
    public String bDesc;
    /**
     * qty, qty1 and qty2 each pair with their own unit id and code. The class does no conversion
     * between them, so setting one quantity leaves the others unchanged.
     */
    public double qty;
    public double vatPer;
    public long unitId;
    public String unitCode;
    public double qty1;
    public long unit1Id;
    public String unit1Code;
    public double qty2;
    public long unit2Id;
    public String unit2Code;
    /**
     * ctn is an int and perCtn is a double, and nothing here keeps either one in step with qty.
     */
    public int ctn;
    /**
     * Unit prices and amounts are stored exactly as set. No amount is computed from qty, up, disc
     * or vatPer in this class.
     */
    public double up;
    public double preTaxUp;
    public double amt;
    public double preTaxAmt;
    public double taxAmt;
    public double disc;
    /**
     * dDate is kept as a String and is never parsed here, so its format is whatever the JSON
     * source or the caller supplies.
     */
    public String dDate;
    public String dDesc;
    public double perCtn;
    public String sourceType;
    public String refCode;
    public long sourceId;
    /**
     * sourceCliId, sourceCode and sourceLot are stored alongside sourceId and refCode. No code in
     * this class links them to one another.
     */
    public long sourceCliId;

    /**
     * cusDDate is a separate String from dDate, and setting one never changes the other.
     */
    public String cusDDate;
    public String lot;
    public String sourceCode;



    /**
     * When JSON is read, proPhoto is filled from either a photo key or a proPhoto key. When JSON
     * is written, the field's own name is used.
     */
    @JSONField(alternateNames = {"photo", "proPhoto"})
    public List<ProductPhoto> proPhoto;
    /**
     * proUnit is filled when JSON is read but is not written back. getUnitCodeList works from
     * whatever units arrived or were set here.
     */
    @JSONField(serialize = false)
    public List<ProductUnit> proUnit;
    /**
     * This list is a cache of codes derived from proUnit and is left out of outgoing JSON.
     */
    @JSONField(serialize = false)
    public ArrayList<String> unitCodeList;
    /**
     * bDescTemp and dDescTemp are both left out of outgoing JSON; only bDesc and dDesc are
     * written.
     */
    @JSONField(serialize = false)
    public String bDescTemp;
    @JSONField(serialize = false)
    public String dDescTemp;
    public String sourceLot;

    public long getProId() {
        return proId;
    }

    public void setProId(long proId) {
        this.proId = proId;
    }

    public String getProCode() {
        return proCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public String getBDesc() {
        return bDesc;
    }

    public void setBDesc(String bDesc) {
        this.bDesc = bDesc;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getVatPer() {
        return vatPer;
    }

    public void setVatPer(double vatPer) {
        this.vatPer = vatPer;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public double getQty1() {
        return qty1;
    }

    public void setQty1(double qty1) {
        this.qty1 = qty1;
    }

    public long getUnit1Id() {
        return unit1Id;
    }

    public void setUnit1Id(long unit1Id) {
        this.unit1Id = unit1Id;
    }

    public String getUnit1Code() {
        return unit1Code;
    }

    public void setUnit1Code(String unit1Code) {
        this.unit1Code = unit1Code;
    }

    public double getQty2() {
        return qty2;
    }

    public void setQty2(double qty2) {
        this.qty2 = qty2;
    }

    public long getUnit2Id() {
        return unit2Id;
    }

    public void setUnit2Id(long unit2Id) {
        this.unit2Id = unit2Id;
    }

    public String getUnit2Code() {
        return unit2Code;
    }

    public void setUnit2Code(String unit2Code) {
        this.unit2Code = unit2Code;
    }

    public int getCtn() {
        return ctn;
    }

    public void setCtn(int ctn) {
        this.ctn = ctn;
    }

    public double getUp() {
        return up;
    }

    public void setUp(double up) {
        this.up = up;
    }

    public double getPreTaxUp() {
        return preTaxUp;
    }

    public void setPreTaxUp(double preTaxUp) {
        this.preTaxUp = preTaxUp;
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

    public double getDisc() {
        return disc;
    }

    public void setDisc(double disc) {
        this.disc = disc;
    }

    public String getDDate() {
        return dDate;
    }

    public void setDDate(String dDate) {
        this.dDate = dDate;
    }

    public String getDDesc() {
        return dDesc;
    }

    public void setDDesc(String dDesc) {
        this.dDesc = dDesc;
    }

    public double getPerCtn() {
        return perCtn;
    }

    public void setPerCtn(double perCtn) {
        this.perCtn = perCtn;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public List<ProductPhoto> getProPhoto() {
        return proPhoto;
    }

    public void setProPhoto(List<ProductPhoto> proPhoto) {
        this.proPhoto = proPhoto;
    }

    public List<ProductUnit> getProUnit() {
        return proUnit;
    }

    public void setProUnit(List<ProductUnit> proUnit) {
        this.proUnit = proUnit;
    }

    /**
     * Rebuilds the cache from proUnit, in proUnit order, when the cache is null or its size
     * differs from proUnit's size. Otherwise it returns the cached list itself. Only the count is
     * compared: two cached codes against two units reuse the list, and adding a third unit
     * triggers a rebuild with three codes. A same-size proUnit with different codes keeps the old
     * list. proUnit must not be null, because its size is read first.
     */
    public ArrayList<String> getUnitCodeList() {
        if (unitCodeList == null || unitCodeList.size() != proUnit.size()) {
            unitCodeList = new ArrayList<>();
            for (ProductUnit unit : proUnit) {
                unitCodeList.add(unit.getUnitCode());
            }
        }
        return unitCodeList;
    }

    /**
     * Replaces the cache directly. A list whose size differs from proUnit's size is thrown away
     * and rebuilt on the next getUnitCodeList call.
     */
    public void setUnitCodeList(ArrayList<String> unitCodeList) {
        this.unitCodeList = unitCodeList;
    }

    public String getBDescTemp() {
        return bDescTemp;
    }

    public void setBDescTemp(String bDescTemp) {
        this.bDescTemp = bDescTemp;
    }

    public String getDDescTemp() {
        return dDescTemp;
    }

    public void setDDescTemp(String dDescTemp) {
        this.dDescTemp = dDescTemp;
    }


    public long getSourceCliId() {
        return sourceCliId;
    }

    public void setSourceCliId(long sourceCliId) {
        this.sourceCliId = sourceCliId;
    }

    public String getCusDDate() {
        return cusDDate;
    }

    public void setCusDDate(String cusDDate) {
        this.cusDDate = cusDDate;
    }

    public String getLot() {
        return lot;
    }

    public void setLot(String lot) {
        this.lot = lot;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getSourceLot() {
        return sourceLot;
    }

    public void setSourceLot(String sourceLot) {
        this.sourceLot = sourceLot;
    }
}
