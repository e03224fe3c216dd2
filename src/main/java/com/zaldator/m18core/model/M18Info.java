/*
 * Room table row that maps one server url to a map of version strings, keyed by url alone. Room
 * cannot store a Map column by itself, so storing this field depends on a Room type converter.
 */
package com.zaldator.m18core.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.util.Map;

@Entity(
        primaryKeys = {"url"},
        tableName = "m18_info"
)
public class M18Info {
    @NonNull
    @ColumnInfo(name = "url")
    public String url = "";

    @ColumnInfo(name = "app_version_map")
    public Map<String, String> appVersionMap;

    // Leaves url as the empty string and appVersionMap as null.
    public M18Info() {
    }

    public Map<String, String> getAppVersionMap() {
        return appVersionMap;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public void setAppVersionMap(final Map<String, String> appVersionMap) {
        this.appVersionMap = appVersionMap;
    }

    public void setUrl(@NonNull final String url) {
        this.url = url;
    }

    public M18Info(@NonNull String url) {
        this.url = url;
    }

    // Keeps a reference to the caller's map rather than copying it. Later changes the caller makes
    // to that map are visible through getAppVersionMap.
    public M18Info(@NonNull String url, Map<String, String> appVersionMap) {
        this.url = url;
        this.appVersionMap = appVersionMap;
    }
}
