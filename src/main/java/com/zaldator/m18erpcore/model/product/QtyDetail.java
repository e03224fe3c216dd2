/*
 * Holds one quantity row keyed by be id, code and description and linked to a product by proId. It
 * has a physical and an mrp quantity plus qtyDeci, all behind plain getters and setters.
 */
package com.zaldator.m18erpcore.model.product;

public class QtyDetail {
  private long beId;
  private String beCode;
  private String beDesc;
  /**
   * proId is a long, while Product.id is an int.
   */
  private long proId;
  /**
   * Both quantities are doubles that default to 0.0 when the row is built without them, the same
   * as a real zero.
   */
  private double phyQty;
  private double mrpQty;
  private int qtyDeci;

  public String getBeCode() {
    return beCode;
  }

  public String getBeDesc() {
    return beDesc;
  }

  public long getBeId() {
    return beId;
  }

  public double getMrpQty() {
    return mrpQty;
  }

  public double getPhyQty() {
    return phyQty;
  }

  public long getProId() {
    return proId;
  }

  public int getQtyDeci() {
    return qtyDeci;
  }

  public void setBeCode(String beCode) {
    this.beCode = beCode;
  }

  public void setBeDesc(String beDesc) {
    this.beDesc = beDesc;
  }

  public void setBeId(long beId) {
    this.beId = beId;
  }

  public void setMrpQty(double mrpQty) {
    this.mrpQty = mrpQty;
  }

  public void setPhyQty(double phyQty) {
    this.phyQty = phyQty;
  }

  public void setProId(long proId) {
    this.proId = proId;
  }

  public void setQtyDeci(int qtyDeci) {
    this.qtyDeci = qtyDeci;
  }
}
