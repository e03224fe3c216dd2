/*
 * Plain data holder for one scoreboard setting: an id and a name and value pair, plus lookupType,
 * mess, dsName, fileName and three description strings, each with a getter and setter and no
 * checks.
 */
package com.zaldator.m18common.model;

public class ScoreBoardSetting {

  /**
   * id starts at 0L, and every string field stays null until its setter is called.
   */
  private long id = 0L;
  private String name;
  private String value;
  private String lookupType;
  private String mess;
  private String dsName;
  private String fileName;
  private String dsDesc;
  private String ebiDesc;
  private String qebiDesc;

  public String getDsDesc() {
    return dsDesc;
  }

  public String getDsName() {
    return dsName;
  }

  public String getEbiDesc() {
    return ebiDesc;
  }

  public String getFileName() {
    return fileName;
  }

  public long getId() {
    return id;
  }

  public String getLookupType() {
    return lookupType;
  }

  public String getMess() {
    return mess;
  }

  public String getName() {
    return name;
  }

  public String getQebiDesc() {
    return qebiDesc;
  }

  public String getValue() {
    return value;
  }

  public void setDsDesc(String dsDesc) {
    this.dsDesc = dsDesc;
  }

  public void setDsName(String dsName) {
    this.dsName = dsName;
  }

  public void setEbiDesc(String ebiDesc) {
    this.ebiDesc = ebiDesc;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setLookupType(String lookupType) {
    this.lookupType = lookupType;
  }

  public void setMess(String mess) {
    this.mess = mess;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setQebiDesc(String qebiDesc) {
    this.qebiDesc = qebiDesc;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
