/*
 * Parcelable result of a logout check that carries one flag saying whether WMS offline data
 * exists; the flag is stored in the parcel as a single byte.
 */
package com.zaldator.m18core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LogoutCheckResult implements Parcelable {

  private boolean existWmsOfflineData;

  public LogoutCheckResult() {
  }

  public boolean isExistWmsOfflineData() {
    return existWmsOfflineData;
  }

  public void setExistWmsOfflineData(boolean existWmsOfflineData) {
    this.existWmsOfflineData = existWmsOfflineData;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Written as 1 or 0; the reader treats any nonzero byte as true.
    dest.writeByte(this.existWmsOfflineData ? (byte) 1 : (byte) 0);
  }

  public LogoutCheckResult(Parcel in) {
    this.existWmsOfflineData = in.readByte() != 0;
  }

  public static final Parcelable.Creator<LogoutCheckResult> CREATOR = new Parcelable.Creator<LogoutCheckResult>() {
    @Override
    public LogoutCheckResult createFromParcel(Parcel source) {
      return new LogoutCheckResult(source);
    }

    @Override
    public LogoutCheckResult[] newArray(int size) {
      return new LogoutCheckResult[size];
    }
  };
}
