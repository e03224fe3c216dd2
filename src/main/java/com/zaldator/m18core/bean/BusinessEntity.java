/*
 * Parcelable holder of an entity's code, id and description, so that it can travel in an Intent or
 * Bundle; Room skips the two constructors marked @Ignore, which leaves it the no-argument one.
 */
package com.zaldator.m18core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Ignore;

public class BusinessEntity implements Parcelable {
    public String code;
    public long id;
    public String desc;

    @Ignore
    public BusinessEntity(long id) {
        this.id = id;
    }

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

    public BusinessEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code, id, desc in that order; the Parcel constructor reads them back in the same
     * order, so a field added to one must go in the same place in the other, or every later value
     * is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeLong(this.id);
        dest.writeString(this.desc);
    }

    @Ignore
    public BusinessEntity(Parcel in) {
        this.code = in.readString();
        this.id = in.readLong();
        this.desc = in.readString();
    }

    public static final Creator<BusinessEntity> CREATOR = new Creator<BusinessEntity>() {
        @Override
        public BusinessEntity createFromParcel(Parcel source) {
            return new BusinessEntity(source);
        }

        @Override
        public BusinessEntity[] newArray(int size) {
            return new BusinessEntity[size];
        }
    };
}
