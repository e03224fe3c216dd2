/*
 * A SearchBean that carries a user's id, code and description, and can be written to and read back
 * from an Android Parcel.
 */
package com.zaldator.m18workflow.model;

import android.os.Parcel;

import com.zaldator.m18base.model.searchbean.base.SearchBean;

/**
 * A user offered as an approver or commentator: id, code and description.
 */
public class User extends SearchBean {

    private long id;
    private String code;
    private String desc;

    public User() {
    }

    public User(Parcel parcel) {
        super(parcel);
        // Reads in the same order that writeToParcel writes: the SearchBean part first, then id,
        // code and desc. Changing only one of the two orders would misread the fields.
        id = parcel.readLong();
        code = parcel.readString();
        desc = parcel.readString();
    }

    /**
     * The search key is the user id.
     */
    @Override
    public long getKeyId() {
        return id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(code);
        dest.writeString(desc);
    }

    /**
     * Android uses CREATOR to rebuild users and user arrays from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
