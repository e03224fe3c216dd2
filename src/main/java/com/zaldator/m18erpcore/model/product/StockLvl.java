/*
 * Holds one stock row for a product at one location: proId, the location id, code and description,
 * a quantity and qtyDeci, all behind plain getters and setters.
 */
package com.zaldator.m18erpcore.model.product;

public class StockLvl {
  private long proId;
  /**
   * locId is an int, while proId is a long.
   */
  private int locId;
  private String locCode;
  private String locDesc;
  /**
   * qty defaults to 0.0, so an unset row reads as zero stock.
   */
  private double qty;
  private int qtyDeci;

  public String getLocCode() {
    return locCode;
  }

  public String getLocDesc() {
    return locDesc;
  }

  public int getLocId() {
    return locId;
  }

  public long getProId() {
    return proId;
  }

  public double getQty() {
    return qty;
  }

  public int getQtyDeci() {
    return qtyDeci;
  }

  public void setLocCode(String locCode) {
    this.locCode = locCode;
  }

  public void setLocDesc(String locDesc) {
    this.locDesc = locDesc;
  }

  public void setLocId(int locId) {
    this.locId = locId;
  }

  public void setProId(long proId) {
    this.proId = proId;
  }

  public void setQty(double qty) {
    this.qty = qty;
  }

  public void setQtyDeci(int qtyDeci) {
    this.qtyDeci = qtyDeci;
  }
}
