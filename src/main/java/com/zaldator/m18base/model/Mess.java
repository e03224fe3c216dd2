/*
 * Holds a code with English, zh-CN and zh-TW texts, filled from JSON by fastjson and passed
 * between components as a Parcelable. writeToParcel and the Parcel constructor share the order
 * code, en, zhCN, zhTW.
 */
package com.zaldator.m18base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class Mess implements Parcelable {

    private String code;
    private String en;

    /**
     * Accepts the JSON keys zh-CN and zh-TW, which contain a hyphen and so cannot be Java field
     * names.
     */
    @JSONField(alternateNames = {"zh-CN"})
    private String zhCN;

    @JSONField(alternateNames = {"zh-TW"})
    private String zhTW;

    public Mess(){

    }

    public String getCode() {
        return code;
    }

    public String getEn() {
        return en;
    }

    public String getZhCN() {
        return zhCN;
    }

    public String getZhTW() {
        return zhTW;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setZhCN(String zhCN) {
        this.zhCN = zhCN;
    }

    public void setZhTW(String zhTW) {
        this.zhTW = zhTW;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel target, int i) {
        target.writeString(code);
        target.writeString(en);
        target.writeString(zhCN);
        target.writeString(zhTW);
    }

    public static final Creator<Mess> CREATOR = new Creator<Mess>() {
        @Override
        public Mess createFromParcel(Parcel source) {
            return new Mess(source);
        }

        @Override
        public Mess[] newArray(int size) {
            return new Mess[size];
        }
    };

    /**
     * All four values are strings in a row, so swapping any two reads would silently exchange
     * texts rather than fail.
     */
    public Mess(Parcel source) {
        this.code = source.readString();
        this.en = source.readString();
        this.zhCN = source.readString();
        this.zhTW = source.readString();
    }
}
