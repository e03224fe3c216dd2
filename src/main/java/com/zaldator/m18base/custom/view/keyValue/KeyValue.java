/*
 * A mutable label, value and key triple that can travel in a Bundle or Intent as a Parcelable. The
 * parcel constructor reads the three strings in the order writeToParcel writes them, label, value,
 * then key, so a change to one must be mirrored in the other.
 */
package com.zaldator.m18base.custom.view.keyValue;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a KeyValueLayout: the label shown, the value shown, and the key (field name) the row
 * comes from.
 */
public class KeyValue implements Parcelable {

  public String label;
  public String value;
  public String key;

  public KeyValue() {
  }

  public KeyValue(String label, String value) {
    // Leaves key null; null strings survive the parcel round trip.
    this(label, value, null);
  }

  public KeyValue(String label, String value, String key) {
    this.label = label;
    this.value = value;
    this.key = key;
  }

  protected KeyValue(Parcel in) {
    label = in.readString();
    value = in.readString();
    key = in.readString();
  }

  public String getLabel() {
    return label;
  }

  public String getValue() {
    return value;
  }

  public String getKey() {
    return key;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setKey(String key) {
    this.key = key;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Order must match the parcel constructor, or fields come back swapped.
    dest.writeString(label);
    dest.writeString(value);
    dest.writeString(key);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The static field the Parcelable mechanism looks up to rebuild instances and arrays.
   */
  public static final Creator<KeyValue> CREATOR = new Creator<KeyValue>() {
    @Override
    public KeyValue createFromParcel(Parcel in) {
      return new KeyValue(in);
    }

    @Override
    public KeyValue[] newArray(int size) {
      return new KeyValue[size];
    }
  };
}
