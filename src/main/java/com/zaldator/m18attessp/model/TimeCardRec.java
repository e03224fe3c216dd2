package com.zaldator.m18attessp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18base.model.Attachment;

import java.util.List;

public class TimeCardRec implements Parcelable {

    @JSONField(serialize = false)
    private List<Attachment> attachList;

    private String remarks;
    private String tcDate;
    private String tcTime;
    private int tcType;
    private long id;

    public TimeCardRec() {
    }

    /**
     * Getter method of attachList
     *
     * @return A variable of type java.util.List<Attachment>
     */

    public List<Attachment> getAttachList() {
        return attachList;
    }

    /**
     * Getter method of id
     *
     * @return A variable of type long
     */

    public long getId() {
        return id;
    }

    /**
     * Getter method of remarks
     *
     * @return A variable of type java.lang.String
     */

    public String getRemarks() {
        return remarks;
    }

    /**
     * Getter method of tcDate
     *
     * @return A variable of type java.lang.String
     */

    public String getTcDate() {
        return tcDate;
    }

    /**
     * Getter method of tcTime
     *
     * @return A variable of type java.lang.String
     */

    public String getTcTime() {
        return tcTime;
    }

    /**
     * Getter method of tcType
     *
     * @return A variable of type int
     */

    public int getTcType() {
        return tcType;
    }

    /**
     * Setter method of attachList
     *
     * @param attachList A variable of type java.util.List<Attachment>
     */

    public void setAttachList(List<Attachment> attachList) {
        this.attachList = attachList;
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
     * Setter method of remarks
     *
     * @param remarks A variable of type java.lang.String
     */

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Setter method of tcDate
     *
     * @param tcDate A variable of type java.lang.String
     */

    public void setTcDate(String tcDate) {
        this.tcDate = tcDate;
    }

    /**
     * Setter method of tcTime
     *
     * @param tcTime A variable of type java.lang.String
     */

    public void setTcTime(String tcTime) {
        this.tcTime = tcTime;
    }

    /**
     * Setter method of tcType
     *
     * @param tcType A variable of type int
     */

    public void setTcType(int tcType) {
        this.tcType = tcType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(tcDate);
        parcel.writeString(tcTime);
        parcel.writeString(remarks);
        parcel.writeInt(tcType);
        parcel.writeTypedList(attachList);
    }

    public static final Creator<TimeCardRec> CREATOR = new Creator<TimeCardRec>() {
        @Override
        public TimeCardRec createFromParcel(Parcel in) {
            return new TimeCardRec(in);
        }

        @Override
        public TimeCardRec[] newArray(int size) {
            return new TimeCardRec[size];
        }
    };

    public TimeCardRec(Parcel in) {
        id = in.readLong();
        tcDate = in.readString();
        tcTime = in.readString();
        remarks = in.readString();
        tcType = in.readInt();
        attachList = in.createTypedArrayList(Attachment.CREATOR);
    }
}
