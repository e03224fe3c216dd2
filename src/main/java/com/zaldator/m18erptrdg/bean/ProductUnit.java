/*
 * Plain holder for one product unit: its id and code plus the two ratios ratioN and ratioD. Values
 * are stored exactly as set, and nothing here combines the ratios; TranProduct keeps a list of
 * these.
 */
package com.zaldator.m18erptrdg.bean;

public class ProductUnit {
    private double ratioD;
    private double ratioN;
    private String unitCode;
    private long unitId;

    public double getRatioD() {
        return ratioD;
    }

    public double getRatioN() {
        return ratioN;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setRatioD(double ratioD) {
        this.ratioD = ratioD;
    }

    public void setRatioN(double ratioN) {
        this.ratioN = ratioN;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }
}
