/*
 * Holds one counted line of a stock take. From this class, fastjson writes only bDesc, locId,
 * lotNoId, proId, qtyCount, qtyScan and unitCount, plus any inherited fields. The codes,
 * descriptions, basic and adjustment quantities, unit fields, up and the ratios are parsed when
 * present but stay out of the output. Every quantity is stored as given, and nothing here converts
 * between them.
 */
package com.zaldator.m18erptrdg.model.stocktake;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18erptrdg.model.base.TransactionFooter;

public class StockTakeFooter extends TransactionFooter {

    public String bDesc;

    @JSONField(serialize = false)
    public String locCode;
    @JSONField(serialize = false)
    public String locDesc;
    public long locId;

    /**
     * lotNoId is written, while lotno and lotnoLot are parsed but kept out of the output.
     */
    public long lotNoId;
    @JSONField(serialize = false)
    public String lotno;
    @JSONField(serialize = false)
    public String lotnoLot;

    @JSONField(serialize = false)
    public String proCode;
    public long proId;

    /**
     * qtyCount and qtyScan are written, but their Basic companions stay local and remain 0 unless
     * a caller sets them; nothing here derives them from ratioN and ratioD.
     */
    public double qtyCount;
    @JSONField(serialize = false)
    public double qtyCountBasic;

    public double qtyScan;
    @JSONField(serialize = false)
    public double qtyScanBasic;
    /**
     * adjustQty and adjustQtyBasic are never written to JSON and hold whatever a caller stored;
     * they are not recalculated from qtyCount or qtyScan.
     */
    @JSONField(serialize = false)
    public double adjustQty;
    @JSONField(serialize = false)
    public double adjustQtyBasic;
    @JSONField(serialize = false)
    public String unitCode;
    @JSONField(serialize = false)
    public long unitId;

    /**
     * up is a String here, unlike the numeric fields around it.
     */
    @JSONField(serialize = false)
    public String up;

    /**
     * With defaults of 1, a line with no ratios reads as 1:1. Unlike ProBarCode, neither the
     * setter nor the getter turns 0 into 1, so a stored 0 comes back as 0.0.
     */
    @JSONField(serialize = false)
    public int ratioN = 1;
    @JSONField(serialize = false)
    public int ratioD = 1;

    /**
     * unitCount is written, while unitCountCode is kept local.
     */
    public long unitCount;
    @JSONField(serialize = false)
    public String unitCountCode;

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
     * Widens the int ratio to double, so 3 comes back as 3.0 and any division by it in a caller is
     * floating-point.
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

}
