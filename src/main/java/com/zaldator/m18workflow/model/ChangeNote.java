/*
 * Mutable record with an id and six strings; several accessors use names that differ from their
 * fields, so getApvStatus and setApvStatus reach status, getCode and setCode reach changenoteCode,
 * and getFeedback and setFeedback reach updateFeedback.
 */
package com.zaldator.m18workflow.model;

public class ChangeNote {

  private long id;
  private String changenoteCode;
  /**
   * reason, createUser and updateFeedback start as empty strings, so their getters return ""
   * rather than null until a setter runs; changenoteCode, lastModifyDate and status start null.
   */
  private String reason = "";
  private String createUser = "";
  private String updateFeedback = "";
  private String lastModifyDate;
  private String status;

  public ChangeNote() {

  }

  public String getApvStatus() {
    return status;
  }

  public String getCode() {
    return changenoteCode;
  }

  public String getCreateUser() {
    return createUser;
  }

  public String getFeedback() {
    return updateFeedback;
  }

  public long getId() {
    return id;
  }

  public String getLastModifyDate() {
    return lastModifyDate;
  }

  public String getReason() {
    return reason;
  }

  public void setApvStatus(String status) {
    this.status = status;
  }

  public void setCode(String changenoteCode) {
    this.changenoteCode = changenoteCode;
  }

  public void setCreateUser(String createUser) {
    this.createUser = createUser;
  }

  public void setFeedback(String updateFeedback) {
    this.updateFeedback = updateFeedback;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setLastModifyDate(String lastModifyDate) {
    this.lastModifyDate = lastModifyDate;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

}
