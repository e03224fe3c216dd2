/*
 * Search item for a business entity. It extends SearchBean and can be sent through a Parcel.
 * getKeyId returns id as the item key, and initKeyDescMap sets keyDescMap to a single entry,
 * descAndCode. Only code, id and desc travel through the Parcel, because getDescAndCode rebuilds
 * its text from desc and code.
 */
package com.zaldator.m18erptrdg.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Ignore;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.FormatUtils;

import java.util.LinkedHashMap;

public class BusinessEntity extends SearchBean implements Parcelable {
    public long id;
    public String code;
    public String desc;
    public String descAndCode;

    @Ignore
    public BusinessEntity(long id) {
        super();
        this.id = id;
    }

    public BusinessEntity() {
        super();
    }

    /**
     * Reads code, then id, then desc, matching writeToParcel. The descAndCode field and anything
     * inherited from SearchBean are not restored here.
     */
    public BusinessEntity(Parcel in) {
        code = in.readString();
        id = in.readLong();
        desc = in.readString();
    }

    public static final Creator<BusinessEntity> CREATOR = new Creator<BusinessEntity>() {
        @Override
        public BusinessEntity createFromParcel(Parcel in) {
            return new BusinessEntity(in);
        }

        @Override
        public BusinessEntity[] newArray(int size) {
            return new BusinessEntity[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    // Built from desc and code on each call; the descAndCode field is not used here.
    public String getDescAndCode() {
        return FormatUtils.appendParenthesized(desc, code);
    }

    @Override
    public long getKeyId() {
        // Same value as getId, exposed as the key that SearchBean works with.
        return id;
    }

    public long getId() {
        return id;
    }

    @Override
    public void initKeyDescMap() {
        // LinkedHashMap keeps insertion order, so the order of any keys added here is the order
        // they are kept in. The single key is paired with an empty value.
        final LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("descAndCode", "");

        this.keyDescMap = map;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is string, long, string, and it must stay in step with the Parcel constructor.
        dest.writeString(code);
        dest.writeLong(id);
        dest.writeString(desc);
    }
}
