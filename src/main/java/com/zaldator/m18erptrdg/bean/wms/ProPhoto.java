/*
 * Holds one product photo record with a product code, id, code and image code. fastjson binds JSON
 * keys to these fields through the @JSONField names, and the object can be parcelled in that same
 * four-field order.
 */
package com.zaldator.m18erptrdg.bean.wms;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ProPhoto implements Parcelable {

    /**
     * fastjson matches this whole string, dots included, as one property name.
     */
    @JSONField(name = "prophoto.hId.pro.code")
    private String proCode;

    @JSONField(name = "st_id")
    private long id;
    @JSONField(name = "st_code")
    private String code;
    @JSONField(name = "imgCode")
    private String imgCode;

    public String getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

    public String getImgCode() {
        return imgCode;
    }

    public String getProCode() {
        return proCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order proCode, id, code, imgCode must stay matched with the Parcel constructor, or
     * values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.proCode);
        parcel.writeLong(this.id);
        parcel.writeString(this.code);
        parcel.writeString(this.imgCode);
    }

    public ProPhoto() {
    }

    public ProPhoto(Parcel in) {
        this.proCode = in.readString();
        this.id = in.readLong();
        this.code = in.readString();
        this.imgCode = in.readString();
    }

    public static final Parcelable.Creator<ProPhoto> CREATOR = new Parcelable.Creator<ProPhoto>() {
        @Override
        public ProPhoto createFromParcel(Parcel source) {
            return new ProPhoto(source);
        }

        @Override
        public ProPhoto[] newArray(int size) {
            return new ProPhoto[size];
        }
    };
}
