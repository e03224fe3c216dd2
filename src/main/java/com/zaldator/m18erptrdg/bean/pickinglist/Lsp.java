/*
 * Parcelable record of code, id and desc. writeToParcel and the Parcel constructor move the three
 * fields in the same order (code, id, desc), so changing one side means changing the other.
 */
package com.zaldator.m18erptrdg.bean.pickinglist;

import android.os.Parcelable;

public class Lsp implements Parcelable {

    /**
     * Rebuilds an Lsp through the Parcel constructor; readParcelable calls it when an Lsp nested
     * inside another bean, such as the picking list Parcel class, is read back.
     */
    public static final Creator<Lsp> CREATOR = new Creator<Lsp>() {
        @Override
        public Lsp createFromParcel(android.os.Parcel in) {
            return new Lsp(in);
        }

        @Override
        public Lsp[] newArray(int size) {
            return new Lsp[size];
        }
    };
    private String code;

    private long id;

    private String desc;

    public Lsp() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeLong(id);
        parcel.writeString(desc);
    }

    public Lsp(android.os.Parcel in) {
        code = in.readString();
        id = in.readLong();
        desc = in.readString();
    }
}
