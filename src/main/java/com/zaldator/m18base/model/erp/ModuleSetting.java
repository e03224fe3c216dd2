/*
 * Carries one module's settings for a business entity: decimal places kept as strings, feature
 * flags, a VAT rate, an access message and two free-form maps. fastjson fills it through the
 * setters, using the JSONField names wherever the keys differ from the field names. writeToParcel
 * and the Parcel constructor must handle the same fields, in the same order and with the same
 * types, for instances to pass between Android components. updateDefaultDataMap merges new
 * defaults into the existing map instead of replacing it.
 */
package com.zaldator.m18base.model.erp;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.Map;

public class ModuleSetting implements Parcelable {

  private long beId;
  @NonNull
  private String menuCode;
  @JSONField(name = "qtyDeci")
  private String qtyDecimalPlace;
  @JSONField(name = "upDeci")
  private String upDecimalPlace;
  @JSONField(name = "ucDeci")
  private String ucDecimalPlace;
  @JSONField(name = "amtDeci")
  private String amtDecimalPlace;

  /**
   * These three fields start as empty strings instead of null, so JSON without their keys still
   * leaves a non-null value for callers.
   */
  @JSONField(name = "headAmtDeci")
  private String headAmtDecimalPlace = "";
  @JSONField(name = "discAmtDeci")
  private String discAmtDecimalPlace = "";
  @JSONField(name = "discRateDeci")
  private String discRateDecimalPlace = "";


  @JSONField(name = "bxgyEnabled")
  private boolean buyXGetYEnabled;
  private boolean vatEnabled;
  private String accessMessage;
  private boolean acEnabled;
  private boolean virDeptEnabled;

  private boolean sysAssignOnly = false;

  private double vatPer;

  /**
   * Values are typed Object, so each entry holds whatever fastjson parsed for it, such as a
   * string, a number or a nested object.
   */
  @JSONField(name = "defaultData")
  private Map<String, Object> defaultDataMap;

  @JSONField(name = "shipCode")
  private Map<String, Object> shipCodeMap;

  private String proAvailOption = "";

  public static final String ORIGIN_PRO = "PRO";
  public static final String ORIGIN_SOLAST = "SOLAST";
  public static final String ORIGIN_UPLIST  = "UPLIST";


  public String getAccessMessage() {
    return accessMessage;
  }

  public String getAmtDecimalPlace() {
    return amtDecimalPlace;
  }

  public long getBeId() {
    return beId;
  }

  public Map<String, Object> getDefaultDataMap() {
    return defaultDataMap;
  }

  public String getDiscAmtDecimalPlace() {
    return discAmtDecimalPlace;
  }

  public String getDiscRateDecimalPlace() {
    return discRateDecimalPlace;
  }

  public String getHeadAmtDecimalPlace() {
    return headAmtDecimalPlace;
  }

  @NonNull
  public String getMenuCode() {
    return menuCode;
  }

  public String getProAvailOption() {
    return proAvailOption;
  }

  public String getQtyDecimalPlace() {
    return qtyDecimalPlace;
  }

  public Map<String, Object> getShipCodeMap() {
    return shipCodeMap;
  }

  public String getUcDecimalPlace() {
    return ucDecimalPlace;
  }

  public String getUpDecimalPlace() {
    return upDecimalPlace;
  }

  public double getVatPer() {
    return vatPer;
  }

  public boolean isAcEnabled() {
    return acEnabled;
  }

  public boolean isBuyXGetYEnabled() {
    return buyXGetYEnabled;
  }

  public boolean isSysAssignOnly() {
    return sysAssignOnly;
  }

  public boolean isVatEnabled() {
    return vatEnabled;
  }

  public boolean isVirDeptEnabled() {
    return virDeptEnabled;
  }

  public void setAcEnabled(boolean acEnabled) {
    this.acEnabled = acEnabled;
  }

  public void setAccessMessage(String accessMessage) {
    this.accessMessage = accessMessage;
  }

  public void setAmtDecimalPlace(String amtDecimalPlace) {
    this.amtDecimalPlace = amtDecimalPlace;
  }

  public void setBeId(long beId) {
    this.beId = beId;
  }

  public void setBuyXGetYEnabled(boolean buyXGetYEnabled) {
    this.buyXGetYEnabled = buyXGetYEnabled;
  }

  public void setDefaultDataMap(Map<String, Object> defaultDataMap) {
    this.defaultDataMap = defaultDataMap;
  }

  public void setDiscAmtDecimalPlace(String discAmtDecimalPlace) {
    this.discAmtDecimalPlace = discAmtDecimalPlace;
  }

  public void setDiscRateDecimalPlace(String discRateDecimalPlace) {
    this.discRateDecimalPlace = discRateDecimalPlace;
  }

  public void setHeadAmtDecimalPlace(String headAmtDecimalPlace) {
    this.headAmtDecimalPlace = headAmtDecimalPlace;
  }

  public void setMenuCode(@NonNull String menuCode) {
    this.menuCode = menuCode;
  }

  public void setProAvailOption(String proAvailOption) {
    this.proAvailOption = proAvailOption;
  }

  public void setQtyDecimalPlace(String qtyDecimalPlace) {
    this.qtyDecimalPlace = qtyDecimalPlace;
  }

  public void setShipCodeMap(Map<String, Object> shipCodeMap) {
    this.shipCodeMap = shipCodeMap;
  }

  public void setSysAssignOnly(boolean sysAssignOnly) {
    this.sysAssignOnly = sysAssignOnly;
  }

  public void setUcDecimalPlace(String ucDecimalPlace) {
    this.ucDecimalPlace = ucDecimalPlace;
  }

  public void setUpDecimalPlace(String upDecimalPlace) {
    this.upDecimalPlace = upDecimalPlace;
  }

  public void setVatEnabled(boolean vatEnabled) {
    this.vatEnabled = vatEnabled;
  }

  public void setVatPer(double vatPer) {
    this.vatPer = vatPer;
  }

  public void setVirDeptEnabled(boolean virDeptEnabled) {
    this.virDeptEnabled = virDeptEnabled;
  }

  /**
   * With no existing map, the argument itself is adopted, so later merges write into that same map
   * object. Otherwise the entries are copied in and a new value overwrites an existing key. For
   * example, {a=1, b=2} merged with {b=3, c=4} gives {a=1, b=3, c=4}.
   */
  public void updateDefaultDataMap(Map<String, Object> defaultDataMap) {
    if(this.defaultDataMap == null) {
      this.defaultDataMap = defaultDataMap;
      return;
    }

    this.defaultDataMap.putAll(defaultDataMap);
  }

  /**
   * Returns 0 because nothing written here is a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.beId);
    dest.writeString(this.menuCode);
    dest.writeString(this.qtyDecimalPlace);
    dest.writeString(this.upDecimalPlace);
    dest.writeString(this.ucDecimalPlace);
    dest.writeString(this.amtDecimalPlace);
    // Each boolean becomes a single byte, 1 or 0, and the reader treats any nonzero byte as true.
    dest.writeByte(this.buyXGetYEnabled ? (byte) 1 : (byte) 0);
    dest.writeByte(this.vatEnabled ? (byte) 1 : (byte) 0);
    dest.writeString(this.accessMessage);
    dest.writeByte(this.acEnabled ? (byte) 1 : (byte) 0);
    dest.writeByte(this.virDeptEnabled ? (byte) 1 : (byte) 0);
    dest.writeByte(this.sysAssignOnly ? (byte) 1 : (byte) 0);
    dest.writeDouble(this.vatPer);
    // writeMap writes every entry together with its value type, and Parcel throws a
    // RuntimeException for a value type it cannot write.
    dest.writeMap(this.defaultDataMap);
    dest.writeMap(this.shipCodeMap);
    dest.writeString(this.proAvailOption);
    dest.writeString(this.headAmtDecimalPlace);
    dest.writeString(this.discAmtDecimalPlace);
    dest.writeString(this.discRateDecimalPlace);
  }

  /**
   * fastjson uses this constructor to create the empty instance that the setters then fill.
   */
  public ModuleSetting() {
  }

  public ModuleSetting(Parcel in) {
    this.beId = in.readLong();
    this.menuCode = in.readString();
    this.qtyDecimalPlace = in.readString();
    this.upDecimalPlace = in.readString();
    this.ucDecimalPlace = in.readString();
    this.amtDecimalPlace = in.readString();
    this.buyXGetYEnabled = in.readByte() != 0;
    this.vatEnabled = in.readByte() != 0;
    this.accessMessage = in.readString();
    this.acEnabled = in.readByte() != 0;
    this.virDeptEnabled = in.readByte() != 0;
    this.sysAssignOnly = in.readByte() != 0;
    this.vatPer = in.readDouble();
    // readMap fills an existing map instead of returning one, so a new HashMap must exist first.
    // After reading, both map fields are therefore non-null HashMaps, whatever map type was
    // written.
    this.defaultDataMap = new HashMap<>();
    // The class loader passed here resolves the classes of values stored in the map.
    in.readMap(this.defaultDataMap,  HashMap.class.getClassLoader());
    this.shipCodeMap = new HashMap<>();
    in.readMap(this.shipCodeMap, HashMap.class.getClassLoader());
    this.proAvailOption = in.readString();
    this.headAmtDecimalPlace = in.readString();
    this.discAmtDecimalPlace = in.readString();
    this.discRateDecimalPlace = in.readString();
  }

  /**
   * Android finds this static field by its name CREATOR when it rebuilds instances:
   * createFromParcel hands off to the Parcel constructor, and newArray returns an array of the
   * requested size with every slot null.
   */
  public static final Parcelable.Creator<ModuleSetting> CREATOR = new Parcelable.Creator<ModuleSetting>() {
    @Override
    public ModuleSetting createFromParcel(Parcel source) {
      return new ModuleSetting(source);
    }

    @Override
    public ModuleSetting[] newArray(int size) {
      return new ModuleSetting[size];
    }
  };
}
