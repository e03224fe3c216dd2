/*
 * Carries image limits: a size and its unit, a separate maxSize, allowed image types, a type
 * description and a JSON setup object, transferable as a Parcelable. getMaxByteSize turns the size
 * and unit into bytes. writeToParcel and the Parcel constructor share one field order, with the
 * setup JSON written as text.
 */
package com.zaldator.m18base.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class ImageCriteria implements Parcelable {

    private static final String UNIT_KB = "KB";
    private static final String UNIT_MB = "MB";

    /**
     * Only the exact strings KB and MB change the result of getMaxByteSize; lowercase or other
     * units return imgSize unscaled.
     */
    private String imgSizeUnit;
    private long imgSize;
    /**
     * Independent of imgSize; getMaxByteSize ignores it.
     */
    private long maxSize;
    private String imgFileTypes;
    private String allowImgTypeInfo;
    private JSONObject imgMaxSizeSetup;

    public ImageCriteria(){

    }

    public String getAllowImgTypeInfo() {
        return allowImgTypeInfo;
    }

    public String getImgFileTypes() {
        return imgFileTypes;
    }

    public JSONObject getImgMaxSizeSetup() {
        return imgMaxSizeSetup;
    }

    public long getImgSize() {
        return imgSize;
    }

    public String getImgSizeUnit() {
        return imgSizeUnit;
    }

    /**
     * Example: imgSize 2 with MB gives 2 * 1024 * 1024 = 2097152, with KB it gives 2048, and with
     * a null unit it gives 2. The multiplication is unchecked long arithmetic and wraps for huge
     * sizes.
     */
    public long getMaxByteSize() {
        long size = this.imgSize;
        // MB falls through to KB, so each unit step multiplies by 1024
        switch (imgSizeUnit == null ? "" : imgSizeUnit) {
            case UNIT_MB:
                size = size * 1024;
            case UNIT_KB:
                size = size * 1024;
            default:
        }

        return size;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public void setAllowImgTypeInfo(String allowImgTypeInfo) {
        this.allowImgTypeInfo = allowImgTypeInfo;
    }

    public void setImgFileTypes(String imgFileTypes) {
        this.imgFileTypes = imgFileTypes;
    }

    public void setImgMaxSizeSetup(JSONObject imgMaxSizeSetup) {
        this.imgMaxSizeSetup = imgMaxSizeSetup;
    }

    public void setImgSize(long imgSize) {
        this.imgSize = imgSize;
    }

    public void setImgSizeUnit(String imgSizeUnit) {
        this.imgSizeUnit = imgSizeUnit;
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(imgSizeUnit);
        parcel.writeLong(imgSize);
        parcel.writeLong(maxSize);
        parcel.writeString(imgFileTypes);
        parcel.writeString(allowImgTypeInfo);
        // A null setup is written as a null string and read back as null, not as an empty object.
        parcel.writeString(imgMaxSizeSetup == null ? null : imgMaxSizeSetup.toJSONString());
    }

    public static final Creator<ImageCriteria> CREATOR = new Creator<ImageCriteria>() {
        @Override
        public ImageCriteria createFromParcel(Parcel source) {
            return new ImageCriteria(source);
        }

        @Override
        public ImageCriteria[] newArray(int size) {
            return new ImageCriteria[size];
        }
    };

    /**
     * Mirrors the order of writeToParcel; parseObject rebuilds the setup from its JSON text.
     */
    public ImageCriteria(Parcel source) {
        this.imgSizeUnit = source.readString();
        this.imgSize = source.readLong();
        this.maxSize = source.readLong();
        this.imgFileTypes = source.readString();
        this.allowImgTypeInfo = source.readString();
        String setup = source.readString();
        this.imgMaxSizeSetup = setup == null ? null : JSONObject.parseObject(setup);
    }
}
