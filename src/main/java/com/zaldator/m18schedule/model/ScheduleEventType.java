/*
 * Event type record that fastjson can fill from JSON and that Android can pass between components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same
 * order (id, code, description, defColor, timeZoneRequired), because a Parcel returns values by
 * position; reordering only one side shifts every value read after that point.
 */
package com.zaldator.m18schedule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ScheduleEventType implements Parcelable {
  private long id;
  private String code;
  /**
   * alternateNames lets fastjson fill description from a "desc" key as well as from "description".
   */
  @JSONField(alternateNames = "desc")
  private String description;

  private String defColor;

  private boolean timeZoneRequired = false;

  /**
   * Leaves every field at its default (id 0, strings null, timeZoneRequired false), so values
   * arrive later through the setters.
   */
  public ScheduleEventType() {}

  public String getCode() {
    return code;
  }

  public String getDefColor() {
    return defColor;
  }

  public String getDescription() {
    return description;
  }

  public long getId() {
    return id;
  }

  public boolean isTimeZoneRequired() {
    return timeZoneRequired;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setDefColor(String defColor) {
    this.defColor = defColor;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setTimeZoneRequired(boolean timeZoneRequired) {
    this.timeZoneRequired = timeZoneRequired;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
    dest.writeString(this.code);
    dest.writeString(this.description);
    dest.writeString(this.defColor);
    // The boolean travels as one byte, 1 for true and 0 for false; the constructor reads any
    // nonzero byte as true.
    dest.writeByte(this.timeZoneRequired ? (byte) 1 : (byte) 0);
  }

  public ScheduleEventType(Parcel in) {
    this.id = in.readLong();
    this.code = in.readString();
    this.description = in.readString();
    this.defColor = in.readString();
    this.timeZoneRequired = in.readByte() != 0;
  }

  /**
   * Android looks up this static field to rebuild instances; newArray only allocates an array of
   * nulls.
   */
  public static final Creator<ScheduleEventType> CREATOR = new Creator<ScheduleEventType>() {
    @Override
    public ScheduleEventType createFromParcel(Parcel source) {
      return new ScheduleEventType(source);
    }

    @Override
    public ScheduleEventType[] newArray(int size) {
      return new ScheduleEventType[size];
    }
  };
}
