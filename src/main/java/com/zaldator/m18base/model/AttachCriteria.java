/*
 * Holds attachment limits: a size with its unit, a separate maxSize, allowed file types, a type
 * description and a JSON setup object. These are carried between components as a Parcelable.
 * getMaxByteSize converts the size and unit to bytes. writeToParcel and the Parcel constructor
 * must keep the same field order, with the JSON object passed as its text form.
 */
package com.zaldator.m18base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

public class AttachCriteria implements Parcelable {

    private static final String UNIT_KB = "KB";
    private static final String UNIT_MB = "MB";

    /**
     * Matched against KB and MB case-sensitively; any other value, including null, leaves attSize
     * unscaled in getMaxByteSize.
     */
    private String attSizeUnit;
    private long attSize;
    /**
     * Stored and parcelled on its own; getMaxByteSize does not read it.
     */
    private long maxSize;
    private String attFileTypes;
    private String allowAttTypeInfo;
    private JSONObject attachMaxSizeSetup;

    public AttachCriteria(){

    }

    public String getAllowAttTypeInfo() {
        return allowAttTypeInfo;
    }

    public String getAttFileTypes() {
        return attFileTypes;
    }

    public long getAttSize() {
        return attSize;
    }

    public String getAttSizeUnit() {
        return attSizeUnit;
    }

    public JSONObject getAttachMaxSizeSetup() {
        return attachMaxSizeSetup;
    }

    /**
     * Example: attSize 5 with unit MB gives 5 * 1024 * 1024 = 5242880, with KB it gives 5120, and
     * with null or any other unit it gives 5. The long products are unchecked, so sizes above
     * roughly 8.8e12 MB wrap around.
     */
    public long getMaxByteSize() {
        long size = this.attSize;
        // MB falls through to KB, so each unit step multiplies by 1024
        switch (attSizeUnit == null ? "" : attSizeUnit) {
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

    public void setAllowAttTypeInfo(String allowAttTypeInfo) {
        this.allowAttTypeInfo = allowAttTypeInfo;
    }

    public void setAttFileTypes(String attFileTypes) {
        this.attFileTypes = attFileTypes;
    }

    public void setAttSize(long attSize) {
        this.attSize = attSize;
    }

    public void setAttSizeUnit(String attSizeUnit) {
        this.attSizeUnit = attSizeUnit;
    }


    public void setAttachMaxSizeSetup(JSONObject attachMaxSizeSetup) {
        this.attachMaxSizeSetup = attachMaxSizeSetup;
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel target, int i) {
        target.writeString(attSizeUnit);
        target.writeLong(attSize);
        target.writeLong(maxSize);
        target.writeString(attFileTypes);
        target.writeString(allowAttTypeInfo);
        // A null setup is written as a null string, so the reader restores null rather than an
        // empty object.
        target.writeString(attachMaxSizeSetup == null ? null : attachMaxSizeSetup.toJSONString());
    }

    public static final Creator<AttachCriteria> CREATOR = new Creator<AttachCriteria>() {
        @Override
        public AttachCriteria createFromParcel(Parcel source) {
            return new AttachCriteria(source);
        }

        @Override
        public AttachCriteria[] newArray(int size) {
            return new AttachCriteria[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes. fastjson parses the stored text into a new
     * JSONObject.
     */
    public AttachCriteria(Parcel source) {
        this.attSizeUnit = source.readString();
        this.attSize = source.readLong();
        this.maxSize = source.readLong();
        this.attFileTypes = source.readString();
        this.allowAttTypeInfo = source.readString();
        String maxSizeSetup = source.readString();
        this.attachMaxSizeSetup = maxSizeSetup == null ? null : JSONObject.parseObject(maxSizeSetup);
    }
}
