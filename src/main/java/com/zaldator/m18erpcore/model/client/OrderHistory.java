/*
 * Carries order history records that fastjson fills from JSON, with the client code, description
 * and id each accepting either of two alternate keys. Compared with OrderFulfill, it has no
 * inOutQty, invQty, returnQty, outQty or etDate fields but adds the orderType and orderTypeMess
 * strings. Every accessor only stores or returns its field, without checks or conversion.
 */
package com.zaldator.m18erpcore.model.client;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OrderHistory {

    private double amt;
    private String bDesc;
    private String beCode;
    private String beDesc;
    private long beId;

    /**
     * Parsing {"cusCode": "C1"} or {"venCode": "C1"} both set cliCode to C1; when none of the
     * three keys appears this String stays null, while cliId below falls back to 0.
     */
    @JSONField(alternateNames = {"cusCode", "venCode"})
    private String cliCode;
    @JSONField(alternateNames = {"cusDesc", "venDesc"})
    private String cliDesc;
    @JSONField(alternateNames = {"cusId", "venId"})
    private long cliId;

    private String curCode;
    private long curId;
    private String curSym;
    private double disc;

    private String orderCode;
    /**
     * orderId is a String here while OrderFulfill uses a long, so an absent value is null rather
     * than 0, and matching ids across the two types needs a conversion.
     */
    private String orderId;
    /**
     * orderType and orderTypeMess are free text; nothing here assigns them a meaning or keeps them
     * in step with each other.
     */
    private String orderType;
    private String orderTypeMess;


    private String proCode;
    private long proId;
    /**
     * The proPhoto and user lists are kept by reference: the list passed to a setter is the same
     * object the getter later returns, so outside changes to it show up here.
     */
    private List<ProPhoto> proPhoto;
    private double qty;
    private String staffCode;
    private String staffDesc;
    private long staffId;
    /**
     * tDate is kept as an unparsed String, so whatever date format the source uses passes through
     * unchanged.
     */
    private String tDate;
    private String unitCode;
    private long unitId;
    private double up;
    private List<User> user;

    //getter
    public double getAmt() { return amt; }
    public String getBDesc() { return bDesc; }
    public String getBeCode() { return beCode; }
    public String getBeDesc() { return beDesc; }
    public long getBeId() { return beId; }
    public String getCliCode() { return cliCode; }
    public String getCliDesc() { return cliDesc; }
    public long getCliId() { return cliId; }
    public String getCurCode() { return curCode; }
    public long getCurId() { return curId; }
    public String getCurSym() { return curSym; }
    public double getDisc() { return disc; }
    public String getOrderCode() { return orderCode; }
    public String getOrderId() { return orderId; }
    public String getOrderType() { return orderType; }
    public String getOrderTypeMess() { return orderTypeMess; }
    public String getProCode() { return proCode; }
    public long getProId() { return proId; }
    public List<ProPhoto> getProPhoto() { return proPhoto; }
    public double getQty() { return qty; }
    public String getStaffCode() { return staffCode; }
    public String getStaffDesc() { return staffDesc; }
    public long getStaffId() { return staffId; }
    public String getTDate() { return tDate; }
    public String getUnitCode() { return unitCode; }
    public long getUnitId() { return unitId; }
    public double getUp() { return up; }
    public List<User> getUser() { return user; }


    //setter
    public void setAmt(double amt) { this.amt = amt; }
    public void setBDesc(String bDesc) { this.bDesc = bDesc; }
    public void setBeCode(String beCode) { this.beCode = beCode; }
    public void setBeDesc(String beDesc) { this.beDesc = beDesc; }
    public void setBeId(long beId) { this.beId = beId; }
    public void setCliCode(String cliCode) { this.cliCode = cliCode; }
    public void setCliDesc(String cliDesc) { this.cliDesc = cliDesc; }
    public void setCliId(long cliId) { this.cliId = cliId; }
    public void setCurCode(String curCode) { this.curCode = curCode; }
    public void setCurId(long curId) { this.curId = curId; }
    public void setCurSym(String curSym) { this.curSym = curSym; }
    public void setDisc(double disc) { this.disc = disc; }
    public void setOrderCode(String orderCode) { this.orderCode = orderCode; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setOrderType(String orderType) { this.orderType = orderType; }
    public void setOrderTypeMess(String orderTypeMess) { this.orderTypeMess = orderTypeMess; }
    public void setProCode(String proCode) { this.proCode = proCode; }
    public void setProId(long proId) { this.proId = proId; }
    public void setProPhoto(List<ProPhoto> proPhoto) { this.proPhoto = proPhoto; }
    public void setQty(double qty) { this.qty = qty; }
    public void setStaffCode(String staffCode) { this.staffCode = staffCode; }
    public void setStaffDesc(String staffDesc) { this.staffDesc = staffDesc; }
    public void setStaffId(long staffId) { this.staffId = staffId; }
    public void setTDate(String tDate) { this.tDate = tDate; }
    public void setUnitCode(String unitCode) { this.unitCode = unitCode; }
    public void setUnitId(long unitId) { this.unitId = unitId; }
    public void setUp(double up) { this.up = up; }
    public void setUser(List<User> user) { this.user = user; }

}
