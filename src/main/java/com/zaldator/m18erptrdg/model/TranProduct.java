/*
 * Holder for a product as used in a transaction: id, codes and description, unit and price ids,
 * cost, price and discount figures, and lists of photos and units. The list getters and setters
 * pass the same references through, so changes made to a returned list show in this object.
 */
package com.zaldator.m18erptrdg.model;

import java.util.List;

public class TranProduct {
    /**
     * These four ids are int, unlike the long id here and the long unitId in ProductUnit and
     * TranPrice. An int compares with those by widening, but a long above Integer.MAX_VALUE cannot
     * be stored in these fields.
     */
    public int unitId;
    public int priceId;
    public int purUnitId;
    public int saleUnitId;
    public long id;
    public String code;
    public String desc;
    public String refCode;
    public String purUnitCode;
    public String saleUnitCode;
    /**
     * Unset figures read as 0.0, which cannot be told apart from a real zero discount, cost or
     * price.
     */
    public double disc;
    public double uc;
    public double up;
    /**
     * Both lists start as null, not empty, so callers must check for null before iterating.
     */
    public List<ProductPhoto> proPhoto;
    public List<ProductUnit> proUnit;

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

    public int getPriceId() {
        return priceId;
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

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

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
}
