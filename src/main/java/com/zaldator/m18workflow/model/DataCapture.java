/*
 * Mutable bean for one item: creator identity, description and date, activity name, key and id,
 * template and instance ids, approval record id, module, view code and record code, plus summary,
 * link, state and four status fields. fastjson maps the three creator fields to other JSON keys
 * through their annotations. isSelected, hasActioned and actionError start as false, false and
 * null until set.
 */
package com.zaldator.m18workflow.model;

import com.alibaba.fastjson.annotation.JSONField;

public class DataCapture {

  /**
   * fastjson reads and writes this under the key createUid instead of creatorId; creatorCode and
   * creatorDesc likewise use createUcode and createUdesc. Held as an int, while Monitor keeps the
   * matching creator id as a long.
   */
  @JSONField(name = "createUid")
  private int creatorId;
  @JSONField(name = "createUcode")
  private String creatorCode;
  @JSONField(name = "createUdesc")
  private String creatorDesc;
  private String desc;
  private String createDate;
  private String atvtyName;
  private String atvtyKey;
  /**
   * wfTpltId, wfInstanceId and apvRecordId are long and read 0 when never set.
   */
  private long wfTpltId;
  private String atvtyId;
  private long wfInstanceId;
  private long apvRecordId;
  private String apvModule;
  private String apvViewCode;
  private String apvRecordCode;
  private String moduleName;
  private String insState;
  private String summary;
  private String recordLink;
  /**
   * One field backs two accessor pairs: isAfterDue()/setAfterDue and isIsAfterDue()/setIsAfterDue
   * read and write the same value, so a change through either pair shows in both.
   */
  private boolean isAfterDue;
  /**
   * isSelected and hasActioned default to false and actionError to null; each changes only through
   * its setter.
   */
  private boolean isSelected;
  private boolean hasActioned;
  private String actionError;

  /**
   * No-argument constructor; every field starts at its Java default.
   */
  public DataCapture() {
  }

  public String getActionError() {
    return actionError;
  }

  public String getApvModule() {
    return apvModule;
  }

  public String getApvRecordCode() {
    return apvRecordCode;
  }

  public long getApvRecordId() {
    return apvRecordId;
  }

  public String getApvViewCode() {
    return apvViewCode;
  }

  public String getAtvtyId() {
    return atvtyId;
  }

  public String getAtvtyKey() {
    return atvtyKey;
  }

  public String getAtvtyName() {
    return atvtyName;
  }

  public String getCreateDate() {
    return createDate;
  }

  public String getCreatorCode() {
    return creatorCode;
  }

  public String getCreatorDesc() {
    return creatorDesc;
  }

  public int getCreatorId() {
    return creatorId;
  }

  public String getDesc() {
    return desc;
  }

  public String getInsState() {
    return insState;
  }

  public String getModuleName() {
    return moduleName;
  }

  public String getRecordLink() {
    return recordLink;
  }

  public String getSummary() {
    return summary;
  }

  public long getWfInstanceId() {
    return wfInstanceId;
  }

  public long getWfTpltId() {
    return wfTpltId;
  }

  /**
   * Same field as isIsAfterDue below.
   */
  public boolean isAfterDue() {
    return isAfterDue;
  }

  public boolean isHasActioned() {
    return hasActioned;
  }

  /**
   * Returns the same value as isAfterDue().
   */
  public boolean isIsAfterDue() {
    return isAfterDue;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setActionError(String actionError) {
    this.actionError = actionError;
  }

  /**
   * Writes the same field as setIsAfterDue.
   */
  public void setAfterDue(boolean afterDue) {
    isAfterDue = afterDue;
  }

  public void setApvModule(String apvModule) {
    this.apvModule = apvModule;
  }

  public void setApvRecordCode(String apvRecordCode) {
    this.apvRecordCode = apvRecordCode;
  }

  public void setApvRecordId(long apvRecordId) {
    this.apvRecordId = apvRecordId;
  }

  public void setApvViewCode(String apvViewCode) {
    this.apvViewCode = apvViewCode;
  }

  public void setAtvtyId(String atvtyId) {
    this.atvtyId = atvtyId;
  }

  public void setAtvtyKey(String atvtyKey) {
    this.atvtyKey = atvtyKey;
  }

  public void setAtvtyName(String atvtyName) {
    this.atvtyName = atvtyName;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public void setCreatorCode(String creatorCode) {
    this.creatorCode = creatorCode;
  }

  public void setCreatorDesc(String creatorDesc) {
    this.creatorDesc = creatorDesc;
  }

  public void setCreatorId(int creatorId) {
    this.creatorId = creatorId;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setHasActioned(boolean hasActioned) {
    this.hasActioned = hasActioned;
  }

  public void setInsState(String insState) {
    this.insState = insState;
  }

  public void setIsAfterDue(boolean isAfterDue) {
    this.isAfterDue = isAfterDue;
  }

  public void setModuleName(String moduleName) {
    this.moduleName = moduleName;
  }

  public void setRecordLink(String recordLink) {
    this.recordLink = recordLink;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public void setWfInstanceId(long wfInstanceId) {
    this.wfInstanceId = wfInstanceId;
  }

  public void setWfTpltId(long wfTpltId) {
    this.wfTpltId = wfTpltId;
  }
}
