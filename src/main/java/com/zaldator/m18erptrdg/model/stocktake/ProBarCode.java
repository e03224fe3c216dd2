/*
 * Describes one product barcode used in stock taking, with its unit, unit ratios, lot and
 * quantities. Instances are copied with clone and parsed by fastjson, which also reads the stock
 * quantity from "qtyPhy". finalizedQty is left out by Room and falls back to barCodeQty while
 * unset. Both the setters and the getters keep ratioN and ratioD nonzero; stkRatioN and stkRatioD
 * have no such guard and start at 0.
 */
package com.zaldator.m18erptrdg.model.stocktake;

import androidx.annotation.NonNull;
import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ProBarCode implements Serializable, Cloneable {

    public int id;

    public long beId;
    public String basicUnitCode;
    /**
     * Marked non-null but given no initial value, so a new instance holds null here until a setter
     * or the parser fills it.
     */
    @NonNull
    public String barCode;
    public double barCodeQty;
    public String barCodeUnitCode;
    public int barCodeUnitId;
    public String code;
    public String stkUnitCode;
    public int basicUnitId;
    public int stkUnitId;
    /**
     * Parsing fills this from either a "qtyPhy" or a "stockQty" key.
     */
    @JSONField(alternateNames = "qtyPhy")
    public double stockQty;
    /**
     * Both default to 1, which gives a 1:1 ratio when the source omits them.
     */
    public int ratioN = 1;
    public int ratioD = 1;
    public int stkRatioN;
    public int stkRatioD;
    public String bDesc;

    public String lotNo;
    public int lotNoId;
    public String lotnoLot;

    /**
     * Room leaves this field out of persistence; null means no finalized count has been set yet.
     */
    @Ignore
    public Double finalizedQty = null;

    @Override
    public Object clone() {
        // Object.clone copies every field directly; since all fields are primitives, Strings or a
        // Double, the copy shares no mutable state with the original.
        ProBarCode target = null;
        try {
            target = (ProBarCode) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return target;
    }

    public String getBDesc() {
        return bDesc;
    }

    public String getBarCode() {
        return barCode;
    }

    public double getBarCodeQty() {
        return barCodeQty;
    }

    public String getBarCodeUnitCode() {
        return barCodeUnitCode;
    }

    public int getBarCodeUnitId() {
        return barCodeUnitId;
    }

    public String getBasicUnitCode() {
        return basicUnitCode;
    }

    public int getBasicUnitId() {
        return basicUnitId;
    }

    public long getBeId() {
        return beId;
    }

    public String getCode() {
        return code;
    }

    // falls back to the scanned quantity until a finalized one is set
    public double getFinalizedQty() {
        // Example: barCodeQty 12 with no finalized value gives 12; after setFinalizedQty(10.0) it
        // gives 10, and setFinalizedQty(null) returns it to 12.
        if (finalizedQty == null) return barCodeQty;
        return finalizedQty;
    }

    public int getId() {
        return id;
    }

    public String getLotNo() {
        return lotNo;
    }

    public int getLotNoId() {
        return lotNoId;
    }

    public String getLotnoLot() {
        return lotnoLot;
    }

    // a zero ratio is treated as 1
    public int getRatioD() {
        return ratioD == 0 ? 1 : ratioD;
    }

    /**
     * Same zero guard as getRatioD, applied again on read because the public field can be assigned
     * directly, bypassing the setter.
     */
    public int getRatioN() {
        return ratioN == 0 ? 1 : ratioN;
    }

    public int getStkRatioD() {
        return stkRatioD;
    }

    public int getStkRatioN() {
        return stkRatioN;
    }

    public String getStkUnitCode() {
        return stkUnitCode;
    }

    public int getStkUnitId() {
        return stkUnitId;
    }

    public double getStockQty() {
        return stockQty;
    }

    public void setBDesc(String bDesc) {
        this.bDesc = bDesc;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setBarCodeQty(double barCodeQty) {
        this.barCodeQty = barCodeQty;
    }

    public void setBarCodeUnitCode(String barCodeUnitCode) {
        this.barCodeUnitCode = barCodeUnitCode;
    }

    public void setBarCodeUnitId(int barCodeUnitId) {
        this.barCodeUnitId = barCodeUnitId;
    }

    public void setBasicUnitCode(String basicUnitCode) {
        this.basicUnitCode = basicUnitCode;
    }

    public void setBasicUnitId(int basicUnitId) {
        this.basicUnitId = basicUnitId;
    }

    public void setBeId(long beId) {
        this.beId = beId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFinalizedQty(Double finalizedQty) {
        this.finalizedQty = finalizedQty;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public void setLotNoId(int lotNoId) {
        this.lotNoId = lotNoId;
    }

    public void setLotnoLot(String lotnoLot) {
        this.lotnoLot = lotnoLot;
    }

    /**
     * Zero is stored as 1, so setRatioD(0) leaves ratioD at 1; negative values pass through
     * unchanged.
     */
    public void setRatioD(int ratioD) {
        this.ratioD = ratioD == 0 ? 1 : ratioD;
    }

    public void setRatioN(int ratioN) {
        this.ratioN = ratioN == 0 ? 1 : ratioN;
    }

    /**
     * Unlike ratioN and ratioD, these are stored and read back as given, so 0 is possible.
     */
    public void setStkRatioD(int stkRatioD) {
        this.stkRatioD = stkRatioD;
    }

    public void setStkRatioN(int stkRatioN) {
        this.stkRatioN = stkRatioN;
    }

    public void setStkUnitCode(String stkUnitCode) {
        this.stkUnitCode = stkUnitCode;
    }

    public void setStkUnitId(int stkUnitId) {
        this.stkUnitId = stkUnitId;
    }

    public void setStockQty(double stockQty) {
        this.stockQty = stockQty;
    }
}
