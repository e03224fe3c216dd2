/*
 * A search record with an id, code and description, built on SearchBean and passed through a
 * Parcel after the base fields. Its display text joins description and code, and its
 * key-to-description map names only that joined field.
 */
package com.zaldator.m18core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.TextFormatUtils;

import java.util.LinkedHashMap;

public class BeSearchBean extends SearchBean {
    public long id;
    public String code;
    public String desc;
    public String descAndCode;

    public BeSearchBean() {
    }


    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public long getKeyId() {
        return id;
    }

    @Override
    public void initKeyDescMap() {
        LinkedHashMap<String, String> keyDescMap = new LinkedHashMap<>();
        // The map holds one key, descAndCode, with an empty value.
        keyDescMap.put("descAndCode","");
        this.keyDescMap = keyDescMap;
    }

    public String getDescAndCode() {
        // Computed from desc and code on each call, so the descAndCode field set through
        // setDescAndCode is not read here.
        return TextFormatUtils.joinDescAndCode(desc,code);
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

    public void setDescAndCode(String descAndCode) {
        this.descAndCode = descAndCode;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.code);
        dest.writeLong(this.id);
        dest.writeString(this.desc);
        // The check flag is stored as a byte, 1 for checked and 0 otherwise. descAndCode is not
        // written, since getDescAndCode rebuilds it from desc and code.
        dest.writeByte(this.isCheck() ? (byte) 1 : (byte) 0);
    }

    public BeSearchBean(Parcel in) {
        // These reads follow the write order: the base fields, code, id, desc, then the check byte.
        super(in);
        this.code = in.readString();
        this.id = in.readLong();
        this.desc = in.readString();
        this.setCheck(in.readByte() != 0);
    }

    public static final Parcelable.Creator<BeSearchBean> CREATOR = new Parcelable.Creator<BeSearchBean>() {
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
