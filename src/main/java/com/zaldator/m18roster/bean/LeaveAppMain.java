/*
 * Holds one leave application as public fields that can travel between Android components as a
 * Parcel and be turned into JSON by fastjson, with sourceId, deleteFlag and leaveType marked to
 * stay out of the JSON. writeToParcel and the Parcel constructor must write and read the same
 * fields in the same order and types. CREATOR connects that constructor to Android's Parcelable
 * machinery, and clone hands it to ParcelableUtil.copy. The nested LeaveType object goes into the
 * parcel, but in JSON it appears only as the id, code and description that syncLeaveTypeFields
 * copies out of it.
 */
package com.zaldator.m18roster.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18mobile.ParcelableUtil;

public class LeaveAppMain implements Parcelable, Cloneable {
    public long leaveAppId = 0;
    public String applicantCode;
    /**
     * Annotated to be left out of JSON output, yet still written to and read from the parcel.
     */
    @JSONField(serialize = false)
    public long sourceId;
    public String employeeId;
    public String employeeName;
    public String departmentCode;
    public String departmentName;
    public String positionName;
    public String startDate;
    public String endDate;
    public String reason;
    public String approver;
    public String approveStatus;
    public String remark;
    public String attachment;
    public long leaveTypeId;
    public String leaveTypeCode;
    public String leaveTypeDesc;
    /**
     * Starts at -1, unlike the other numeric ids, which start at 0.
     */
    public long parentId = -1;
    public String fromTime;
    public String toTime;
    public String location;
    public String contact;
    public String extraInfo;
    public int status = 0;
    public double days;
    public String unit;
    @JSONField(serialize = false)
    public String deleteFlag = "N";
    public long timestamp;
    public int stepNo = 0;
    public int roundNo = 0;
    public int sortOrder = 0;
    public int pageIndex = 0;
    public int pageSize = 0;
    public int version;
    @JSONField(serialize = false)
    public LeaveType leaveType;

    public LeaveAppMain() {

    }

    @Override
    public LeaveAppMain clone()  {
        // Passes this object and CREATOR to ParcelableUtil.copy instead of calling super.clone, so
        // no CloneNotSupportedException is involved.
        return ParcelableUtil.copy(this, CREATOR);
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public double getDays() {
        return days;
    }

    public String getApplicantCode() {
        return applicantCode;
    }

    public LeaveType getLeaveType() {
        return leaveType;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    // Copies the selected leave type's id, code and description into this record.
    public void syncLeaveTypeFields() {
        // With no leave type selected, the method returns early, and leaveTypeId, leaveTypeCode
        // and leaveTypeDesc keep whatever values they already had.
        if (leaveType == null) return;
        leaveTypeId = leaveType.getId();
        leaveTypeCode = leaveType.getCode();
        leaveTypeDesc = leaveType.getDesc();
        // Runs only after the three fields have been copied, and only when leaveType is not null.
        leaveType.updateKeyValueList();
    }

    public static final Parcelable.Creator<LeaveAppMain> CREATOR = new Parcelable.Creator<LeaveAppMain>() {
        public LeaveAppMain createFromParcel(Parcel source) {
            return new LeaveAppMain(source);
        }
        public LeaveAppMain[] newArray(int size) {
            return new LeaveAppMain[size];
        }
    };
    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }
    /**
     * A Parcel stores values without field names, so this sequence must match the constructor
     * below exactly. If days were written before status, for example, the reader would read part
     * of the double as the int status, and every later field would be shifted out of place.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(leaveAppId);
        dest.writeString(applicantCode);
        dest.writeLong(sourceId);
        dest.writeString(employeeId);
        dest.writeString(employeeName);
        dest.writeString(departmentCode);
        dest.writeString(departmentName);
        dest.writeString(positionName);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(reason);
        dest.writeString(approver);
        dest.writeString(approveStatus);
        dest.writeString(remark);
        dest.writeString(attachment);
        dest.writeLong(leaveTypeId);
        dest.writeString(leaveTypeCode);
        dest.writeString(leaveTypeDesc);
        dest.writeLong(parentId);
        dest.writeString(fromTime);
        dest.writeString(toTime);
        dest.writeString(location);
        dest.writeString(contact);
        dest.writeString(extraInfo);
        dest.writeInt(status);
        dest.writeDouble(days);
        dest.writeString(unit);
        dest.writeString(deleteFlag);
        dest.writeLong(timestamp);
        dest.writeInt(stepNo);
        dest.writeInt(roundNo);
        dest.writeInt(sortOrder);
        dest.writeInt(pageIndex);
        dest.writeInt(pageSize);
        dest.writeInt(version);
        // A null leaveType is written as a null marker, and readParcelable returns null for it on
        // the way back.
        dest.writeParcelable(leaveType, flags);
    }
    /**
     * Reads the fields in the same order and with the same types that writeToParcel wrote them.
     */
    public LeaveAppMain(Parcel in) {
        leaveAppId = in.readLong();
        applicantCode = in.readString();
        sourceId = in.readLong();
        employeeId = in.readString();
        employeeName = in.readString();
        departmentCode = in.readString();
        departmentName = in.readString();
        positionName = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        reason = in.readString();
        approver = in.readString();
        approveStatus = in.readString();
        remark = in.readString();
        attachment = in.readString();
        leaveTypeId = in.readLong();
        leaveTypeCode = in.readString();
        leaveTypeDesc = in.readString();
        parentId = in.readLong();
        fromTime = in.readString();
        toTime = in.readString();
        location = in.readString();
        contact = in.readString();
        extraInfo = in.readString();
        status = in.readInt();
        days = in.readDouble();
        unit = in.readString();
        deleteFlag = in.readString();
        timestamp = in.readLong();
        stepNo = in.readInt();
        roundNo = in.readInt();
        sortOrder = in.readInt();
        pageIndex = in.readInt();
        pageSize = in.readInt();
        version = in.readInt();
        // Uses LeaveType's class loader so the parcel can find that class's creator when it
        // rebuilds the nested object.
        leaveType = in.readParcelable(LeaveType.class.getClassLoader());
    }

}
