/*
 * Holds one searchable record with id, code, description and photo code, and parcels it on top of
 * the base class's own parcel data. The description map lists only desc, and getKeyId exposes the
 * id as the record's key. writeToParcel and the Parcel constructor both handle the base part
 * first, then the same five values in the same order, ending with the check state as one byte.
 */
package com.zaldator.m18telescope.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.FormatUtils;

import java.util.LinkedHashMap;

public class BeSearchBean extends SearchBean {
    private String code;
    private long id;
    private String desc;
    private String descAndCode;
    private String photoCode;

    public BeSearchBean() {}

    @Override
    public void initKeyDescMap() {
        LinkedHashMap<String, String> keyDescMap = new LinkedHashMap<>();
        keyDescMap.put("desc", "");
        this.keyDescMap = keyDescMap;
    }

    @Override
    public long getKeyId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Built on each call from desc and code through FormatUtils.appendParenthesized; the
     * descAndCode field is not read here.
     */
    public String getDescAndCode() {
        return FormatUtils.appendParenthesized(this.desc, this.code);
    }

    public long getId() {
        return id;
    }

    public String getPhotoCode() {
        return photoCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescAndCode(String descAndCode) {
        this.descAndCode = descAndCode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPhotoCode(String photoCode) {
        this.photoCode = photoCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(code);
        dest.writeLong(id);
        dest.writeString(desc);
        dest.writeString(this.photoCode);
        // Check state is written as 1 or 0 so the constructor can restore it as byte != 0.
        dest.writeByte((byte) (isCheck() ? 1 : 0));
    }

    /**
     * Reads the base fields, then code, id, desc, photoCode and the check byte in that order,
     * starting at the parcel's current position.
     */
    public BeSearchBean(Parcel in) {
        // Base data must be read first because writeToParcel wrote it first.
        super(in);
        code = in.readString();
        id = in.readLong();
        desc = in.readString();
        this.photoCode = in.readString();
        setCheck(in.readByte() != 0);
    }

    public static final Parcelable.Creator<BeSearchBean> CREATOR = new Parcelable.Creator<BeSearchBean>() {
        @Override
        public BeSearchBean createFromParcel(Parcel in) {
            return new BeSearchBean(in);
        }

        @Override
        public BeSearchBean[] newArray(int size) {
            return new BeSearchBean[size];
        }
    };
}
