/*
 * Carries order data that fastjson fills from JSON, so one class can read two key sets. Several
 * fields accept alternate keys, for example cusCode or venCode for cliCode and dnQty or anQty for
 * inOutQty. Values go in through setters or parsing and come out through getters unchanged, with
 * no field derived from another and no validation.
 */
package com.zaldator.m18erpcore.model.client;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OrderFulfill {

    private double amt;
    private String bDesc;
    private String beCode;
    private String beDesc;
    private long beId;

    /**
     * fastjson binds this field from the key cliCode or from either alternate key, so a payload
     * with cusCode and one with venCode both land here; cliDesc, cliId and the other annotated
     * fields below follow the same pattern.
     */
    @JSONField(alternateNames = {"cusCode", "venCode"})
    private String cliCode;
    @JSONField(alternateNames = {"cusDesc", "venDesc"})
    private String cliDesc;
    /**
     * For example, parsing {"venId": 42} gives cliId 42, and if none of cliId, cusId or venId is
     * present the field keeps the long default 0.
     */
    @JSONField(alternateNames = {"cusId", "venId"})
    private long cliId;

    private String curCode;
    private long curId;
    private String curSym;
    private double disc;

    /**
     * etDate stays the raw String from whichever of etDate, etd or eta is present, and no date
     * parsing happens here.
     */
    @JSONField(alternateNames = {"etd", "eta"})
    private String etDate;
    /**
     * inOutQty, invQty and returnQty are plain stored values; nothing here checks them against
     * qty, so any relation between them depends entirely on the source data.
     */
    @JSONField(alternateNames = {"dnQty", "anQty"})
    private double inOutQty;
    @JSONField(alternateNames = {"siQty", "piQty"})
    private double invQty;

    private String orderCode;
    /**
     * orderId is a long here but a String in OrderHistory, so comparing ids across the two types
     * needs a conversion.
     */
    private long orderId;
    private double outQty;
    /**
     * outQty1 and outQty2 are filled from their own names or the keys in their annotations, while
     * outQty has no alternate key and is read only under its own name.
     */
    @JSONField(alternateNames = {"soVsDnQty", "poVsAnQty"})
    private double outQty1;
    @JSONField(alternateNames = {"soVsSiQty", "poVsPiQty"})
    private double outQty2;
    private String proCode;
    private long proId;
    /**
     * proPhoto and user are stored and returned by reference, so a caller's changes to a returned
     * list show through this object; both stay null when the JSON omits them.
     */
    private List<ProPhoto> proPhoto;
    private double qty;
    @JSONField(alternateNames = {"srQty", "prQty"})
    private double returnQty;
    private String staffCode;
    private String staffDesc;
    private long staffId;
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
    public String getEtDate() { return etDate; }
    public double getInOutQty() { return inOutQty; }
    public double getInvQty() { return invQty; }
    public String getOrderCode() { return orderCode; }
    public long getOrderId() { return orderId; }
    public double getOutQty() { return outQty; }
    public double getOutQty1() { return outQty1; }
    public double getOutQty2() { return outQty2; }
    public String getProCode() { return proCode; }
    public long getProId() { return proId; }
    public List<ProPhoto> getProPhoto() { return proPhoto; }
    public double getQty() { return qty; }
    public double getReturnQty() { return returnQty; }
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
    public void setEtDate(String etDate) { this.etDate = etDate; }
    public void setInOutQty(double inOutQty) { this.inOutQty = inOutQty; }
    public void setInvQty(double invQty) { this.invQty = invQty; }
    public void setOrderCode(String orderCode) { this.orderCode = orderCode; }
    public void setOrderId(long orderId) { this.orderId = orderId; }
    public void setOutQty(double outQty) { this.outQty = outQty; }
    public void setOutQty1(double outQty1) { this.outQty1 = outQty1; }
    public void setOutQty2(double outQty2) { this.outQty2 = outQty2; }
    public void setProCode(String proCode) { this.proCode = proCode; }
    public void setProId(long proId) { this.proId = proId; }
    public void setProPhoto(List<ProPhoto> proPhoto) { this.proPhoto = proPhoto; }
    public void setQty(double qty) { this.qty = qty; }
    public void setReturnQty(double returnQty) { this.returnQty = returnQty; }
    public void setStaffCode(String staffCode) { this.staffCode = staffCode; }
    public void setStaffDesc(String staffDesc) { this.staffDesc = staffDesc; }
    public void setStaffId(long staffId) { this.staffId = staffId; }
    public void setTDate(String tDate) { this.tDate = tDate; }
    public void setUnitCode(String unitCode) { this.unitCode = unitCode; }
    public void setUnitId(long unitId) { this.unitId = unitId; }
    public void setUp(double up) { this.up = up; }
    public void setUser(List<User> user) { this.user = user; }

}
