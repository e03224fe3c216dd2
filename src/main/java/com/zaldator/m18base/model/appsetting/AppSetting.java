/*
 * Holds one settings record: an integer code, a header object and a list of AppSettingFooter
 * entries, with getters, setters and constructors for building it directly. It implements
 * Parcelable through CREATOR, whose createFromParcel passes the Parcel to the Parcel constructor.
 * That constructor reads the code first and then the footer list, using the footer class's loader
 * so each entry is rebuilt through AppSettingFooter's own CREATOR.
 */
package com.zaldator.m18base.model.appsetting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AppSetting implements Parcelable {
    public static final Creator<AppSetting> CREATOR = new Creator<AppSetting>() {
        @Override
        public AppSetting createFromParcel(Parcel in) {
            return new AppSetting(in);
        }

        @Override
        public AppSetting[] newArray(int size) {
            return new AppSetting[size];
        }
    };
    private int code;
    private List<AppSettingFooter> footers;
    private AppSettingHeader header;

    public AppSetting(int code, List<AppSettingFooter> footers, AppSettingHeader header) {
        this.code = code;
        this.footers = footers;
        this.header = header;
    }

    public int getCode() {
        return code;
    }

    public List<AppSettingFooter> getFooters() {
        return footers;
    }

    public AppSettingHeader getHeader() {
        return header;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFooters(List<AppSettingFooter> footers) {
        this.footers = footers;
    }

    public void setHeader(AppSettingHeader header) {
        this.header = header;
    }

    public AppSetting() {
    }

    public AppSetting(Parcel in) {
        code = in.readInt();
        // readList appends into an existing list, so the target list has to exist before the read.
        footers = new ArrayList<>();
        in.readList(footers, AppSettingFooter.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}
