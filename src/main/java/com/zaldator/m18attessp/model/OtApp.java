package com.zaldator.m18attessp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18base.model.Attachment;

import java.util.List;

public class OtApp implements Parcelable {

    @JSONField(serialize = false)
    private List<Attachment> attachList;

    private String endDate;
    private String startDate;
    private String startTime;
    private String endTime;
    private String reason;
    private String filingDate;
    private long id;
    private int otTypeId;

    private double otMins = 0.0;

    public OtApp(){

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
     * Getter method of endDate
     *
     * @return A variable of type java.lang.String
     */

    public String getEndDate() {
        return endDate;
    }

    /**
     * Getter method of endTime
     *
     * @return A variable of type java.lang.String
     */

    public String getEndTime() {
        return endTime;
    }

    /**
     * Getter method of filingDate
     *
     * @return A variable of type java.lang.String
     */

    public String getFilingDate() {
        return filingDate;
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
     * Getter method of otMins
     *
     * @return A variable of type double
     */

    public double getOtMins() {
        return otMins;
    }

    /**
     * Getter method of otTypeId
     *
     * @return A variable of type int
     */

    public int getOtTypeId() {
        return otTypeId;
    }

    /**
     * Getter method of reason
     *
     * @return A variable of type java.lang.String
     */

    public String getReason() {
        return reason;
    }

    /**
     * Getter method of startDate
     *
     * @return A variable of type java.lang.String
     */

    public String getStartDate() {
        return startDate;
    }

    /**
     * Getter method of startTime
     *
     * @return A variable of type java.lang.String
     */

    public String getStartTime() {
        return startTime;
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
     * Setter method of endDate
     *
     * @param endDate A variable of type java.lang.String
     */

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Setter method of endTime
     *
     * @param endTime A variable of type java.lang.String
     */

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Setter method of filingDate
     *
     * @param filingDate A variable of type java.lang.String
     */

    public void setFilingDate(String filingDate) {
        this.filingDate = filingDate;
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
     * Setter method of otMins
     *
     * @param otMins A variable of type double
     */

    public void setOtMins(double otMins) {
        this.otMins = otMins;
    }

    /**
     * Setter method of otTypeId
     *
     * @param otTypeId A variable of type int
     */

    public void setOtTypeId(int otTypeId) {
        this.otTypeId = otTypeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Setter method of reason
     *
     * @param reason A variable of type java.lang.String
     */

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Setter method of startDate
     *
     * @param startDate A variable of type java.lang.String
     */

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Setter method of startTime
     *
     * @param startTime A variable of type java.lang.String
     */

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeString(filingDate);
        parcel.writeDouble(otMins);
        parcel.writeString(reason);
        parcel.writeTypedList(attachList);
        parcel.writeInt(otTypeId);
    }

    public static final Creator<OtApp> CREATOR = new Creator<OtApp>() {
        @Override
        public OtApp createFromParcel(Parcel in) {
            return new OtApp(in);
        }

        @Override
        public OtApp[] newArray(int size) {
            return new OtApp[size];
        }
    };

    public OtApp(Parcel in) {
        id = in.readLong();
        startDate= in.readString();
        endDate = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        filingDate = in.readString();
        otMins = in.readDouble();
        reason = in.readString();
        attachList = in.createTypedArrayList(Attachment.CREATOR);
        otTypeId = in.readInt();
    }
}
