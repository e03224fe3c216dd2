/*
 * Carries one barcode record: the barcode with its product code and descriptions, the quantity and
 * unit the barcode stands for, basic and stock units with their ratios, lot data, an on-hand
 * quantity and two string maps. Two rules apply. ratioN and ratioD never read back as 0.
 * getFinalizedQty follows barCodeQty until a finalized value is set. clone returns a copy made
 * through super.clone.
 */
package com.zaldator.m18erptrdg.bean.stocktake;

import androidx.annotation.NonNull;
import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18base.model.searchbean.show.ShowBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ProBarCode extends ShowBean implements Cloneable, Serializable {
    private String bDesc;
    /**
     * setBarCode stores whatever it receives; the annotation only flags null for tools.
     */
    @NonNull
    private String barCode;
    private String code;
    private double barCodeQty;
    private String barCodeUnitCode;
    private int barCodeUnitId;
    private String basicUnitCode;
    private int basicUnitId;
    private int id;
    private String lotNo;
    private int lotNoId;
    private String lotnoLot;
    private int ratioN = 1;
    private int ratioD = 1;
    private long beId;
    private String dDesc;
    /**
     * Parsed JSON may supply this value under qtyPhy as well as stockQty.
     */
    @JSONField(alternateNames = "qtyPhy")
    private double stockQty;
    private String stkUnitCode;

    public int getStkUnitId() {
        return stkUnitId;
    }

    public int getStkRatioN() {
        return stkRatioN;
    }

    public int getStkRatioD() {
        return stkRatioD;
    }

    public String getStkUnitCode() {
        return stkUnitCode;
    }

    /**
     * These fields are declared after their getters, which makes no difference in Java. Unlike
     * ratioN and ratioD, they default to 0 and are stored and returned with no 0-to-1 replacement.
     */
    private int stkUnitId;
    private int stkRatioN;
    private int stkRatioD;

    public void setStkUnitId(int stkUnitId) {
        this.stkUnitId = stkUnitId;
    }

    public void setStkRatioN(int stkRatioN) {
        this.stkRatioN = stkRatioN;
    }

    public void setStkRatioD(int stkRatioD) {
        this.stkRatioD = stkRatioD;
    }

    public void setStkUnitCode(String stkUnitCode) {
        this.stkUnitCode = stkUnitCode;
    }

    /**
     * Returns a ProBarCode from super.clone. If CloneNotSupportedException is thrown, the trace is
     * printed and null is returned instead of the exception reaching the caller.
     */
    @Override
    public Object clone() {
        ProBarCode pro = null;
        try {
            pro = (ProBarCode) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return pro;
    }

    @Ignore
    private Double finalizedQty = null;
    /**
     * Both maps start empty, so their getters return non-null unless a setter was given null.
     */
    private Map<String, String> map = new HashMap<>();
    private Map<String, String> dDescMap = new HashMap<>();

    public String getBDesc() {
        return bDesc;
    }

    public void setBDesc(String bDesc) {
        this.bDesc = bDesc;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public double getBarCodeQty() {
        return barCodeQty;
    }

    public void setBarCodeQty(double barCodeQty) {
        this.barCodeQty = barCodeQty;
    }

    public String getBarCodeUnitCode() {
        return barCodeUnitCode;
    }

    public void setBarCodeUnitCode(String barCodeUnitCode) {
        this.barCodeUnitCode = barCodeUnitCode;
    }

    public int getBarCodeUnitId() {
        return barCodeUnitId;
    }

    public void setBarCodeUnitId(int barCodeUnitId) {
        this.barCodeUnitId = barCodeUnitId;
    }

    public String getBasicUnitCode() {
        return basicUnitCode;
    }

    public void setBasicUnitCode(String basicUnitCode) {
        this.basicUnitCode = basicUnitCode;
    }

    public int getBasicUnitId() {
        return basicUnitId;
    }

    public void setBasicUnitId(int basicUnitId) {
        this.basicUnitId = basicUnitId;
    }

    public long getBeId() {
        return beId;
    }

    public void setBeId(long beId) {
        this.beId = beId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getFinalizedQty() {
        // Falls back to barCodeQty while nothing is finalized. With barCodeQty 12 it returns 12,
        // after setFinalizedQty(10.0) it returns 10, and setFinalizedQty(null) makes it follow
        // barCodeQty again.
        return finalizedQty == null ? barCodeQty : finalizedQty;
    }

    public void setFinalizedQty(Double finalizedQty) {
        this.finalizedQty = finalizedQty;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public int getLotNoId() {
        return lotNoId;
    }

    public void setLotNoId(int lotNoId) {
        this.lotNoId = lotNoId;
    }

    public String getLotnoLot() {
        return lotnoLot;
    }

    public void setLotnoLot(String lotnoLot) {
        this.lotnoLot = lotnoLot;
    }

    public int getRatioN() {
        // The getter and setter both turn 0 into 1, so setRatioN(0) stores 1 and getRatioN returns
        // 1; other values, negatives included, pass through unchanged.
        return ratioN == 0 ? 1 : ratioN;
    }

    public void setRatioN(int ratioN) {
        this.ratioN = ratioN == 0 ? 1 : ratioN;
    }

    public int getRatioD() {
        // Follows the same 0-to-1 rule as ratioN: setRatioD(0) stores 1, and setRatioD(3) stores
        // 3.
        return ratioD == 0 ? 1 : ratioD;
    }

    public void setRatioD(int ratioD) {
        this.ratioD = ratioD == 0 ? 1 : ratioD;
    }

    public double getStockQty() {
        return stockQty;
    }

    public void setStockQty(double stockQty) {
        this.stockQty = stockQty;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public String getdDesc() {
        return dDesc;
    }

    public void setdDesc(String dDesc) {
        this.dDesc = dDesc;
    }

    public Map<String, String> getdDescMap() {
        return dDescMap;
    }

    public void setdDescMap(Map<String, String> dDescMap) {
        this.dDescMap = dDescMap;
    }
}
