/*
 * A template row (id, code, description, last-modify date) displayed through SearchBean's
 * key-value list. initKeyDescMap defines two labelled rows, code then description, and the
 * LinkedHashMap keeps that order. Its keys match the property names that initSearchBean's JSON
 * round trip copies into keyValueMap. Parcelling writes the base fields first, then id, tpCesc,
 * tpCode and lastModifyDate, and the parcel constructor reads them back in that order.
 */
package com.zaldator.m18base.model.searchbean.single;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldator.m18base.R;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.ResourceHelper;

import java.util.LinkedHashMap;

public class Template extends SearchBean {
  private long id;
  private String tpCesc;
  private String tpCode;
  private String lastModifyDate;

  public Template() {
    super();
    // Showing labels means a row whose label is non-blank is kept even when its value is empty.
    this.showKeyDesc = true;
  }



  /**
   * Parcelable use, create object from a parcel
   * <p>
   * @param parcel what read from
   */

  public Template(final Parcel parcel) {
    // super(parcel) must consume the base fields first to keep the read order aligned with
    // writeToParcel.
    super(parcel);
    this.id = parcel.readLong();
    this.tpCesc = parcel.readString();
    this.tpCode = parcel.readString();
    this.lastModifyDate = parcel.readString();
  }


  public static final Parcelable.Creator<Template> CREATOR = new Parcelable.Creator<Template>() {
    @Override
    public Template createFromParcel(final Parcel parcel) {
      return new Template(parcel);
    }


    @Override
    public Template[] newArray(final int i) {
      return new Template[i];
    }
  };



  public long getId() {
    return this.id;
  }

  @Override
  public long getKeyId() {
    return this.id;
  }


  public String getLastModifyDate() {
    return this.lastModifyDate;
  }


  public String getTpCesc() {
    // A null description is returned as an empty string. Callers and the JSON serialization in
    // initSearchBean therefore see an empty string instead of null.
    return this.tpCesc == null ? "" : this.tpCesc;
  }


  public String getTpCode() {
    return this.tpCode;
  }

  /**
   * initSearchBean calls this after parseObject sets keyDescMap, so any map passed to the
   * keyDescMap overload is replaced for templates.
   */
  @Override
  public void initKeyDescMap() {
    LinkedHashMap<String, String> keyDescMap = new LinkedHashMap<>();
    keyDescMap.put("tpCode", ResourceHelper.getString(R.string.m18base_label_code));
    keyDescMap.put("tpCesc", ResourceHelper.getString(R.string.m18base_label_desc));
    this.keyDescMap = keyDescMap;
  }


  public void setId(final long id) {
    this.id = id;
  }


  public void setLastModifyDate(final String lastModifyDate) {
    this.lastModifyDate = lastModifyDate;
  }


  public void setTpCesc(final String tpCesc) {
    this.tpCesc = tpCesc;
  }


  public void setTpCode(final String tpCode) {
    this.tpCode = tpCode;
  }


  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    super.writeToParcel(dest, flags);
    // This order must match the reads in Template(Parcel).
    dest.writeLong(this.id);
    dest.writeString(this.tpCesc);
    dest.writeString(this.tpCode);
    dest.writeString(this.lastModifyDate);
  }


  @Override
  public int describeContents() {
    return 0;
  }
}
