/*
 * Search-list entry for a rule holding ids, code, description, source module and id_st_desc,
 * passed between Android components as a Parcelable. getDescAndCode combines desc and code on each
 * call through FormatUtils.appendParenthesized.
 */
package com.zaldator.m18erptrdg.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.FormatUtils;

/**
 * Extends SearchBean, so parcelling begins with the parent's own fields.
 */
public class TMSRuleBean extends SearchBean {

    private String code;
    private long id;
    private String desc;
    private long beId;
    private String srcModule;
    private String id_st_desc;
    private String descAndCode;

    public TMSRuleBean() {
    }

    public long getBeId() {
        return beId;
    }

    public void setBeId(long beId) {
        this.beId = beId;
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

    public String getSrcModule() {
        return srcModule;
    }

    public String getId_st_desc() {
        return id_st_desc;
    }

    public String getDescAndCode() {
        return FormatUtils.appendParenthesized(desc, code);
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

    public void setSrcModule(String srcModule) {
        this.srcModule = srcModule;
    }

    public void setId_st_desc(String id_st_desc) {
        this.id_st_desc = id_st_desc;
    }

    public void setDescAndCode(String descAndCode) {
        this.descAndCode = descAndCode;
    }

    @Override
    public long getKeyId() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.beId);
        dest.writeLong(this.id);
        dest.writeString(this.code);
        dest.writeString(this.desc);
        dest.writeString(this.srcModule);
        dest.writeString(this.id_st_desc);
    }

    public TMSRuleBean(Parcel in) {
        // super(in) must run first so the parent's fields are consumed before this class's values
        // are read.
        super(in);
        this.beId = in.readLong();
        this.id = in.readLong();
        this.code = in.readString();
        this.desc = in.readString();
        this.srcModule = in.readString();
        this.id_st_desc = in.readString();
    }

    public static final Parcelable.Creator<TMSRuleBean> CREATOR = new Parcelable.Creator<TMSRuleBean>() {
        @Override
        public TMSRuleBean createFromParcel(Parcel source) {
            return new TMSRuleBean(source);
        }

        @Override
        public TMSRuleBean[] newArray(int size) {
            return new TMSRuleBean[size];
        }
    };
}
