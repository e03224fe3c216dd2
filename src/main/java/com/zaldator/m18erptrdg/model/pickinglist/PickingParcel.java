/*
 * Serializable line of a picking list that describes one packed parcel. It holds the parcel's
 * centimetre dimensions, its quantity total, its volume in cubic metres, its weight in kilograms
 * and a reference to the parcel type. The totals are stored as supplied and are not derived from
 * the dimensions here. PickingData reads these values through its index helpers.
 */
package com.zaldator.m18erptrdg.model.pickinglist;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PickingParcel implements Serializable {

    public double heightCm;
    public double lengthCm;
    public ParcelBean parcel;
    public double ttlQty;
    /**
     * Kept separately from lengthCm, widthCm and heightCm, and nothing here keeps it equal to
     * their product. For example, 50 x 40 x 30 cm would be 0.06 CBM.
     */
    public double ttlVolumeCBM;
    public double ttlWeightKG;
    public double widthCm;

    public double getHeightCm() {
        return heightCm;
    }

    public double getLengthCm() {
        return lengthCm;
    }

    public ParcelBean getParcel() {
        return parcel;
    }

    public double getTtlQty() {
        return ttlQty;
    }

    public double getTtlVolumeCBM() {
        return ttlVolumeCBM;
    }

    public double getTtlWeightKG() {
        return ttlWeightKG;
    }

    public double getWidthCm() {
        return widthCm;
    }

    public void setHeightCm(double heightCm) {
        this.heightCm = heightCm;
    }

    public void setLengthCm(double lengthCm) {
        this.lengthCm = lengthCm;
    }

    public void setParcel(ParcelBean parcel) {
        this.parcel = parcel;
    }

    public void setTtlQty(double ttlQty) {
        this.ttlQty = ttlQty;
    }

    public void setTtlVolumeCBM(double ttlVolumeCBM) {
        this.ttlVolumeCBM = ttlVolumeCBM;
    }

    public void setTtlWeightKG(double ttlWeightKG) {
        this.ttlWeightKG = ttlWeightKG;
    }

    public void setWidthCm(double widthCm) {
        this.widthCm = widthCm;
    }

    /**
     * Parcel-type reference. code and desc are excluded from fastjson output, so only id is
     * written when this object is serialized, while code and desc can still be filled when JSON is
     * read.
     */
    public static class ParcelBean implements Serializable {
        @JSONField(serialize = false)
        public String code;
        @JSONField(serialize = false)
        public String desc;
        public long id;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public long getId() {
            return id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
