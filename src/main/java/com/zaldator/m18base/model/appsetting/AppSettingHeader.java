/*
 * Holds one template's display and editing flags together with its per-platform identifiers and
 * arguments. An instance is filled in one of two ways: by fastjson through the no-argument
 * constructor and the setters, or from an Android Parcel through the Parcel constructor. The JSON
 * keys iosArgu and androidArgu map onto the longer Java field names, and every other field uses
 * its own name as its key. Each getter and setter touches exactly one field, while the Parcel
 * constructor fills all of them in one fixed sequence.
 */
package com.zaldator.m18base.model.appsetting;

import android.os.Parcel;

import com.alibaba.fastjson.annotation.JSONField;

public class AppSettingHeader {

  @JSONField(name = "iosArgu")
  private String iosArgument;
  private String iosId;
  private boolean showDisc;
  @JSONField(name = "androidArgu")
  private String androidArgument;
  private String templateDesc;
  private boolean showPro;
  private String templateCode;
  /**
   * The explicit false matches the Java default, so JSON that lacks this key leaves the value
   * false, just as langId is left at 0.
   */
  private boolean showIntOnly = false;
  private int templateId;
  private String androidId;
  private int langId = 0;
  private boolean editPrice;
  private boolean editDisc;

  private boolean showVatPer;
  private boolean showPreAmt;
  private boolean showAmt;
  private boolean showPrice;
  private boolean showTtlAmt;

  /**
   * fastjson uses this constructor to create an empty object and then fills it through the
   * setters.
   */
  public AppSettingHeader() {
  }

  public String getAndroidArgument() {
    return androidArgument;
  }

  public String getAndroidId() {
    return androidId;
  }

  public String getIosArgument() {
    return iosArgument;
  }

  public String getIosId() {
    return iosId;
  }

  public int getLangId() {
    return langId;
  }

  public String getTemplateCode() {
    return templateCode;
  }

  public String getTemplateDesc() {
    return templateDesc;
  }

  public int getTemplateId() {
    return templateId;
  }

  public boolean isEditDisc() {
    return editDisc;
  }

  public boolean isEditPrice() {
    return editPrice;
  }

  public boolean isShowAmt() {
    return showAmt;
  }

  public boolean isShowDisc() {
    return showDisc;
  }

  public boolean isShowIntOnly() {
    return showIntOnly;
  }

  public boolean isShowPreAmt() {
    return showPreAmt;
  }

  public boolean isShowPrice() {
    return showPrice;
  }

  public boolean isShowPro() {
    return showPro;
  }

  public boolean isShowTtlAmt() {
    return showTtlAmt;
  }

  public boolean isShowVatPer() {
    return showVatPer;
  }

  public void setAndroidArgument(String androidArgument) {
    this.androidArgument = androidArgument;
  }

  public void setAndroidId(String androidId) {
    this.androidId = androidId;
  }

  public void setEditDisc(boolean editDisc) {
    this.editDisc = editDisc;
  }

  public void setEditPrice(boolean editPrice) {
    this.editPrice = editPrice;
  }

  public void setIosArgument(String iosArgument) {
    this.iosArgument = iosArgument;
  }

  public void setIosId(String iosId) {
    this.iosId = iosId;
  }

  public void setLangId(int langId) {
    this.langId = langId;
  }

  public void setShowAmt(boolean showAmt) {
    this.showAmt = showAmt;
  }

  public void setShowDisc(boolean showDisc) {
    this.showDisc = showDisc;
  }

  public void setShowIntOnly(boolean showIntOnly) {
    this.showIntOnly = showIntOnly;
  }

  public void setShowPreAmt(boolean showPreAmt) {
    this.showPreAmt = showPreAmt;
  }

  public void setShowPrice(boolean showPrice) {
    this.showPrice = showPrice;
  }

  public void setShowPro(boolean showPro) {
    this.showPro = showPro;
  }

  public void setShowTtlAmt(boolean showTtlAmt) {
    this.showTtlAmt = showTtlAmt;
  }

  public void setShowVatPer(boolean showVatPer) {
    this.showVatPer = showVatPer;
  }

  public void setTemplateCode(String templateCode) {
    this.templateCode = templateCode;
  }

  public void setTemplateDesc(String templateDesc) {
    this.templateDesc = templateDesc;
  }

  public void setTemplateId(int templateId) {
    this.templateId = templateId;
  }

  /**
   * A Parcel carries no field names, only values in order, so the writer must have written exactly
   * these types in exactly this sequence. Swapping two entries, or turning a byte into an int,
   * shifts every read that follows. Each boolean takes one byte, and any nonzero byte counts as
   * true.
   */
  public AppSettingHeader(Parcel in) {
    iosArgument = in.readString();
    iosId = in.readString();
    showDisc = in.readByte() != 0;
    androidArgument = in.readString();
    templateDesc = in.readString();
    showPro = in.readByte() != 0;
    templateCode = in.readString();
    showIntOnly = in.readByte() != 0;
    // templateId and langId are the only int values here, and each takes four bytes where the
    // neighbouring flags take one.
    templateId = in.readInt();
    androidId = in.readString();
    langId = in.readInt();
    editPrice = in.readByte() != 0;
    editDisc = in.readByte() != 0;
    showVatPer = in.readByte() != 0;
    showPreAmt = in.readByte() != 0;
    showAmt = in.readByte() != 0;
    showPrice = in.readByte() != 0;
    showTtlAmt = in.readByte() != 0;
  }

}
