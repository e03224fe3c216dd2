/*
 * Holds a language and country pair for the app's language setting. An empty language means the
 * app follows the system locale, and locale() turns only the English and the two Chinese variants
 * into fixed Locale constants.
 */
package com.zaldator.m18core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Locale;

public class AppLocale implements Parcelable {

  private String language;
  private String country;

  /**
   * Both strings start empty, so a default instance reports isFollowSystem as true.
   */
  public AppLocale() {
    language = "";
    country = "";
  }

  public AppLocale(String language, String country) {
    this.language = language;
    this.country = country;
  }

  public AppLocale(@NonNull Locale locale) {
    this.language = locale.getLanguage();
    this.country = locale.getCountry();
  }

  public String getCountry() {
    return country;
  }

  public String getLanguage() {
    return language;
  }

  public boolean isFollowSystem() {
    // TextUtils.isEmpty treats both null and "" as empty, so a null language also counts as
    // following the system.
    return TextUtils.isEmpty(language);
  }

  public Locale locale() {
    // "en" maps to Locale.ENGLISH whatever the country is.
    if ("en".equals(language)) {
      return Locale.ENGLISH;
    }

    if ("zh".equals(language)) {
      if ("CN".equals(country)) {
        return Locale.SIMPLIFIED_CHINESE;
      } else if ("TW".equals(country)) {
        return Locale.TRADITIONAL_CHINESE;
      }
    }
    // Every other pair gives null: for example "zh" with "HK", "zh" with an empty country, or an
    // empty language.
    return null;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // language is written before country, matching the reads in AppLocale(Parcel).
    dest.writeString(this.language);
    dest.writeString(this.country);
  }

  public AppLocale(Parcel in) {
    this.language = in.readString();
    this.country = in.readString();
  }

  public static final Parcelable.Creator<AppLocale> CREATOR = new Parcelable.Creator<AppLocale>() {
    @Override
    public AppLocale createFromParcel(Parcel source) {
      return new AppLocale(source);
    }

    @Override
    public AppLocale[] newArray(int size) {
      return new AppLocale[size];
    }
  };
}
