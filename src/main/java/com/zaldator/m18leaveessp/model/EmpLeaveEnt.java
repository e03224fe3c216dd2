package com.zaldator.m18leaveessp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class EmpLeaveEnt implements Parcelable {
    private String leaveEntDesc;

    private String uom;

    private String dateFrom;

    private String dateTo;

    private double entDay;

    private boolean dateSpecent;

    @JSONField(name = "specificdate")
    private String specificDate;

    /**
     * The name attribute fixes the JSON key, here "Entperiod" with a capital E, for both reading
     * and writing. The Java field can be renamed without changing the key.
     */
    @JSONField(name = "Entperiod")
    private double entPeriod;

    @JSONField(name = "EntperiodUnit")
    private String entPeriodUnit;

    @JSONField(name = "hkslcat1")
    private double hkslCat1;

    @JSONField(name = "hkslcat2")
    private double hkslCat2;

    /**
     * The accessors are isShowHKSL() and setShowHKSL(), so bean-based tools see a property named
     * showHKSL. Keep the getter and setter names in step when renaming.
     */
    private boolean isShowHKSL;

    private boolean alEntitle;

    private boolean accrual;

    private double forfeitedAL;

    /**
     * These values match the list given for uom. String.equals is case-sensitive, so "Day" would
     * not match UNIT_DAY.
     */
    public static final String UNIT_DAY = "day";
    public static final String UNIT_WEEK = "week";
    public static final String UNIT_MONTH = "month";
    public static final String UNIT_YEAR = "year";
    public static final String UNIT_USER_DEFINED = "userdefined";

    /**
     * get if this entitlement is accrual basis.
     * @return this entitlement is accrual basis or not.
     */
    public boolean isAccrual() {
        return accrual;
    }

    /**
     * get if this leave is annual leave.
     * @return this leave is annual leave or not.
     */
    public boolean isAlEntitle() {
        return alEntitle;
    }

    /**
     * get allocation date from if allocate date specent is not amount to unit and entPeriod.
     * @return allocation date from
     */
    public String getDateFrom() {
        return dateFrom;
    }

    /**
     * get allocation date to if allocate date specent is not amount to unit and entPeriod.
     * @return allocation date to
     */
    public String getDateTo() {
        return dateTo;
    }

    /**
     *
     * @return Allocate date specific or amount to unit and entPeriod.
     */
    public boolean isDateSpecent() {
        return dateSpecent;
    }

    /**
     * get the entitlement description.
     * @return the entitlement description
     */
    public String getLeaveEntDesc() {
        return leaveEntDesc;
    }

    /**
     * get the amount of entitlement in day for calculation base on period of UOM.
     * @return the amount of entitlement.
     */
    public double getEntDay() {
        return entDay;
    }

    /**
     * get entitlement period that considered as leave entitlement period
     * <br/>exp. 0.5 for 0.5 month
     * @return the amount of entitlement period that considered as leave entitlement period
     */
    public double getEntPeriod() {
        return entPeriod;
    }

    /**
     * get the entitlement unit.
     * @return the entitlement unit
     */
    public String getEntPeriodUnit() {
        return entPeriodUnit;
    }

    /**
     * get the total number of annual leave, in days, that are forfeited.
     * @return the total number of annual leave, in days, that are forfeited
     */
    public double getForfeitedAL() {
        return forfeitedAL;
    }

    public double getHkslCat1() {
        return hkslCat1;
    }

    public double getHkslCat2() {
        return hkslCat2;
    }

    public boolean isShowHKSL() {
        return isShowHKSL;
    }

    /**
     * get the units of mesure.
     * <PRE>
     *     DAY("day"),
     *     WEEK("week"),
     *     MONTH("month"),
     *     YEAR("year"),
     *     USERDEFINED("userdefined");
     * </PRE>
     * @return unit of mesasure
     */
    public String getUom() {
        return uom;
    }

    /**
     * get the special allocation date.
     * @return the special allocation date
     */
    public String getSpecificDate() {
        return specificDate;
    }

    /**
     * set the entitlement description.
     * @param leaveEntDesc the entitlement description
     */
    public void setLeaveEntDesc(String leaveEntDesc) {
        this.leaveEntDesc = leaveEntDesc;
    }

    /**
     * set the amount of entitlement in day for calculation base on period of UOM.
     * @param entDay the amount of entitlement.
     */
    public void setEntDay(double entDay) {
        this.entDay = entDay;
    }

    /**
     * set specific allocation date, or not.
     * @param dateSpecent specific allocation date, or not
     */
    public void setDateSpecent(boolean dateSpecent) {
        this.dateSpecent = dateSpecent;
    }

    /**
     * set entitlement period that considered as leave entitlement period
     * <br/>exp. 0.5 for 0.5 month
     * @param entPeriod the amount of entitlement period that considered as leave entitlement period
     */
    public void setEntPeriod(double entPeriod) {
        this.entPeriod = entPeriod;
    }

    /**
     * set the units of mesure.
     * <PRE>
     *     DAY("day"),
     *     WEEK("week"),
     *     MONTH("month"),
     *     YEAR("year"),
     *     USERDEFINED("userdefined");
     * </PRE>
     * @param uom unit of mesasure
     */
    public void setUom(String uom) {
        this.uom = uom;
    }

    /**
     * set the entitlement unit.
     * @param entPeriodUnit the entitlement unit
     */
    public void setEntPeriodUnit(String entPeriodUnit) {
        this.entPeriodUnit = entPeriodUnit;
    }

    /**
     * set the total number of annual leave, in days, that are forfeited.
     * @param forfeitedAL the total number of annual leave, in days, that are forfeited
     */
    public void setForfeitedAL(double forfeitedAL) {
        this.forfeitedAL = forfeitedAL;
    }

    public void setHkslCat1(double hkslCat1) {
        this.hkslCat1 = hkslCat1;
    }

    public void setHkslCat2(double hkslCat2) {
        this.hkslCat2 = hkslCat2;
    }

    public void setShowHKSL(boolean showHKSL) {
        isShowHKSL = showHKSL;
    }

    /**
     * set the special allocation date.
     * @param specificDate the special allocation date
     */
    public void setSpecificDate(String specificDate) {
        this.specificDate = specificDate;
    }

    /**
     * set if this leave is annual leave.
     * @param alEntitle this leave is annual leave or not
     */
    public void setAlEntitle(boolean alEntitle) {
        this.alEntitle = alEntitle;
    }

    /**
     * set if this entitlement is accrual basis.
     * @param accrual this entitlement is accrual basis or not.
     */
    public void setAccrual(boolean accrual) {
        this.accrual = accrual;
    }

    /**
     * set allocation date from if allocate date specent is not amount to unit and entPeriod.
     * @param dateFrom allocation date from
     */
    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    /**
     * set allocation date to if allocate date specent is not amount to unit and entPeriod.
     * @param dateTo allocation date to
     */
    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    /**
     * Leaves numbers at 0, flags false and strings null until setters or JSON binding fill them.
     */
    public EmpLeaveEnt() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.leaveEntDesc);
        dest.writeString(this.uom);
        dest.writeString(this.dateFrom);
        dest.writeString(this.dateTo);
        dest.writeDouble(this.entDay);
        dest.writeByte(this.dateSpecent ? (byte) 1 : (byte) 0);
        dest.writeString(this.specificDate);
        dest.writeDouble(this.entPeriod);
        dest.writeString(this.entPeriodUnit);
        dest.writeDouble(this.hkslCat1);
        dest.writeDouble(this.hkslCat2);
        dest.writeByte(this.isShowHKSL ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alEntitle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.accrual ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.forfeitedAL);
    }

    /**
     * Reads in the same order as writeToParcel. A mismatch silently shifts every later value.
     */
    public EmpLeaveEnt(Parcel in) {
        this.leaveEntDesc = in.readString();
        this.uom = in.readString();
        this.dateFrom = in.readString();
        this.dateTo = in.readString();
        this.entDay = in.readDouble();
        this.dateSpecent = in.readByte() != 0;
        this.specificDate = in.readString();
        this.entPeriod = in.readDouble();
        this.entPeriodUnit = in.readString();
        this.hkslCat1 = in.readDouble();
        this.hkslCat2 = in.readDouble();
        this.isShowHKSL = in.readByte() != 0;
        this.alEntitle = in.readByte() != 0;
        this.accrual = in.readByte() != 0;
        this.forfeitedAL = in.readDouble();
    }

    /**
     * Android looks this field up by name to rebuild the object from a parcel.
     */
    public static final Parcelable.Creator<EmpLeaveEnt> CREATOR = new Parcelable.Creator<EmpLeaveEnt>() {
        @Override
        public EmpLeaveEnt createFromParcel(Parcel source) {
            return new EmpLeaveEnt(source);
        }

        @Override
        public EmpLeaveEnt[] newArray(int size) {
            return new EmpLeaveEnt[size];
        }
    };
}
