/*
 * Carries the header of a leave cancellation: the employee, the leave application it targets, its
 * leave and entitle types, the date range and day count, and the workflow id and status. It has
 * two encodings. For its fields, fastjson writes only apvModule, leaveAppId and leaveTypeStDesc,
 * while the Parcelable form carries every field between Android components. updateLeaveType copies
 * leave and entitle type details from the attached LeaveType into the flat fields, so it should
 * run after that object changes.
 */
package com.zaldator.m18leaveessp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class LeaveCancelMain implements Parcelable {

    public static final String LEAVE_TYPE_HKML = "HKML";

    /**
     * Values for status; a new header starts as not submitted because status defaults to the same
     * "N" string.
     */
    public static final String STATUS_NOT_SUBMITTED = "N";
    public static final String STATUS_APPROVING = "I";
    public static final String STATUS_APPROVED = "Y";
    public static final String STATUS_REJECTED = "R";

    /**
     * Most fields carry serialize = false, so JSON written from this object holds only the three
     * unmarked fields; the marked ones can still be filled when JSON is parsed.
     */
    @JSONField(serialize = false)
    private String actConfineDate;
    @JSONField(serialize = false)
    private String alias;
    private String apvModule;
    /**
     * alternateNames lets fastjson fill dateFrom from either a startDate or a dateFrom key when
     * parsing, and serialize = false keeps it out of the output; dateTo works the same way with
     * endDate.
     */
    @JSONField(alternateNames = {"startDate", "dateFrom"}, serialize = false)
    private String dateFrom;
    @JSONField(alternateNames = {"endDate", "dateTo"}, serialize = false)
    private String dateTo;
    @JSONField(serialize = false)
    private double days;
    @JSONField(serialize = false)
    private String deptDesc;
    @JSONField(serialize = false)
    private String empCode;
    @JSONField(serialize = false)
    private long empId;
    @JSONField(serialize = false)
    private String empName;
    @JSONField(serialize = false)
    private String entitleTypeCode;
    @JSONField(serialize = false)
    private String entitleTypeDesc;
    @JSONField(serialize = false)
    private long entitleTypeId;
    @JSONField(serialize = false)
    private String entitleTypeUom;
    @JSONField(serialize = false)
    private String expConfineDate;
    private long leaveAppId;
    @JSONField(serialize = false)
    private String leaveAppNo;
    /**
     * leaveCancelId and wfId start at 0, so a header built locally has no cancellation or workflow
     * id until one is set.
     */
    @JSONField(serialize = false)
    private long leaveCancelId = 0L;
    @JSONField(serialize = false)
    private String leaveCancelNo;
    @JSONField(serialize = false)
    private LeaveType leaveType;
    @JSONField(serialize = false)
    private String leaveTypeCode;
    @JSONField(serialize = false)
    private String leaveTypeDesc;
    @JSONField(serialize = false)
    private long leaveTypeId;
    private String leaveTypeStDesc;
    @JSONField(serialize = false)
    private String positionDesc;
    @JSONField(serialize = false)
    private String status = "N";
    @JSONField(serialize = false)
    private long wfId = 0L;

    /**
     * Leaves every field at its declared default: status "N", ids and days zero, strings and
     * leaveType null.
     */
    public LeaveCancelMain() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * adding, removing or reordering a field on one side only shifts every later read and yields
     * wrong values.
     */
    public LeaveCancelMain(Parcel in) {
        leaveCancelId = in.readLong();
        leaveCancelNo = in.readString();
        empId = in.readLong();
        empName = in.readString();
        empCode = in.readString();
        alias = in.readString();
        deptDesc = in.readString();
        positionDesc = in.readString();
        leaveAppId = in.readLong();
        leaveAppNo = in.readString();
        leaveTypeId = in.readLong();
        dateFrom = in.readString();
        dateTo = in.readString();
        leaveTypeCode = in.readString();
        leaveTypeDesc = in.readString();
        entitleTypeId = in.readLong();
        entitleTypeCode = in.readString();
        entitleTypeDesc = in.readString();
        entitleTypeUom = in.readString();
        expConfineDate = in.readString();
        actConfineDate = in.readString();
        days = in.readDouble();
        wfId = in.readLong();
        status = in.readString();
        // Restored with LeaveType's class loader so its CREATOR can be found; a null leaveType
        // written on the other side reads back as null here, which updateLeaveType's null check
        // covers.
        leaveType = in.readParcelable(LeaveType.class.getClassLoader());
        apvModule = in.readString();
        leaveTypeStDesc = in.readString();
    }


    /**
     * Lets Android rebuild single instances and arrays of this class from a Parcel.
     */
    public static final Creator<LeaveCancelMain> CREATOR = new Creator<LeaveCancelMain>() {
        @Override
        public LeaveCancelMain createFromParcel(Parcel in) {
            return new LeaveCancelMain(in);
        }

        @Override
        public LeaveCancelMain[] newArray(int size) {
            return new LeaveCancelMain[size];
        }
    };

    public String getActConfineDate() {
        return actConfineDate;
    }

    public String getAlias() {
        return alias;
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

    public String getExpConfineDate() {
        return expConfineDate;
    }

    public long getLeaveAppId() {
        return leaveAppId;
    }

    public String getLeaveAppNo() {
        return leaveAppNo;
    }

    public long getLeaveCancelId() {
        return leaveCancelId;
    }

    public String getLeaveCancelNo() {
        return leaveCancelNo;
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

    public void setExpConfineDate(String expConfineDate) {
        this.expConfineDate = expConfineDate;
    }

    public void setLeaveAppId(long leaveAppId) {
        this.leaveAppId = leaveAppId;
    }

    public void setLeaveAppNo(String leaveAppNo) {
        this.leaveAppNo = leaveAppNo;
    }

    public void setLeaveCancelId(long leaveCancelId) {
        this.leaveCancelId = leaveCancelId;
    }

    public void setLeaveCancelNo(String leaveCancelNo) {
        this.leaveCancelNo = leaveCancelNo;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWfId(long wfId) {
        this.wfId = wfId;
    }

    /**
     * Does nothing without a leave type. Otherwise it copies id, code, desc and stDesc, then
     * copies the entitle type's id, code, desc and unit only when one is present; with no entitle
     * type the previous entitle fields stay. LeaveType's parcel form omits entitleType, so on a
     * header rebuilt from a Parcel this keeps the entitle fields that were parceled here.
     */
    public void updateLeaveType() {
        if (leaveType == null) {
            return;
        }
        leaveTypeId = leaveType.getId();
        leaveTypeCode = leaveType.getCode();
        leaveTypeDesc = leaveType.getDesc();
        leaveTypeStDesc = leaveType.getStDesc();

        if (leaveType.getEntitleType() == null) {
            return;
        }
        entitleTypeId = leaveType.getEntitleType().getId();
        entitleTypeCode = leaveType.getEntitleType().getCode();
        entitleTypeDesc = leaveType.getEntitleType().getDesc();
        entitleTypeUom = leaveType.getEntitleType().getUom();
    }

    /**
     * Zero because nothing written into the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must match the Parcel constructor field for field, including the typed writes for longs and
     * the double. writeParcelable records the LeaveType class name ahead of its fields so the
     * reader can pick the right CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(leaveCancelId);
        dest.writeString(leaveCancelNo);
        dest.writeLong(empId);
        dest.writeString(empName);
        dest.writeString(empCode);
        dest.writeString(alias);
        dest.writeString(deptDesc);
        dest.writeString(positionDesc);
        dest.writeLong(leaveAppId);
        dest.writeString(leaveAppNo);
        dest.writeLong(leaveTypeId);
        dest.writeString(dateFrom);
        dest.writeString(dateTo);
        dest.writeString(leaveTypeCode);
        dest.writeString(leaveTypeDesc);
        dest.writeLong(entitleTypeId);
        dest.writeString(entitleTypeCode);
        dest.writeString(entitleTypeDesc);
        dest.writeString(entitleTypeUom);
        dest.writeString(expConfineDate);
        dest.writeString(actConfineDate);
        dest.writeDouble(days);
        dest.writeLong(wfId);
        dest.writeString(status);
        dest.writeParcelable(leaveType, flags);
        dest.writeString(apvModule);
        dest.writeString(leaveTypeStDesc);
    }
}
