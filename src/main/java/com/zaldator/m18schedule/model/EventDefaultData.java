/*
 * Holds default values for a new event as plain mutable fields with getters and setters and no
 * logic of its own. The start and end times begin as "00:00:00" and "23:59:59", so they span a
 * whole day until a setter replaces them. The two time-zone fields begin as empty strings, while
 * the dates, the entity and defaultAttIds start as null.
 */
package com.zaldator.m18schedule.model;

import com.zaldator.m18base.model.Entity;

public class EventDefaultData {
  private Entity defaultEventEntity;

  private String defaultStartDate;
  /**
   * Unlike the dates, the times are preset, so a caller that sets only the two dates still gets a
   * full-day range from this object.
   */
  private String defaultStartTime = "00:00:00";
  private String defaultSdTimeZone = "";

  private String defaultEndDate;
  private String defaultEndTime = "23:59:59";
  private String defaultEdTimeZone = "";

  /**
   * Stored and returned by reference: the getter hands back the very array the setter received, so
   * edits made through either side show in both.
   */
  private long[] defaultAttIds;

  public long[] getDefaultAttIds() {
    return defaultAttIds;
  }

  public String getDefaultEdTimeZone() {
    return defaultEdTimeZone;
  }

  public String getDefaultEndDate() {
    return defaultEndDate;
  }

  public String getDefaultEndTime() {
    return defaultEndTime;
  }

  public Entity getDefaultEventEntity() {
    return defaultEventEntity;
  }

  public String getDefaultSdTimeZone() {
    return defaultSdTimeZone;
  }

  public String getDefaultStartDate() {
    return defaultStartDate;
  }

  public String getDefaultStartTime() {
    return defaultStartTime;
  }

  public void setDefaultAttIds(long[] defaultAttIds) {
    this.defaultAttIds = defaultAttIds;
  }

  public void setDefaultEdTimeZone(String defaultEdTimeZone) {
    this.defaultEdTimeZone = defaultEdTimeZone;
  }

  public void setDefaultEndDate(String defaultEndDate) {
    this.defaultEndDate = defaultEndDate;
  }

  public void setDefaultEndTime(String defaultEndTime) {
    this.defaultEndTime = defaultEndTime;
  }

  public void setDefaultEventEntity(Entity defaultEventEntity) {
    this.defaultEventEntity = defaultEventEntity;
  }

  public void setDefaultSdTimeZone(String defaultSdTimeZone) {
    this.defaultSdTimeZone = defaultSdTimeZone;
  }

  public void setDefaultStartDate(String defaultStartDate) {
    this.defaultStartDate = defaultStartDate;
  }

  public void setDefaultStartTime(String defaultStartTime) {
    this.defaultStartTime = defaultStartTime;
  }
}
