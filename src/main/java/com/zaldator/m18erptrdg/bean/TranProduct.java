/*
 * Plain holder for a product: code, description, reference code, prices and discount, purchase and
 * sale unit ids and codes, a price id, and lists of photos and units. Values are stored exactly as
 * set, with no checks.
 */
package com.zaldator.m18erptrdg.bean;

import java.util.List;

public class TranProduct {
    private String code;

    private String desc;

    private double disc;

    /**
     * id is a long, while priceId and every unit id are int; a long id from elsewhere must be
     * narrowed before it fits those setters.
     */
    private long id;

    /**
     * Both lists stay null until set, and getProPhoto and getProUnit return the lists themselves.
     * Callers must check for null, and their changes show here.
     */
    private List<ProductPhoto> proPhoto;
    private int priceId;

    private List<ProductUnit> proUnit;

    /**
     * Each unit code is stored apart from its id; nothing keeps purUnitCode matching purUnitId or
     * saleUnitCode matching saleUnitId.
     */
    private String purUnitCode;

    private int purUnitId;

    private String refCode;

    private String saleUnitCode;

    private int saleUnitId;

    private double uc;

    private int unitId;

    private double up;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public double getDisc() {
        return disc;
    }

    public long getId() {
        return id;
    }

    public List<ProductPhoto> getProPhoto() {
        return proPhoto;
    }

    public List<ProductUnit> getProUnit() {
        return proUnit;
    }

    public String getPurUnitCode() {
        return purUnitCode;
    }

    public int getPurUnitId() {
        return purUnitId;
    }

    public String getRefCode() {
        return refCode;
    }

    public String getSaleUnitCode() {
        return saleUnitCode;
    }

    public int getSaleUnitId() {
        return saleUnitId;
    }

    public double getUc() {
        return uc;
    }

    public int getUnitId() {
        return unitId;
    }

    public double getUp() {
        return up;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisc(double disc) {
        this.disc = disc;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list rather than a copy.
     */
    public void setProPhoto(List<ProductPhoto> proPhoto) {
        this.proPhoto = proPhoto;
    }

    public void setProUnit(List<ProductUnit> proUnit) {
        this.proUnit = proUnit;
    }

    public void setPurUnitCode(String purUnitCode) {
        this.purUnitCode = purUnitCode;
    }

    public void setPurUnitId(int purUnitId) {
        this.purUnitId = purUnitId;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public void setSaleUnitCode(String saleUnitCode) {
        this.saleUnitCode = saleUnitCode;
    }

    public void setSaleUnitId(int saleUnitId) {
        this.saleUnitId = saleUnitId;
    }

    public void setUc(double uc) {
        this.uc = uc;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setUp(double up) {
        this.up = up;
    }

    public int getPriceId() {
        return priceId;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }
}
