/*
 * Plain holder for one unit of a product: its id, code and a ratio kept as two doubles, ratioN and
 * ratioD. TranProduct keeps a list of these in proUnit. No arithmetic is done on the ratio here,
 * so a ratioD of 0 is stored without any check.
 */
package com.zaldator.m18erptrdg.model;

public class ProductUnit {
    public long unitId;
    public String unitCode;
    public double ratioN;
    public double ratioD;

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
