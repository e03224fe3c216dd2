/*
 * Holds a language and country pair that can be passed through a Parcel, where an empty language
 * means following the system locale.
 */
package com.zaldator.m18core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Locale;

public class AppLocale implements Parcelable {
    public String language = "";
    public String country = "";

    public AppLocale() {
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isFollowSystem() {
        // TextUtils.isEmpty treats null like "", so a null language read from a Parcel also counts
        // as following the system.
        return TextUtils.isEmpty(language);
    }

    public Locale locale() {
        // Following the system gives null instead of a Locale. For language "zh" and country "TW",
        // the result is new Locale("zh", "TW").
        if (isFollowSystem()) return null;
        return new Locale(language, country);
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
        // Language is written before country, and the Parcel constructor reads them in the same
        // order.
        dest.writeString(this.language);
        dest.writeString(this.country);
    }

    public AppLocale(String language, String country) {
        this.language = language;
        this.country = country;
    }

    public AppLocale(@NonNull Locale locale) {
        this.language = locale.getLanguage();
        this.country = locale.getCountry();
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
