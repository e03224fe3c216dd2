/*
 * Serializable row for one parcel in a picking list: a reference to the parcel, its dimensions,
 * and totals for weight, volume and quantity. PickingData reads the parcel code, quantity and
 * weight through its position helpers.
 */
package com.zaldator.m18erptrdg.bean.pickinglist;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PickingParcel implements Serializable {

    /**
     * May be null; PickingData.getParcelCode checks for that before it reads the code.
     */
    private ParcelBean parcel;
    private double lengthCm;
    private double widthCm;
    private double heightCm;
    private double ttlWeightKG;
    private double ttlVolumeCBM;
    private double ttlQty;

    public ParcelBean getParcel() {
        return parcel;
    }

    public double getLengthCm() {
        return lengthCm;
    }

    public double getWidthCm() {
        return widthCm;
    }

    public double getHeightCm() {
        return heightCm;
    }

    public double getTtlWeightKG() {
        return ttlWeightKG;
    }

    public double getTtlVolumeCBM() {
        return ttlVolumeCBM;
    }

    public double getTtlQty() {
        return ttlQty;
    }

    public void setParcel(ParcelBean parcel) {
        this.parcel = parcel;
    }

    public void setLengthCm(double lengthCm) {
        this.lengthCm = lengthCm;
    }

    public void setWidthCm(double widthCm) {
        this.widthCm = widthCm;
    }

    public void setHeightCm(double heightCm) {
        this.heightCm = heightCm;
    }

    public void setTtlWeightKG(double ttlWeightKG) {
        this.ttlWeightKG = ttlWeightKG;
    }

    public void setTtlVolumeCBM(double ttlVolumeCBM) {
        this.ttlVolumeCBM = ttlVolumeCBM;
    }

    public void setTtlQty(double ttlQty) {
        this.ttlQty = ttlQty;
    }

    /**
     * Reference to a parcel record, carried inside each PickingParcel row.
     */
    public static class ParcelBean implements Serializable {

        private long id;
        /**
         * code and desc are skipped when fastjson serializes, so the output carries only id;
         * parsing JSON can still fill them.
         */
        @JSONField(serialize = false)
        private String code;
        @JSONField(serialize = false)
        private String desc;

        public long getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
