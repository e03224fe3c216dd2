/*
 * Search result for one entry, holding a code, an id, a description and a photo code on top of
 * SearchBean. It supplies the superclass hooks for the key-description map and the key id. It
 * writes its parcel data after the superclass's own, ending with the check flag.
 */
package com.zaldator.m18core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.FormatUtils;

import java.util.LinkedHashMap;

public class BeSearchBean extends SearchBean {

  private String code;
  private long id;
  private String desc;
  private String photoCode;
  private String descAndCode;

  public BeSearchBean() {

  }

  @Override
  public void initKeyDescMap() {
    // A LinkedHashMap keeps insertion order; here it has a single key, "desc", with an empty
    // value.
    LinkedHashMap<String, String> keyDescMap = new LinkedHashMap<>();
    keyDescMap.put("desc", "");
    this.keyDescMap = keyDescMap;
  }

  public String getCode() {
    return code;
  }

  public String getDesc() {
    return desc;
  }

  public String getDescAndCode() {
    // Built on every call from desc and code by FormatUtils.appendParenthesized.
    return FormatUtils.appendParenthesized(desc, code);
  }

  public long getId() {
    return id;
  }

  @Override
  public long getKeyId() {
    // The key id is the entry's id, so two beans with the same id share one key.
    return id;
  }

  public String getPhotoCode() {
    return photoCode;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setDescAndCode(String descAndCode) {
    this.descAndCode = descAndCode;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setPhotoCode(String photoCode) {
    this.photoCode = photoCode;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The superclass writes first; the constructor's super(in) must read that part back before
    // this class reads its own fields.
    super.writeToParcel(dest, flags);
    dest.writeString(this.code);
    dest.writeLong(this.id);
    dest.writeString(this.desc);
    dest.writeString(this.photoCode);
    // The check state comes from isCheck and is written last as 1 or 0; the constructor restores
    // it through setCheck, treating any nonzero byte as checked.
    dest.writeByte(this.isCheck() ? (byte) 1 : (byte) 0);
  }

  public BeSearchBean(Parcel in) {
    super(in);
    this.code = in.readString();
    this.id = in.readLong();
    this.desc = in.readString();
    this.photoCode = in.readString();
    this.setCheck(in.readByte() != 0);
  }

  public static final Parcelable.Creator<BeSearchBean> CREATOR = new Parcelable.Creator<BeSearchBean>() {
    @Override
    public BeSearchBean createFromParcel(Parcel source) {
      return new BeSearchBean(source);
    }

    @Override
    public BeSearchBean[] newArray(int size) {
      return new BeSearchBean[size];
    }
  };
}
