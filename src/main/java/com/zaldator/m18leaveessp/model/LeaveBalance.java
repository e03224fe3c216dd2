/*
 * Describes one leave balance entry for an entitle type over a dateFrom to dateTo span. It holds
 * the entitlement, day counts and balances as doubles alongside a uom string. Each figure also has
 * an Expiry variant, and two balances have Future variants. Its JSON mapping uses fastjson, with
 * one alternate key. It acts as a top-level item in the BaseRecyclerViewAdapterHelper expandable,
 * multi-type list, and its expandable base class holds child items of this same type.
 */
package com.zaldator.m18leaveessp.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LeaveBalance extends AbstractExpandableItem<LeaveBalance> implements MultiItemEntity {

    private long entitleTypeId;
    private String entitleTypeDesc;
    /**
     * All amounts are doubles, so half days and other fractions are kept. Nothing here derives one
     * figure from another; each value is stored as received.
     */
    private double leaveEnt;
    private double apvDays;
    private double balApvDays;
    private double appDays;
    private double balAppDays;
    private double napvDays;
    private String dateFrom;
    private String dateTo;
    /**
     * The Expiry fields mirror leaveEnt, apvDays, balApvDays, appDays, balAppDays and napvDays one
     * for one. The two Future fields mirror balApvDays and balAppDays. The class keeps all of them
     * independent.
     */
    private double leaveEntExpiry;
    private double apvDaysExpiry;
    private double balApvDaysExpiry;
    private double appDaysExpiry;
    private double balAppDaysExpiry;
    private double napvDaysExpiry;
    private double balApvDaysFuture;
    private double balAppDaysFuture;
    private String uom;
    private boolean alEntitle;

    /**
     * alternateNames lets fastjson also fill excludeSum from an all-lowercase excludesum key when
     * parsing, so either spelling sets the flag.
     */
    @JSONField(alternateNames = "excludesum")
    private boolean excludeSum;

    /**
     * Returns 1 for every instance. The adapter's multi-item support uses this value to pick the
     * row layout, so it must match the type the adapter registers for these rows.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Returns 0 for every instance, which marks each balance as a top-level item of the expandable
     * list.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    public double getAppDays() {
        return appDays;
    }

    public double getAppDaysExpiry() {
        return appDaysExpiry;
    }

    public double getApvDays() {
        return apvDays;
    }

    public double getApvDaysExpiry() {
        return apvDaysExpiry;
    }

    public double getBalAppDays() {
        return balAppDays;
    }

    public double getBalAppDaysExpiry() {
        return balAppDaysExpiry;
    }

    public double getBalAppDaysFuture() {
        return balAppDaysFuture;
    }

    public double getBalApvDays() {
        return balApvDays;
    }

    public double getBalApvDaysExpiry() {
        return balApvDaysExpiry;
    }

    public double getBalApvDaysFuture() {
        return balApvDaysFuture;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getEntitleTypeDesc() {
        return entitleTypeDesc;
    }

    public long getEntitleTypeId() {
        return entitleTypeId;
    }

    public double getLeaveEnt() {
        return leaveEnt;
    }

    public double getLeaveEntExpiry() {
        return leaveEntExpiry;
    }

    public double getNapvDays() {
        return napvDays;
    }

    public double getNapvDaysExpiry() {
        return napvDaysExpiry;
    }

    public String getUom() {
        return uom;
    }

    public boolean isAlEntitle() {
        return alEntitle;
    }

    public boolean isExcludeSum() {
        return excludeSum;
    }

    public void setAlEntitle(boolean alEntitle) {
        this.alEntitle = alEntitle;
    }

    public void setAppDays(double appDays) {
        this.appDays = appDays;
    }

    public void setAppDaysExpiry(double appDaysExpiry) {
        this.appDaysExpiry = appDaysExpiry;
    }

    public void setApvDays(double apvDays) {
        this.apvDays = apvDays;
    }

    public void setApvDaysExpiry(double apvDaysExpiry) {
        this.apvDaysExpiry = apvDaysExpiry;
    }

    public void setBalAppDays(double balAppDays) {
        this.balAppDays = balAppDays;
    }

    public void setBalAppDaysExpiry(double balAppDaysExpiry) {
        this.balAppDaysExpiry = balAppDaysExpiry;
    }

    public void setBalAppDaysFuture(double balAppDaysFuture) {
        this.balAppDaysFuture = balAppDaysFuture;
    }

    public void setBalApvDays(double balApvDays) {
        this.balApvDays = balApvDays;
    }

    public void setBalApvDaysExpiry(double balApvDaysExpiry) {
        this.balApvDaysExpiry = balApvDaysExpiry;
    }

    public void setBalApvDaysFuture(double balApvDaysFuture) {
        this.balApvDaysFuture = balApvDaysFuture;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setEntitleTypeDesc(String entitleTypeDesc) {
        this.entitleTypeDesc = entitleTypeDesc;
    }

    public void setEntitleTypeId(long entitleTypeId) {
        this.entitleTypeId = entitleTypeId;
    }

    public void setExcludeSum(boolean excludeSum) {
        this.excludeSum = excludeSum;
    }

    public void setLeaveEnt(double leaveEnt) {
        this.leaveEnt = leaveEnt;
    }

    public void setLeaveEntExpiry(double leaveEntExpiry) {
        this.leaveEntExpiry = leaveEntExpiry;
    }

    public void setNapvDays(double napvDays) {
        this.napvDays = napvDays;
    }

    public void setNapvDaysExpiry(double napvDaysExpiry) {
        this.napvDaysExpiry = napvDaysExpiry;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }
}
