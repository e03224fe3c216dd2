package com.zaldator.m18leaveessp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Leave balance for one entitlement type. Fields are bound from JSON by fastjson, and the object
 * is passed between Android components as a Parcelable.
 */
public class EmpLeaveBalance implements Parcelable {
    private long entitleTypeId;

    private String entitleTypeDesc;

    private String uom;

    private double leaveEnt;

    private double apvDays;

    private double napvDays;

    private double balApvDays;

    private double appDays;

    private double balAppDays;

    //Is entitled for AL.
    private boolean alEntitle;

    private double leaveEntExpiry;

    private double apvDaysExpiry;

    private double appDaysExpiry;

    private double balApvDaysExpiry;

    private double balAppDaysExpiry;

    //If exclude entitlement type id in sum.
    @JSONField(alternateNames = "excludesum")
    private boolean excludeSum;

    //Amount of forfeited AL.
    private double forfeitedAL;

    //allocation date from
    private String dateFrom;

    //allocation date to
    private String dateTo;

    /**
     * Declared here but parceled last, after balAppDaysFuture. The parcel order follows
     * writeToParcel, not the order of the fields.
     */
    private double napvDaysExpiry;

    private double balApvDaysFuture;

    private double balAppDaysFuture;



    /**
     * get total entitlement base on period of UOM.
     * @return period entitlement
     */
    public double getLeaveEnt() {
        return leaveEnt;
    }

    /**
     * get approved day base on period.
     * @return period approved day
     */
    public double getApvDays() {
        return apvDays;
    }

    /**
     * get not approved day.
     * @return not approved day
     */
    public double getNapvDays() {
        return napvDays;
    }

    /**
     * get approved balance base on period.
     * @return approved balance
     */
    public double getBalApvDays() {
        return balApvDays;
    }

    /**
     * get approved and not approved day base on period.
     * @return approved and not approved day
     */
    public double getAppDays() {
        return appDays;
    }

    /**
     * get current balance base on period.
     * @return balance day
     */
    public double getBalAppDays() {
        return balAppDays;
    }

    /**
     * get whether the entitlement type of this leave is annual leave or not.
     * @return true/false
     */
    public boolean isAlEntitle() {
        return alEntitle;
    }

    /**
     * get total entitlement base on the expiry date of the UOM.
     * @return expired period entitlement
     */
    public double getLeaveEntExpiry() {
        return leaveEntExpiry;
    }

    /**
     * get approved day base on expiry date.
     * @return expiry approved day
     */
    public double getApvDaysExpiry() {
        return apvDaysExpiry;
    }

    /**
     * get approved and not approved day base on expiry date.
     * @return expiry approved and not approved day
     */
    public double getAppDaysExpiry() {
        return appDaysExpiry;
    }

    /**
     * get approved balance base on expiry date.
     * @return approved expiry balance
     */
    public double getBalApvDaysExpiry() {
        return balApvDaysExpiry;
    }

    /**
     * get current balance base on expiry date.
     * @return expiry balance day
     */
    public double getBalAppDaysExpiry() {
        return balAppDaysExpiry;
    }

    /**
     * get if exclude entitlement type id in sum.
     * @return true/false
     */
    public boolean isExcludeSum() {
        return excludeSum;
    }

    /**
     * get entitlement type id.
     * @return entitlement type id.
     */
    public long getEntitleTypeId() {
        return entitleTypeId;
    }

    /**
     * set entitlement type id.
     */
    public void setEntitleTypeId(long entitleTypeId) {
        this.entitleTypeId = entitleTypeId;
    }

    /**
     * set if exclude entitlement type id in sum.
     */
    public void setExcludeSum(boolean excludeSum) {
        this.excludeSum = excludeSum;
    }

    /**
     * set the entitlement type of this leave is annual leave or not.
     */
    public void setAlEntitle(boolean alEntitle) {
        this.alEntitle = alEntitle;
    }

    /**
     * set total entitlement base on period of UOM.
     */
    public void setLeaveEnt(double leaveEnt) {
        this.leaveEnt = leaveEnt;
    }

    /**
     * set approved day base on period.
     */
    public void setApvDays(double apvDays) {
        this.apvDays = apvDays;
    }

    /**
     * set not approved day.
     */
    public void setNapvDays(double napvDays) {
        this.napvDays = napvDays;
    }

    /**
     * set approved balance base on period.
     */
    public void setBalApvDays(double balApvDays) {
        this.balApvDays = balApvDays;
    }

    /**
     * set approved and not approved day base on period.
     */
    public void setAppDays(double appDays) {
        this.appDays = appDays;
    }

    /**
     * set current balance base on period.
     */
    public void setBalAppDays(double balAppDays) {
        this.balAppDays = balAppDays;
    }

    /**
     * set total entitlement base on the expiry date of the UOM.
     */
    public void setLeaveEntExpiry(double leaveEntExpiry) {
        this.leaveEntExpiry = leaveEntExpiry;
    }

    /**
     * set approved day base on expiry date.
     */
    public void setApvDaysExpiry(double apvDaysExpiry) {
        this.apvDaysExpiry = apvDaysExpiry;
    }

    /**
     * set approved and not approved day base on expiry date.
     */
    public void setAppDaysExpiry(double appDaysExpiry) {
        this.appDaysExpiry = appDaysExpiry;
    }

    /**
     * set approved balance base on expiry date.
     */
    public void setBalApvDaysExpiry(double balApvDaysExpiry) {
        this.balApvDaysExpiry = balApvDaysExpiry;
    }

    /**
     * set current balance base on expiry date.
     */
    public void setBalAppDaysExpiry(double balAppDaysExpiry) {
        this.balAppDaysExpiry = balAppDaysExpiry;
    }

    /**
     * get the units of mesure.
     * @return unit of mesasure
     */
    public String getUom() {
        return uom;
    }

    /**
     * set the units of mesure.
     */
    public void setUom(String uom) {
        this.uom = uom;
    }

    /**
     * Get the entitlement type of this leave.
     * <br/>
     * <PRE>
     * exp: ANNUAL LEAVE, SICK LEAVE...
     * </PRE>
     * @return entitlement type of this leave
     */
    public String getEntitleTypeDesc() {
        return entitleTypeDesc;
    }

    /**
     * Set the entitlement type of this leave.
     * <br/>
     * <PRE>
     * exp: ANNUAL LEAVE, SICK LEAVE...
     * </PRE>
     */
    public void setEntitleTypeDesc(String entitleDesc) {
        this.entitleTypeDesc = entitleDesc;
    }

    /**
     * get entitlement forfeited AL amount
     * @return entitlement forfeited AL amount
     */
    public double getForfeitedAL() {
        return forfeitedAL;
    }

    /**
     * set entitlement forfeited AL amount
     */
    public void setForfeitedAL(double entitleForfeitedAL) {
        this.forfeitedAL = entitleForfeitedAL;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public double getNapvDaysExpiry() {
        return napvDaysExpiry;
    }

    public void setNapvDaysExpiry(double napvDaysExpiry) {
        this.napvDaysExpiry = napvDaysExpiry;
    }

    public double getBalApvDaysFuture() {
        return balApvDaysFuture;
    }

    public void setBalApvDaysFuture(double balApvDaysFuture) {
        this.balApvDaysFuture = balApvDaysFuture;
    }

    public double getBalAppDaysFuture() {
        return balAppDaysFuture;
    }

    public void setBalAppDaysFuture(double balAppDaysFuture) {
        this.balAppDaysFuture = balAppDaysFuture;
    }

    /**
     * Leaves every number at 0, both flags false and all strings null until setters or JSON
     * binding fill them.
     */
    public EmpLeaveBalance() {
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.entitleTypeId);
        dest.writeString(this.entitleTypeDesc);
        dest.writeString(this.uom);
        dest.writeDouble(this.leaveEnt);
        dest.writeDouble(this.apvDays);
        dest.writeDouble(this.napvDays);
        dest.writeDouble(this.balApvDays);
        dest.writeDouble(this.appDays);
        dest.writeDouble(this.balAppDays);
        // Booleans travel as one byte, 1 or 0. The constructor reads any non-zero byte as true.
        dest.writeByte(this.alEntitle ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.leaveEntExpiry);
        dest.writeDouble(this.apvDaysExpiry);
        dest.writeDouble(this.appDaysExpiry);
        dest.writeDouble(this.balApvDaysExpiry);
        dest.writeDouble(this.balAppDaysExpiry);
        dest.writeByte(this.excludeSum ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.forfeitedAL);
        dest.writeString(this.dateFrom);
        dest.writeString(this.dateTo);
        // The two future balances come before napvDaysExpiry here. The constructor must keep the
        // same order.
        dest.writeDouble(this.balApvDaysFuture);
        dest.writeDouble(this.balAppDaysFuture);
        dest.writeDouble(this.napvDaysExpiry);
    }

    /**
     * Mirrors writeToParcel step by step: 22 values, with strings possibly null. Reading out of
     * order shifts every later value.
     */
    public EmpLeaveBalance(Parcel in) {
        this.entitleTypeId = in.readLong();
        this.entitleTypeDesc = in.readString();
        this.uom = in.readString();
        this.leaveEnt = in.readDouble();
        this.apvDays = in.readDouble();
        this.napvDays = in.readDouble();
        this.balApvDays = in.readDouble();
        this.appDays = in.readDouble();
        this.balAppDays = in.readDouble();
        this.alEntitle = in.readByte() != 0;
        this.leaveEntExpiry = in.readDouble();
        this.apvDaysExpiry = in.readDouble();
        this.appDaysExpiry = in.readDouble();
        this.balApvDaysExpiry = in.readDouble();
        this.balAppDaysExpiry = in.readDouble();
        this.excludeSum = in.readByte() != 0;
        this.forfeitedAL = in.readDouble();
        this.dateFrom = in.readString();
        this.dateTo = in.readString();
        this.balApvDaysFuture = in.readDouble();
        this.balAppDaysFuture = in.readDouble();
        this.napvDaysExpiry = in.readDouble();
    }

    /**
     * Android finds this field by its exact name when unparceling. Renaming or removing it breaks
     * reading the object back from a Bundle or Intent.
     */
    public static final Parcelable.Creator<EmpLeaveBalance> CREATOR = new Parcelable.Creator<EmpLeaveBalance>() {
        @Override
        public EmpLeaveBalance createFromParcel(Parcel source) {
            return new EmpLeaveBalance(source);
        }

        @Override
        public EmpLeaveBalance[] newArray(int size) {
            return new EmpLeaveBalance[size];
        }
    };
}
