/*
 * Holds a theme name string, SIMPLE_THEME by default, that passes through a Parcel as a single
 * string.
 */
package com.zaldator.m18core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppTheme implements Parcelable {
    public static final String SIMPLE_THEME = "simpleTheme";
    public static final String FASHION_THEME = "fashionTheme";

    /**
     * The setter and constructors accept any string; the two constants are the named values.
     */
    public String theme = SIMPLE_THEME;

    public AppTheme() {}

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
        // Only this one string is written, and the Parcel constructor reads it back.
        dest.writeString(this.theme);
    }

    public AppTheme(Parcel in) {
        this.theme = in.readString();
    }

    public AppTheme(String theme) {
        this.theme = theme;
    }

    public static final Parcelable.Creator<AppTheme> CREATOR = new Parcelable.Creator<AppTheme>() {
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
