/*
 * Parcelable holder of the app's theme name, normally one of the two constants declared here, with
 * the fashion theme as the default.
 */
package com.zaldator.m18core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppTheme implements Parcelable {

  public static final String SIMPLE_THEME = "simpleTheme";
  public static final String FASHION_THEME = "fashionTheme";

  /**
   * The default applies only to the no-argument constructor; the String and Parcel constructors
   * accept any value, including null, without checking it.
   */
  private String theme = FASHION_THEME;

  public AppTheme() {
  }

  public AppTheme(String theme) {
    this.theme = theme;
  }

  public String getTheme() {
    return theme;
  }

  public void setTheme(String theme) {
    this.theme = theme;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.theme);
  }

  public AppTheme(Parcel in) {
    this.theme = in.readString();
  }

  public static final Creator<AppTheme> CREATOR = new Creator<AppTheme>() {
    @Override
    public AppTheme createFromParcel(Parcel source) {
      return new AppTheme(source);
    }

    @Override
    public AppTheme[] newArray(int size) {
      return new AppTheme[size];
    }
  };
}
