/*
 * Holds product codes, ids, descriptions and numeric values as a mutable bean with the implicit
 * no-argument constructor and a getter and setter for each field. Callers fill it through the
 * setters and read it back through the getters, and nothing is validated or converted on the way.
 */
package com.zaldator.m18erpcore.model.client;

public class InvoiceProduct {

    private double amt;
    private String bDesc;
    private String dDesc;
    private String i18nField;
    private String imgCode;
    private String proCode;
    /**
     * Ids that are never set stay at the long default 0, so an unset id cannot be told apart from
     * an explicitly stored zero.
     */
    private long proId;
    /**
     * qty, up and amt are independent fields: no method derives amt from the other two, so a
     * caller that changes qty or up must also set amt if it should follow.
     */
    private double qty;
    private String unitCode;
    private long unitId;
    private double up;
    private String urlLink;
    private long hId;

    //getter
    public double getAmt() { return amt; }
    public String getBDesc() { return bDesc; }
    public String getDDesc() { return dDesc; }
    public long gethId() { return hId; }
    public String getI18nField() { return i18nField; }
    public String getImgCode() { return imgCode; }
    public String getProCode() { return proCode; }
    public long getProId() { return proId; }
    public double getQty() { return qty; }
    public String getUnitCode() { return unitCode; }
    public long getUnitId() { return unitId; }
    public double getUp() { return up; }
    public String getUrlLink() { return urlLink; }


    //setter
    public void setAmt(double amt) { this.amt = amt; }
    public void setBDesc(String bDesc) { this.bDesc = bDesc; }
    public void setDDesc(String dDesc) { this.dDesc = dDesc; }
    public void setI18nField(String i18nField) { this.i18nField = i18nField; }
    public void setImgCode(String imgCode) { this.imgCode = imgCode; }
    public void setProCode(String proCode) { this.proCode = proCode; }
    public void setProId(long proId) { this.proId = proId; }
    public void setQty(double qty) { this.qty = qty; }
    public void setUnitCode(String unitCode) { this.unitCode = unitCode; }
    public void setUnitId(long unitId) { this.unitId = unitId; }
    public void setUp(double up) { this.up = up; }
    public void setUrlLink(String urlLink) { this.urlLink = urlLink; }
    public void sethId(long hId) { this.hId = hId; }
}
