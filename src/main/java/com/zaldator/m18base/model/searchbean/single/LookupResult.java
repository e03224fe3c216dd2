/*
 * A search result row with a numeric id, a code and a description, bound to the JSON keys st_id,
 * st_code and st_desc. getKeyId exposes the id to SearchBean users. It keeps the base
 * initKeyDescMap, so its key-value list has rows only when a caller supplies keyDescMap, as the
 * parseObject overload taking a map does. Parcelling appends its three fields after SearchBean's.
 */
package com.zaldator.m18base.model.searchbean.single;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18base.model.searchbean.base.SearchBean;

public class LookupResult extends SearchBean {
  @JSONField(name = "st_id")
  private long stId;

  @JSONField(name = "st_code")
  private String stCode;

  @JSONField(name = "st_desc")
  private String stDesc;

  public LookupResult() {
    super();
    // With showKeyDesc true, updateKeyValueList pairs each label with its value. The parcel
    // constructor does not set this flag; it restores the flag from the parcel instead.
    this.showKeyDesc = true;
  }

  /**
   * Parcelable use, create object from a parcel
   * <p>
   * @param parcel what read from
   */
  public LookupResult(final Parcel parcel) {
    // Base fields are written first, so super(parcel) must read them before these subclass fields
    // or the stream misaligns.
    super(parcel);
    this.stId = parcel.readLong();
    this.stCode = parcel.readString();
    this.stDesc = parcel.readString();
  }

  public static final Parcelable.Creator<LookupResult> CREATOR = new Parcelable.Creator<LookupResult>() {
    @Override
    public LookupResult createFromParcel(final Parcel parcel) {
        return new LookupResult(parcel);
    }

    @Override
    public LookupResult[] newArray(final int i) {
      return new LookupResult[i];
    }
  };


  public String getStCode() {
    return this.stCode;
  }


  public String getStDesc() {
    return this.stDesc;
  }


  public long getStId() {
    return this.stId;
  }


  @Override
  public long getKeyId() {
    // stId is the identity used for this row.
    return stId;
  }


  public void setStCode(final String stCode) {
    this.stCode = stCode;
  }


  public void setStDesc(final String stDesc) {
    this.stDesc = stDesc;
  }


  public void setStId(final long stId) {
    this.stId = stId;
  }


  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    super.writeToParcel(dest, flags);
    dest.writeLong(this.stId);
    dest.writeString(this.stCode);
    dest.writeString(this.stDesc);
  }


  @Override
  public int describeContents() {
    return 0;
  }
}
