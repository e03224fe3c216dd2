package com.zaldator.m18schedule.model;

/**
 * One row of the event type filter: its label (description and code) and its position in the
 * presenter's type list.
 */
public class ScheduleEventTypeList {

  private String code;
  private long id;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }
}
