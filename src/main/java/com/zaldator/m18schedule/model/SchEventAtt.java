/*
 * Mutable record that links an attendee uid to a schedule event through schEventId, along with its
 * own id, hId and iRev. When fastjson writes this object out, code and desc are left out because
 * of serialize = false, though they can still be filled when JSON is read in.
 */
package com.zaldator.m18schedule.model;

import com.alibaba.fastjson.annotation.JSONField;

public class SchEventAtt {

  private long attandeeUid;
  @JSONField(serialize = false)
  private String code;
  @JSONField(serialize = false)
  private String desc;
  private long hId;
  private int iRev;
  private long id;
  private long schEventId;

  public long getAttandeeUid() {
    return attandeeUid;
  }

  public String getCode() {
    return code;
  }

  public String getDesc() {
    return desc;
  }

  public long getHId() {
    return hId;
  }

  public int getIRev() {
    return iRev;
  }

  public long getId() {
    return id;
  }

  public long getSchEventId() {
    return schEventId;
  }

  public void setAttandeeUid(long attandeeUid) {
    this.attandeeUid = attandeeUid;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  /**
   * The parameter differs from the field only by letter case, so the plain assignment reaches the
   * field without needing this.
   */
  public void setHId(long HId) {
    hId = HId;
  }

  public void setIRev(int IRev) {
    iRev = IRev;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setSchEventId(long schEventId) {
    this.schEventId = schEventId;
  }
}
