/*
 * Carries the header of a leave application, both as a fastjson bean and as an Android Parcelable.
 * It holds the employee, the date range, the exSat, exSun, exHold, exHoldType and exRest strings,
 * the leave and entitle type, confine dates, day count, reason, status, workflow id and several
 * int skip flags. writeToParcel and the Parcel constructor form one fixed binary layout that
 * CREATOR uses to rebuild objects, and clone reuses that path through ParcelableUtil. A LeaveType
 * object is attached with setLeaveType and copied into the flat fields by updateLeaveType. That
 * object, empId and status are left out of JSON output but kept in the parcel.
 */
package com.zaldator.m18leaveessp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18mobile.ParcelableUtil;

public class LeaveAppMain implements Parcelable, Cloneable {

    /**
     * Parcelable requires this factory to rebuild instances. createFromParcel hands the whole
     * Parcel to the LeaveAppMain(Parcel) constructor, and clone passes this same CREATOR to
     * ParcelableUtil.
     */
    public static final Creator<LeaveAppMain> CREATOR = new Creator<LeaveAppMain>() {
        @Override
        public LeaveAppMain createFromParcel(Parcel source) {
            return new LeaveAppMain(source);
        }

        @Override
        public LeaveAppMain[] newArray(int size) {
            return new LeaveAppMain[size];
        }
    };

    /**
     * These are the codes for status, the same letters the footer uses for its cancel status. A
     * new application starts as STATUS_NOT_SUBMITTED, and setStatus does not validate its input.
     */
    public static final String STATUS_NOT_SUBMITTED = "N";
    public static final String STATUS_APPROVED = "Y";
    public static final String STATUS_APPROVING = "I";
    public static final String STATUS_REJECTED = "R";

    private long leaveAppId = 0L;
    private String leaveAppNo;

    /**
     * serialize = false excludes empId from fastjson output. It is still written to and read from
     * the parcel, so a clone keeps it.
     */
    @JSONField(serialize = false)
    private long empId;
    private String empName;
    private String empCode;
    private String alias;
    private String deptDesc;
    private String positionDesc;

    /**
     * dateFrom, dateTo and the ex strings are stored exactly as given. Nothing here parses their
     * format or checks that dateFrom comes before dateTo.
     */
    private String dateFrom;
    private String dateTo;
    private String exSat;
    private String exSun;
    private String exHold;
    private String exHoldType;
    private String exRest;

    private long leaveTypeId;
    private String leaveTypeCode;
    private String leaveTypeDesc;
    private String leaveTypeStDesc;

    /**
     * Starts at -1L rather than 0. It keeps that value, along with null code, desc and uom, when
     * updateLeaveType meets a leave type that has no entitle type.
     */
    private long entitleTypeId = -1L;
    private String entitleTypeCode;
    private String entitleTypeDesc;
    private String entitleTypeUom;

    private String expConfineDate;
    private String actConfineDate;
    /**
     * editActConfine and the skip fields are ints that start at 0. allowAttach has no initializer,
     * but as an int field it also starts at 0.
     */
    private int editActConfine = 0;
    private double days;
    private String reason;

    /**
     * Defaults to STATUS_NOT_SUBMITTED and is left out of fastjson output. It is parcelled,
     * though, so a clone or a parcel-rebuilt copy keeps its current code.
     */
    @JSONField(serialize = false)
    private String status = STATUS_NOT_SUBMITTED;

    private long wfId;
    private int skipOverDayRangeCheck = 0;
    private int skipHKSLConCheck = 0;
    private int skipOverAppCheck = 0;
    private int skipTotalDaysCheck = 0;
    private int allowAttach;
    private int skipLeaveCircleCheck = 0;

    private int skipLeaveAdvCheck = 0;
    private String apvModule="";

    /**
     * fastjson does not write this field, but writeToParcel includes it, so clones and parcel
     * copies carry the LeaveType along.
     */
    @JSONField(serialize = false)
    private LeaveType leaveType;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-arg constructor. This explicit
     * one gives a fresh object the initial values above: id 0L, entitle type id -1L and
     * not-submitted status.
     */
    public LeaveAppMain() {

    }


    public String getActConfineDate() {
        return actConfineDate;
    }

    public String getAlias() {
        return alias;
    }

    public int getAllowAttach() {
        return allowAttach;
    }


    public String getApvModule() {
        return apvModule;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public double getDays() {
        return days;
    }

    public String getDeptDesc() {
        return deptDesc;
    }

    public int getEditActConfine() {
        return editActConfine;
    }

    public String getEmpCode() {
        return empCode;
    }

    public long getEmpId() {
        return empId;
    }

    public String getEmpName() {
        return empName;
    }

    public String getEntitleTypeCode() {
        return entitleTypeCode;
    }

    public String getEntitleTypeDesc() {
        return entitleTypeDesc;
    }

    public long getEntitleTypeId() {
        return entitleTypeId;
    }

    public String getEntitleTypeUom() {
        return entitleTypeUom;
    }

    public String getExHold() {
        return exHold;
    }

    public String getExHoldType() {
        return exHoldType;
    }

    public String getExRest() {
        return exRest;
    }

    public String getExSat() {
        return exSat;
    }

    public String getExSun() {
        return exSun;
    }

    public String getExpConfineDate() {
        return expConfineDate;
    }

    public long getLeaveAppId() {
        return leaveAppId;
    }

    public String getLeaveAppNo() {
        return leaveAppNo;
    }

    public LeaveType getLeaveType() {
        return leaveType;
    }

    public String getLeaveTypeCode() {
        return leaveTypeCode;
    }

    public String getLeaveTypeDesc() {
        return leaveTypeDesc;
    }

    public long getLeaveTypeId() {
        return leaveTypeId;
    }

    public String getLeaveTypeStDesc() {
        return leaveTypeStDesc;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public String getReason() {
        return reason;
    }

    public int getSkipHKSLConCheck() {
        return skipHKSLConCheck;
    }

    public int getSkipLeaveAdvCheck() {
        return skipLeaveAdvCheck;
    }

    public int getSkipLeaveCircleCheck() {
        return skipLeaveCircleCheck;
    }

    public int getSkipOverAppCheck() {
        return skipOverAppCheck;
    }

    public int getSkipOverDayRangeCheck() {
        return skipOverDayRangeCheck;
    }

    public int getSkipTotalDaysCheck() {
        return skipTotalDaysCheck;
    }

    public String getStatus() {
        return status;
    }

    public long getWfId() {
        return wfId;
    }

    public void setActConfineDate(String actConfineDate) {
        this.actConfineDate = actConfineDate;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAllowAttach(int allowAttach) {
        this.allowAttach = allowAttach;
    }

    public void setApvModule(String apvModule) {
        this.apvModule = apvModule;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setDays(double days) {
        this.days = days;
    }

    public void setDeptDesc(String deptDesc) {
        this.deptDesc = deptDesc;
    }

    public void setEditActConfine(int editActConfine) {
        this.editActConfine = editActConfine;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setEmpId(long empId) {
        this.empId = empId;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setEntitleTypeCode(String entitleTypeCode) {
        this.entitleTypeCode = entitleTypeCode;
    }

    public void setEntitleTypeDesc(String entitleTypeDesc) {
        this.entitleTypeDesc = entitleTypeDesc;
    }

    public void setEntitleTypeId(long entitleTypeId) {
        this.entitleTypeId = entitleTypeId;
    }

    public void setEntitleTypeUom(String entitleTypeUom) {
        this.entitleTypeUom = entitleTypeUom;
    }

    public void setExHold(String exHold) {
        this.exHold = exHold;
    }

    public void setExHoldType(String exHoldType) {
        this.exHoldType = exHoldType;
    }

    public void setExRest(String exRest) {
        this.exRest = exRest;
    }

    public void setExSat(String exSat) {
        this.exSat = exSat;
    }

    public void setExSun(String exSun) {
        this.exSun = exSun;
    }

    public void setExpConfineDate(String expConfineDate) {
        this.expConfineDate = expConfineDate;
    }

    public void setLeaveAppId(long leaveAppId) {
        this.leaveAppId = leaveAppId;
    }

    public void setLeaveAppNo(String leaveAppNo) {
        this.leaveAppNo = leaveAppNo;
    }

    public void setLeaveType(LeaveType leaveType) {
        this.leaveType = leaveType;
    }

    public void setLeaveTypeCode(String leaveTypeCode) {
        this.leaveTypeCode = leaveTypeCode;
    }

    public void setLeaveTypeDesc(String leaveTypeDesc) {
        this.leaveTypeDesc = leaveTypeDesc;
    }

    public void setLeaveTypeId(long leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }

    public void setLeaveTypeStDesc(String leaveTypeStDesc) {
        this.leaveTypeStDesc = leaveTypeStDesc;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSkipHKSLConCheck(int skipHKSLConCheck) {
        this.skipHKSLConCheck = skipHKSLConCheck;
    }

    public void setSkipLeaveAdvCheck(int skipLeaveAdvCheck) {
        this.skipLeaveAdvCheck = skipLeaveAdvCheck;
    }

    public void setSkipLeaveCircleCheck(int skipLeaveCircleCheck) {
        this.skipLeaveCircleCheck = skipLeaveCircleCheck;
    }

    public void setSkipOverAppCheck(int skipOverAppCheck) {
        this.skipOverAppCheck = skipOverAppCheck;
    }

    public void setSkipOverDayRangeCheck(int skipOverDayRangeCheck) {
        this.skipOverDayRangeCheck = skipOverDayRangeCheck;
    }

    public void setSkipTotalDaysCheck(int skipTotalDaysCheck) {
        this.skipTotalDaysCheck = skipTotalDaysCheck;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWfId(long wfId) {
        this.wfId = wfId;
    }

    /**
     * Copies id, code, desc and stDesc from the attached leaveType, then the id, code, desc and
     * uom of its entitle type. Nothing happens while leaveType is null. setLeaveType does not call
     * this method, so it must run after that setter for the flat, serialized fields to match the
     * new type.
     */
    public void updateLeaveType() {
        if (leaveType == null) return;
        this.leaveTypeId = leaveType.getId();
        this.leaveTypeCode = leaveType.getCode();
        this.leaveTypeDesc = leaveType.getDesc();
        this.leaveTypeStDesc = leaveType.getStDesc();
        // Returning here keeps the leave-type fields just copied but leaves the four entitle
        // fields as they were, for example entitleTypeId at -1 on a fresh object.
        if (leaveType.getEntitleType() == null) return;
        this.entitleTypeId = leaveType.getEntitleType().getId();
        this.entitleTypeCode = leaveType.getEntitleType().getCode();
        this.entitleTypeDesc = leaveType.getEntitleType().getDesc();
        this.entitleTypeUom = leaveType.getEntitleType().getUom();
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in one fixed sequence, which the Parcel constructor reads back field for
     * field. The types must match too, for example days as a double and the flags as ints.
     * Inserting, removing or reordering a write here without the same change in the constructor
     * shifts every later value onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.leaveAppId);
        dest.writeString(this.leaveAppNo);
        dest.writeLong(this.empId);
        dest.writeString(this.empName);
        dest.writeString(this.empCode);
        dest.writeString(this.alias);
        dest.writeString(this.deptDesc);
        dest.writeString(this.positionDesc);
        dest.writeString(this.dateFrom);
        dest.writeString(this.dateTo);
        dest.writeString(this.exSat);
        dest.writeString(this.exSun);
        dest.writeString(this.exHold);
        dest.writeString(this.exHoldType);
        dest.writeString(this.exRest);
        dest.writeLong(this.leaveTypeId);
        dest.writeString(this.leaveTypeCode);
        dest.writeString(this.leaveTypeDesc);
        dest.writeString(this.leaveTypeStDesc);
        dest.writeLong(this.entitleTypeId);
        dest.writeString(this.entitleTypeCode);
        dest.writeString(this.entitleTypeDesc);
        dest.writeString(this.entitleTypeUom);
        dest.writeString(this.expConfineDate);
        dest.writeString(this.actConfineDate);
        dest.writeInt(this.editActConfine);
        dest.writeDouble(this.days);
        dest.writeString(this.reason);
        dest.writeString(this.status);
        dest.writeLong(this.wfId);
        dest.writeInt(this.skipOverDayRangeCheck);
        dest.writeInt(this.skipHKSLConCheck);
        dest.writeInt(this.skipOverAppCheck);
        dest.writeInt(this.skipTotalDaysCheck);
        dest.writeInt(this.skipLeaveCircleCheck);
        dest.writeInt(this.allowAttach);
        // When leaveType is null, writeParcelable writes a null marker that readParcelable turns
        // back into null, so an application without a type still parcels.
        dest.writeParcelable(this.leaveType, flags);
        // apvModule and skipLeaveAdvCheck are written after leaveType, in the same order the
        // constructor reads them at its end.
        dest.writeString(this.apvModule);
        dest.writeInt(this.skipLeaveAdvCheck);
    }

    /**
     * Delegates to ParcelableUtil with this class's CREATOR instead of using Object.clone. CREATOR
     * builds objects only through the Parcel constructor, so the copy is only complete if
     * writeToParcel and that constructor cover every field.
     */
    @Override
    public LeaveAppMain clone() {
        return ParcelableUtil.copy(this, CREATOR);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Each read consumes the next
     * value, so one mismatch in order or type misassigns everything after it.
     */
    public LeaveAppMain(Parcel in) {
        this.leaveAppId = in.readLong();
        this.leaveAppNo = in.readString();
        this.empId = in.readLong();
        this.empName = in.readString();
        this.empCode = in.readString();
        this.alias = in.readString();
        this.deptDesc = in.readString();
        this.positionDesc = in.readString();
        this.dateFrom = in.readString();
        this.dateTo = in.readString();
        this.exSat = in.readString();
        this.exSun = in.readString();
        this.exHold = in.readString();
        this.exHoldType = in.readString();
        this.exRest = in.readString();
        this.leaveTypeId = in.readLong();
        this.leaveTypeCode = in.readString();
        this.leaveTypeDesc = in.readString();
        this.leaveTypeStDesc = in.readString();
        this.entitleTypeId = in.readLong();
        this.entitleTypeCode = in.readString();
        this.entitleTypeDesc = in.readString();
        this.entitleTypeUom = in.readString();
        this.expConfineDate = in.readString();
        this.actConfineDate = in.readString();
        this.editActConfine = in.readInt();
        this.days = in.readDouble();
        this.reason = in.readString();
        this.status = in.readString();
        this.wfId = in.readLong();
        this.skipOverDayRangeCheck = in.readInt();
        this.skipHKSLConCheck = in.readInt();
        this.skipOverAppCheck = in.readInt();
        this.skipTotalDaysCheck = in.readInt();
        this.skipLeaveCircleCheck = in.readInt();
        this.allowAttach = in.readInt();
        // Uses LeaveType's own class loader so that class can be found when unmarshalling. The
        // result is null if null was written.
        this.leaveType = in.readParcelable(LeaveType.class.getClassLoader());
        this.apvModule = in.readString();
        this.skipLeaveAdvCheck = in.readInt();
    }
}
