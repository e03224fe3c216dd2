/*
 * Holds one stock-take line: product, location and lot ids with their codes and descriptions,
 * counted, scanned and adjusted quantities with separate basic-unit copies, unit ratios, a unit
 * flag and two string maps. Accessors store and return fields as they are, so nothing converts
 * between a quantity and its basic copy here; the Basic values hold whatever was last set.
 */
package com.zaldator.m18erptrdg.bean.stocktake;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18erptrdg.bean.base.TransactionFooter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StockTakeFooter extends TransactionFooter implements Serializable {
    private double adjustQty;
    /**
     * The Basic quantities, the codes and descriptions, the lot text, the ratios, unitId,
     * unitCountCode and up carry serialize = false. Among these fields, only adjustQty, bDesc,
     * dDesc, locId, lotNoId, proId, qtyCount, qtyScan, unitCount and unit lack that flag.
     */
    @JSONField(serialize = false)
    private double adjustQtyBasic;
    private String bDesc;
    private String dDesc;
    @JSONField(serialize = false)
    private String locCode;
    @JSONField(serialize = false)
    private String locDesc;
    private long locId;
    private long lotNoId;
    @JSONField(serialize = false)
    private String lotno;
    @JSONField(serialize = false)
    private String lotnoLot;
    @JSONField(serialize = false)
    private String proCode;
    private long proId;
    private double qtyCount;
    @JSONField(serialize = false)
    private double qtyCountBasic;
    private double qtyScan;
    @JSONField(serialize = false)
    private double qtyScanBasic;
    /**
     * The ratios default to 1, but unlike ProBarCode, a 0 passed to the setters is stored and
     * returned as 0.
     */
    @JSONField(serialize = false)
    private int ratioN = 1;
    @JSONField(serialize = false)
    private int ratioD = 1;
    @JSONField(serialize = false)
    private String unitCode;
    private long unitCount;
    @JSONField(serialize = false)
    private String unitCountCode;
    @JSONField(serialize = false)
    private long unitId;
    /**
     * up is a String here rather than a number, and it is left out of written JSON.
     */
    @JSONField(serialize = false)
    private String up;
    /**
     * Starts true; only setUnit(false) clears it.
     */
    private boolean unit = true;


    public double getAdjustQty() {
        return adjustQty;
    }

    public double getAdjustQtyBasic() {
        return adjustQtyBasic;
    }

    public String getBDesc() {
        return bDesc;
    }

    public String getLocCode() {
        return locCode;
    }

    public String getLocDesc() {
        return locDesc;
    }

    public long getLocId() {
        return locId;
    }

    public long getLotNoId() {
        return lotNoId;
    }

    public String getLotno() {
        return lotno;
    }

    public String getLotnoLot() {
        return lotnoLot;
    }

    public String getProCode() {
        return proCode;
    }

    public long getProId() {
        return proId;
    }

    public double getQtyCount() {
        return qtyCount;
    }

    public double getQtyCountBasic() {
        return qtyCountBasic;
    }

    public double getQtyScan() {
        return qtyScan;
    }

    public double getQtyScanBasic() {
        return qtyScanBasic;
    }

    /**
     * Ratios are stored as int and widened to double on return; for example, setRatioD(4) reads
     * back 4.0.
     */
    public double getRatioD() {
        return ratioD;
    }

    public double getRatioN() {
        return ratioN;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public long getUnitCount() {
        return unitCount;
    }

    public String getUnitCountCode() {
        return unitCountCode;
    }

    public long getUnitId() {
        return unitId;
    }

    public String getUp() {
        return up;
    }

    public void setAdjustQty(double adjustQty) {
        this.adjustQty = adjustQty;
    }

    public void setAdjustQtyBasic(double adjustQtyBasic) {
        this.adjustQtyBasic = adjustQtyBasic;
    }

    public void setBDesc(String bDesc) {
        this.bDesc = bDesc;
    }

    public void setLocCode(String locCode) {
        this.locCode = locCode;
    }

    public void setLocDesc(String locDesc) {
        this.locDesc = locDesc;
    }

    public void setLocId(long locId) {
        this.locId = locId;
    }

    public void setLotNoId(long lotNoId) {
        this.lotNoId = lotNoId;
    }

    public void setLotno(String lotno) {
        this.lotno = lotno;
    }

    public void setLotnoLot(String lotnoLot) {
        this.lotnoLot = lotnoLot;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public void setProId(long proId) {
        this.proId = proId;
    }

    public void setQtyCount(double qtyCount) {
        this.qtyCount = qtyCount;
    }

    public void setQtyCountBasic(double qtyCountBasic) {
        this.qtyCountBasic = qtyCountBasic;
    }

    public void setQtyScan(double qtyScan) {
        this.qtyScan = qtyScan;
    }

    public void setQtyScanBasic(double qtyScanBasic) {
        this.qtyScanBasic = qtyScanBasic;
    }

    public void setRatioD(int ratioD) {
        this.ratioD = ratioD;
    }

    public void setRatioN(int ratioN) {
        this.ratioN = ratioN;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public void setUnitCount(long unitCount) {
        this.unitCount = unitCount;
    }

    public void setUnitCountCode(String unitCountCode) {
        this.unitCountCode = unitCountCode;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public void setUp(String up) {
        this.up = up;
    }
    public boolean isUnit() {
        return unit;
    }

    public void setUnit(boolean unit) {
        this.unit = unit;
    }

    public String getdDesc() {
        return dDesc;
    }

    public void setdDesc(String dDesc) {
        this.dDesc = dDesc;
    }
    /**
     * Both maps start empty, so getMap and getdDescMap return non-null unless a setter was given
     * null.
     */
    private Map<String,String> map = new HashMap<>();

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
    private Map<String,String> dDescMap = new HashMap<>();

    public Map<String, String> getdDescMap() {
        return dDescMap;
    }

    public void setdDescMap(Map<String, String> dDescMap) {
        this.dDescMap = dDescMap;
    }
}
