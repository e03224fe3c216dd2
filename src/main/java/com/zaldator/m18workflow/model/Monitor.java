/*
 * Parcelable bean for one record: view codes, document id and code, module, workflow and template
 * ids, creator fields, status and descriptive strings, 22 fields in all. fastjson accepts an
 * alternate JSON key for eleven of them. writeToParcel writes every field in a fixed order that
 * differs from declaration order, and the Parcel constructor reads them back in that same order.
 */
package com.zaldator.m18workflow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class Monitor implements Parcelable {
  private long beId;
  /**
   * When parsing, fastjson fills viewCode from either viewCode or apvViewCode; the annotations
   * below work the same way, e.g. a JSON object with "apvRecordId": 42 leaves getDocumentId()
   * returning 42.
   */
  @JSONField(alternateNames = "apvViewCode")
  private String viewCode;
  @JSONField(alternateNames = "apvViewCodeLimited")
  private String viewCodeLimited;
  @JSONField(alternateNames = "apvRecordId")
  private long documentId;
  /**
   * Several alternate keys, such as apvRecordId, apvModule, wfTpltId and insState, match the names
   * DataCapture's getters expose, and createUid, createUcode and createUdesc match its annotated
   * keys, so one JSON shape can fill either class.
   */
  @JSONField(alternateNames = "apvRecordCode")
  private String documentCode;
  @JSONField(alternateNames = "apvModule")
  private String module;
  @JSONField(alternateNames = "wfId")
  private long workflowId;
  @JSONField(alternateNames = "wfTpltId")
  private long templateId;
  @JSONField(alternateNames = "createUid")
  private long createUserId;
  @JSONField(alternateNames = "createUdesc")
  private String createUserDesc;
  @JSONField(alternateNames = "createUcode")
  private String createUserCode;
  /**
   * status is also read from insState.
   */
  @JSONField(alternateNames = "insState")
  private String status;
  /**
   * Fields from here on have no alternate key.
   */
  private String code;
  private String desc;
  private String summary;
  private String recordLink;
  private String createDate;
  private String endTime;
  private String moduleName;
  private String parentCode;
  private String parentNodeKey;
  private String retrieveAtvtyKey;

  /**
   * Public no-argument constructor that fastjson can use before applying setters; all fields start
   * at Java defaults.
   */
  public Monitor() {}

  public long getBeId() {
    return beId;
  }

  public String getCode() {
    return code;
  }

  public String getCreateDate() {
    return createDate;
  }

  public String getCreateUserCode() {
    return createUserCode;
  }

  public String getCreateUserDesc() {
    return createUserDesc;
  }

  public long getCreateUserId() {
    return createUserId;
  }

  public String getDesc() {
    return desc;
  }

  public String getDocumentCode() {
    return documentCode;
  }

  public long getDocumentId() {
    return documentId;
  }

  public String getEndTime() {
    return endTime;
  }

  public String getModule() {
    return module;
  }

  public String getModuleName() {
    return moduleName;
  }

  public String getParentCode() {
    return parentCode;
  }

  public String getParentNodeKey() {
    return parentNodeKey;
  }

  public String getRecordLink() {
    return recordLink;
  }

  public String getRetrieveAtvtyKey() {
    return retrieveAtvtyKey;
  }

  public String getStatus() {
    return status;
  }

  public String getSummary() {
    return summary;
  }

  public long getTemplateId() {
    return templateId;
  }

  public String getViewCode() {
    return viewCode;
  }

  public String getViewCodeLimited() {
    return viewCodeLimited;
  }

  public long getWorkflowId() {
    return workflowId;
  }

  public void setBeId(long beId) {
    this.beId = beId;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public void setCreateUserCode(String createUserCode) {
    this.createUserCode = createUserCode;
  }

  public void setCreateUserDesc(String createUserDesc) {
    this.createUserDesc = createUserDesc;
  }

  public void setCreateUserId(long createUserId) {
    this.createUserId = createUserId;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setDocumentCode(String documentCode) {
    this.documentCode = documentCode;
  }

  public void setDocumentId(long documentId) {
    this.documentId = documentId;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setModule(String module) {
    this.module = module;
  }

  public void setModuleName(String moduleName) {
    this.moduleName = moduleName;
  }

  public void setParentCode(String parentCode) {
    this.parentCode = parentCode;
  }

  public void setParentNodeKey(String parentNodeKey) {
    this.parentNodeKey = parentNodeKey;
  }

  public void setRecordLink(String recordLink) {
    this.recordLink = recordLink;
  }

  public void setRetrieveAtvtyKey(String retrieveAtvtyKey) {
    this.retrieveAtvtyKey = retrieveAtvtyKey;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public void setTemplateId(long templateId) {
    this.templateId = templateId;
  }

  public void setViewCode(String viewCode) {
    this.viewCode = viewCode;
  }

  public void setViewCodeLimited(String viewCodeLimited) {
    this.viewCodeLimited = viewCodeLimited;
  }

  public void setWorkflowId(long workflowId) {
    this.workflowId = workflowId;
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order is beId, then strings with the remaining long ids spread among them; the Parcel
    // constructor must follow it exactly. Swapping two string writes silently swaps those values
    // in the copy, e.g. summary and recordLink.
    dest.writeLong(beId);
    dest.writeString(summary);
    dest.writeString(recordLink);
    dest.writeString(parentNodeKey);
    dest.writeString(parentCode);
    dest.writeString(viewCode);
    dest.writeString(viewCodeLimited);
    dest.writeString(desc);
    dest.writeString(module);
    dest.writeString(code);
    // Longs are written with writeLong and must be read with readLong at the same position, or
    // every later value is misread.
    dest.writeLong(templateId);
    dest.writeString(documentCode);
    dest.writeLong(documentId);
    dest.writeString(createDate);
    dest.writeString(endTime);
    dest.writeLong(workflowId);
    dest.writeLong(createUserId);
    dest.writeString(createUserDesc);
    dest.writeString(createUserCode);
    dest.writeString(moduleName);
    dest.writeString(status);
    // retrieveAtvtyKey is the last value written, and the constructor reads it last too.
    dest.writeString(retrieveAtvtyKey);
  }

  /**
   * Mirrors writeToParcel line by line; a new field must be added to both at the same position.
   */
  public Monitor(Parcel parcel) {
    beId = parcel.readLong();
    summary = parcel.readString();
    recordLink = parcel.readString();
    parentNodeKey = parcel.readString();
    parentCode = parcel.readString();
    viewCode = parcel.readString();
    viewCodeLimited = parcel.readString();
    desc = parcel.readString();
    module = parcel.readString();
    code = parcel.readString();
    templateId = parcel.readLong();
    documentCode = parcel.readString();
    documentId = parcel.readLong();
    createDate = parcel.readString();
    endTime = parcel.readString();
    workflowId = parcel.readLong();
    createUserId = parcel.readLong();
    createUserDesc = parcel.readString();
    createUserCode = parcel.readString();
    moduleName = parcel.readString();
    status = parcel.readString();
    retrieveAtvtyKey = parcel.readString();
  }

  /**
   * Android needs this static CREATOR field to rebuild Monitor objects and arrays from a Parcel.
   */
  public static final Creator<Monitor> CREATOR = new Creator<Monitor>() {
    @Override
    public Monitor createFromParcel(Parcel source) {
      return new Monitor(source);
    }

    @Override
    public Monitor[] newArray(int size) {
      return new Monitor[size];
    }
  };

}
