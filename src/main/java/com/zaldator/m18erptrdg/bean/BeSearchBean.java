/*
 * Search-list entry with an id, code, description and photo code that can be passed between
 * Android components as a Parcelable. Its key map holds one entry, descAndCode, and getKeyId
 * reports id as the entry's key.
 */
package com.zaldator.m18erptrdg.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.FormatUtils;

import java.util.LinkedHashMap;

public class BeSearchBean extends SearchBean {

    private String code;
    private long id;
    private String desc;
    private String photoCode;
    private String descAndCode;

    public BeSearchBean() {
    }

    @Override
    public void initKeyDescMap() {
        // LinkedHashMap keeps keys in insertion order; the single key gets an empty value, and the
        // map replaces the inherited keyDescMap.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("descAndCode", "");
        keyDescMap = map;
    }

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Built from desc and code on each call through FormatUtils.appendParenthesized, so it follows
     * later changes to either field.
     */
    public String getDescAndCode() {
        return FormatUtils.appendParenthesized(desc, code);
    }

    public String getPhotoCode() {
        return photoCode;
    }

    @Override
    public long getKeyId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescAndCode(String descAndCode) {
        this.descAndCode = descAndCode;
    }

    public void setPhotoCode(String photoCode) {
        this.photoCode = photoCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.code);
        dest.writeLong(this.id);
        dest.writeString(this.desc);
        dest.writeString(this.photoCode);
        dest.writeByte((byte) (isCheck() ? 1 : 0));
    }

    public BeSearchBean(Parcel in) {
        super(in);
        this.code = in.readString();
        this.id = in.readLong();
        this.desc = in.readString();
        this.photoCode = in.readString();
        // A non-zero byte restores the check flag as true.
        this.setCheck(in.readByte() != 0);
    }

    public static final Parcelable.Creator<BeSearchBean>   CREATOR = new Parcelable.Creator<BeSearchBean>() {
        @Override
        public BeSearchBean createFromParcel(Parcel source) {
            return new BeSearchBean(source);
        }

        @Override
        public BeSearchBean[] newArray(int size) {
            return new BeSearchBean[size];
        }
    };
}
