package com.zaldator.m18attessp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.FormatUtils;

import java.util.LinkedHashMap;

public class OtType extends SearchBean {

    private long id;
    private String code;
    private String desc;
    private String status;
    private String lastModifyDate;
    private String st_desc;
    private int iRev;
    private int st_id;
    private String st_code;

    public OtType(){

    }

    /**
     * Getter method of code
     *
     * @return A variable of type java.lang.String
     */

    public String getCode() {
        return code;
    }

    /**
     * Getter method of desc
     *
     * @return A variable of type java.lang.String
     */

    public String getDesc() {
        return desc;
    }

    public String getDescAndCode() {
        return FormatUtils.appendParenthesized(desc, code);
    }

    /**
     * Getter method of id
     *
     * @return A variable of type long
     */

    public long getId() {
        return id;
    }

    @Override
    public long getKeyId() {
        return id;
    }

    /**
     * Getter method of lastModifyDate
     *
     * @return A variable of type java.lang.String
     */

    public String getLastModifyDate() {
        return lastModifyDate;
    }

    /**
     * Getter method of st_code
     *
     * @return A variable of type java.lang.String
     */

    public String getSt_code() {
        return st_code;
    }

    /**
     * Getter method of st_desc
     *
     * @return A variable of type java.lang.String
     */

    public String getSt_desc() {
        return st_desc;
    }

    /**
     * Getter method of st_id
     *
     * @return A variable of type int
     */

    public int getSt_id() {
        return st_id;
    }

    /**
     * Getter method of status
     *
     * @return A variable of type java.lang.String
     */

    public String getStatus() {
        return status;
    }

    /**
     * Getter method of iRev
     *
     * @return A variable of type int
     */

    public int getiRev() {
        return iRev;
    }

    @Override
    public void initKeyDescMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("descAndCode", "");
        this.keyDescMap = map;
    }

    /**
     * Setter method of code
     *
     * @param code A variable of type java.lang.String
     */

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Setter method of desc
     *
     * @param desc A variable of type java.lang.String
     */

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Setter method of id
     *
     * @param id A variable of type long
     */

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Setter method of lastModifyDate
     *
     * @param lastModifyDate A variable of type java.lang.String
     */

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    /**
     * Setter method of st_code
     *
     * @param st_code A variable of type java.lang.String
     */

    public void setSt_code(String st_code) {
        this.st_code = st_code;
    }

    /**
     * Setter method of st_desc
     *
     * @param st_desc A variable of type java.lang.String
     */

    public void setSt_desc(String st_desc) {
        this.st_desc = st_desc;
    }

    /**
     * Setter method of st_id
     *
     * @param st_id A variable of type int
     */

    public void setSt_id(int st_id) {
        this.st_id = st_id;
    }

    /**
     * Setter method of status
     *
     * @param status A variable of type java.lang.String
     */

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Setter method of iRev
     *
     * @param iRev A variable of type int
     */

    public void setiRev(int iRev) {
        this.iRev = iRev;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeLong(id);
        parcel.writeString(code);
        parcel.writeString(desc);
        parcel.writeString(status);
        parcel.writeString(lastModifyDate);
        parcel.writeString(st_desc);
        parcel.writeInt(iRev);
        parcel.writeInt(st_id);
        parcel.writeString(st_code);
    }

    public static final Parcelable.Creator<OtType> CREATOR = new Parcelable.Creator<OtType>() {
        @Override
        public OtType createFromParcel(Parcel in) {
            return new OtType(in);
        }

        @Override
        public OtType[] newArray(int size) {
            return new OtType[size];
        }
    };

    public OtType(Parcel in) {
        super(in);
        id = in.readLong();
        code = in.readString();
        desc = in.readString();
        status = in.readString();
        lastModifyDate = in.readString();
        st_desc = in.readString();
        iRev = in.readInt();
        st_id = in.readInt();
        st_code = in.readString();
    }
}
