/*
 * Parcelable record of one app: its code, its description and its Android package name, all
 * nullable strings that the no-argument constructor leaves null. The writer and the Parcel
 * constructor use the same field order.
 */
package com.zaldator.m18core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class App implements Parcelable {

  private String appCode;
  private String appDesc;
  private String androidPackage;

  public App() {}

  public String getAndroidPackage() {
    return androidPackage;
  }

  public String getAppCode() {
    return appCode;
  }

  public String getAppDesc() {
    return appDesc;
  }

  public void setAndroidPackage(String androidPackage) {
    this.androidPackage = androidPackage;
  }

  public void setAppCode(String appCode) {
    this.appCode = appCode;
  }

  public void setAppDesc(String appDesc) {
    this.appDesc = appDesc;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order appCode, appDesc, androidPackage must match the reads in App(Parcel); swapping
    // either side would put values into the wrong fields.
    dest.writeString(this.appCode);
    dest.writeString(this.appDesc);
    dest.writeString(this.androidPackage);
  }

  public App(Parcel in) {
    this.appCode = in.readString();
    this.appDesc = in.readString();
    this.androidPackage = in.readString();
  }

  public static final Parcelable.Creator<App> CREATOR = new Parcelable.Creator<App>() {
    @Override
    public App createFromParcel(Parcel source) {
      return new App(source);
    }

    @Override
    public App[] newArray(int size) {
      return new App[size];
    }
  };
}
