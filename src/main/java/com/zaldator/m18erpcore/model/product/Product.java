/*
 * Carries one product record: its codes and descriptions, series, unit and be fields, two
 * quantities, a qtyDeci value and three nested lists of QtyDetail, StockLvl and ProPhoto. Every
 * accessor reads or writes its field directly. The list getters return the stored reference
 * itself, so changes made through a returned list show up in this product.
 */
package com.zaldator.m18erpcore.model.product;

import com.zaldator.m18erpcore.model.client.ProPhoto;

import java.util.List;

public class Product {
  /**
   * id is an int, while beId here and proId in QtyDetail and StockLvl are longs, so comparing them
   * needs a widening conversion.
   */
  private int id;
  private String code;
  private String desc;
  private String seriesCode;
  private String seriesDesc;
  private int seriesId;
  private String unitCode;
  private int unitId;
  private String urlLink;
  private long beId;
  private String beCode;
  private String beDesc;
  /**
   * qtyDeci is only stored beside the quantities; nothing in this class rounds mrpQty or phyQty by
   * it.
   */
  private int qtyDeci;
  /**
   * The quantities are doubles and default to 0.0, so an unset quantity cannot be told apart from
   * a real zero.
   */
  private double mrpQty;
  private double phyQty;
  /**
   * None of the three lists is initialised, so each getter returns null until its setter has been
   * called.
   */
  private List<QtyDetail> qtyDetail;
  private List<StockLvl> stockLvl;
  private List<ProPhoto> proPhoto;

  public String getBeCode() {
    return beCode;
  }

  public String getBeDesc() {
    return beDesc;
  }

  public long getBeId() {
    return beId;
  }

  public String getCode() {
    return code;
  }

  public String getDesc() {
    return desc;
  }

  public int getId() {
    return id;
  }

  public double getMrpQty() {
    return mrpQty;
  }

  public double getPhyQty() {
    return phyQty;
  }

  public List<ProPhoto> getProPhoto() {
    return proPhoto;
  }

  public int getQtyDeci() {
    return qtyDeci;
  }

  public List<QtyDetail> getQtyDetail() {
    return qtyDetail;
  }

  public String getSeriesCode() {
    return seriesCode;
  }

  public String getSeriesDesc() {
    return seriesDesc;
  }

  public int getSeriesId() {
    return seriesId;
  }

  public List<StockLvl> getStockLvl() {
    return stockLvl;
  }

  public String getUnitCode() {
    return unitCode;
  }

  public int getUnitId() {
    return unitId;
  }

  public String getUrlLink() {
    return urlLink;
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

  public void setCode(String code) {
    this.code = code;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setMrpQty(double mrpQty) {
    this.mrpQty = mrpQty;
  }

  public void setPhyQty(double phyQty) {
    this.phyQty = phyQty;
  }

  public void setProPhoto(List<ProPhoto> proPhoto) {
    this.proPhoto = proPhoto;
  }

  public void setQtyDeci(int qtyDeci) {
    this.qtyDeci = qtyDeci;
  }

  public void setQtyDetail(List<QtyDetail> qtyDetail) {
    this.qtyDetail = qtyDetail;
  }

  public void setSeriesCode(String seriesCode) {
    this.seriesCode = seriesCode;
  }

  public void setSeriesDesc(String seriesDesc) {
    this.seriesDesc = seriesDesc;
  }

  public void setSeriesId(int seriesId) {
    this.seriesId = seriesId;
  }

  public void setStockLvl(List<StockLvl> stockLvl) {
    this.stockLvl = stockLvl;
  }

  public void setUnitCode(String unitCode) {
    this.unitCode = unitCode;
  }

  public void setUnitId(int unitId) {
    this.unitId = unitId;
  }

  public void setUrlLink(String urlLink) {
    this.urlLink = urlLink;
  }
}
