/*
 * Mutable event record that fastjson maps to and from JSON, with no logic beyond getters and
 * setters. Each end of the event is kept as several separate strings (a plain date, a UTC form, a
 * UTCBeijing form, a default-zone form, a zone code and a zone description), and nothing here
 * converts between them or keeps them in step. Attendees are held as a list of the inner Attendees
 * type. id defaults to 0 and allDayEvent to false when the JSON leaves them out.
 */
package com.zaldator.m18schedule.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ScheduleEvent {
  /**
   * Null until set; the getter returns the same list object, so a caller that adds to it changes
   * this event.
   */
  private List<Attendees> attendees;

  private boolean allDayEvent;
  private long id;
  private String code;
  /**
   * fastjson reads and writes this field under the key "schEvent.schEventTypeId.schEventType.code"
   * instead of under its own name, while schEventTypeCode below is an unrelated field filled from
   * its own key.
   */
  @JSONField(name = "schEvent.schEventTypeId.schEventType.code")
  private String hcmEventTypeCode;
  private String desc;
  private String color;
  /**
   * The four start-date strings are independent values; setting one leaves the other three
   * unchanged, so code that edits a start date must update every form it relies on.
   */
  private String startDate;
  private String startDateUTC;
  private String startDateUTCBeijing;
  private String startDateDefaultZone;
  private String sdTimeZone;
  private String sdTimeZoneDesc;
  /**
   * The end-date strings follow the same pattern as the start-date strings and are likewise never
   * derived from them.
   */
  private String endDate;
  private String endDateUTC;
  private String endDateUTCBeijing;
  private String endDateDefaultZone;
  private String edTimeZone;
  private String edTimeZoneDesc;
  private String schEventTypeCode;
  /**
   * Kept as raw text; this class never parses it.
   */
  private String jsonData;

  /**
   * Declared as a non-static inner class, so each instance is tied to an enclosing ScheduleEvent
   * and must be created through one, as in event.new Attendees().
   */
  public class Attendees {
    private long uId;
    private String name;

    public String getName() {
      return name;
    }

    public long getUId() {
      return uId;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setUId(long uId) {
      this.uId = uId;
    }
  }

  public List<Attendees> getAttendees() {
    return attendees;
  }

  public String getCode() {
    return code;
  }

  public String getColor() {
    return color;
  }

  public String getDesc() {
    return desc;
  }

  public String getEdTimeZone() {
    return edTimeZone;
  }

  public String getEdTimeZoneDesc() {
    return edTimeZoneDesc;
  }

  public String getEndDate() {
    return endDate;
  }

  public String getEndDateDefaultZone() {
    return endDateDefaultZone;
  }

  public String getEndDateUTC() {
    return endDateUTC;
  }

  public String getEndDateUTCBeijing() {
    return endDateUTCBeijing;
  }

  public String getHcmEventTypeCode() {
    return hcmEventTypeCode;
  }

  public long getId() {
    return id;
  }

  public String getJsonData() {
    return jsonData;
  }

  public String getSchEventTypeCode() {
    return schEventTypeCode;
  }

  public String getSdTimeZone() {
    return sdTimeZone;
  }

  public String getSdTimeZoneDesc() {
    return sdTimeZoneDesc;
  }

  public String getStartDate() {
    return startDate;
  }

  public String getStartDateDefaultZone() {
    return startDateDefaultZone;
  }

  public String getStartDateUTC() {
    return startDateUTC;
  }

  public String getStartDateUTCBeijing() {
    return startDateUTCBeijing;
  }

  public boolean isAllDayEvent() {
    return allDayEvent;
  }

  public void setAllDayEvent(boolean allDayEvent) {
    this.allDayEvent = allDayEvent;
  }

  public void setAttendees(List<Attendees> attendees) {
    this.attendees = attendees;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setEdTimeZone(String edTimeZone) {
    this.edTimeZone = edTimeZone;
  }

  public void setEdTimeZoneDesc(String edTimeZoneDesc) {
    this.edTimeZoneDesc = edTimeZoneDesc;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public void setEndDateDefaultZone(String endDateDefaultZone) {
    this.endDateDefaultZone = endDateDefaultZone;
  }

  public void setEndDateUTC(String endDateUTC) {
    this.endDateUTC = endDateUTC;
  }

  public void setEndDateUTCBeijing(String endDateUTCBeijing) {
    this.endDateUTCBeijing = endDateUTCBeijing;
  }

  public void setHcmEventTypeCode(String hcmEventTypeCode) {
    this.hcmEventTypeCode = hcmEventTypeCode;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setJsonData(String jsonData) {
    this.jsonData = jsonData;
  }

  public void setSchEventTypeCode(String schEventTypeCode) {
    this.schEventTypeCode = schEventTypeCode;
  }

  public void setSdTimeZone(String sdTimeZone) {
    this.sdTimeZone = sdTimeZone;
  }

  public void setSdTimeZoneDesc(String sdTimeZoneDesc) {
    this.sdTimeZoneDesc = sdTimeZoneDesc;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public void setStartDateDefaultZone(String startDateDefaultZone) {
    this.startDateDefaultZone = startDateDefaultZone;
  }

  public void setStartDateUTC(String startDateUTC) {
    this.startDateUTC = startDateUTC;
  }

  public void setStartDateUTCBeijing(String startDateUTCBeijing) {
    this.startDateUTCBeijing = startDateUTCBeijing;
  }
}
