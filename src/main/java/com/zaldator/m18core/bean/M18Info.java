/*
 * Room entity for table m18_info that stores one map of app versions, as string pairs, per server
 * url, with url as the primary key. Room can store the Map column only through a type converter
 * registered on the database.
 */
package com.zaldator.m18core.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import java.util.Map;

@Entity(primaryKeys = {"url"}, tableName = "m18_info")
public class M18Info {

  @ColumnInfo(name = "url")
  @NonNull
  private String url = "";

  @ColumnInfo(name = "app_version_map")
  private Map<String, String> appVersionMap;

  // Marking this constructor and the single-argument one with @Ignore leaves the two-argument
  // constructor as the one Room uses to build rows.
  @Ignore
  public M18Info() {

  }

  @Ignore
  public M18Info(@NonNull String url) {
    this.url = url;
  }

  public M18Info(@NonNull String url, Map<String, String> appVersionMap) {
    this.url = url;
    this.appVersionMap = appVersionMap;
  }

  public Map<String, String> getAppVersionMap() {
    return appVersionMap;
  }

  @NonNull
  public String getUrl() {
    return url;
  }

  public void setAppVersionMap(Map<String, String> appVersionMap) {
    this.appVersionMap = appVersionMap;
  }

  public void setUrl(@NonNull String url) {
    this.url = url;
  }
}
