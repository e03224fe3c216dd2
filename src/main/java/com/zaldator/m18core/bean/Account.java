/*
 * Mutable record of one login: server URL, user id, login code, password, access and refresh
 * tokens, login state, a password-expired flag and a client id. It is passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle fields in
 * exactly the same order; that order differs from the declaration order, with newClientId written
 * before pwdExpired.
 */
package com.zaldator.m18core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

public class Account implements Parcelable {

  public enum State {
    LOGIN, LOGOUT, TOKEN_EXPIRED,
  }

  /**
   * Never null: the no-argument constructor sets it to "", and the Parcel constructor rejects a
   * null value.
   */
  @NonNull
  private String url;
  private long uid;
  private String loginCode;
  private String password;
  private String accessToken;
  private String refreshToken;
  /**
   * Null until setState is called; null survives a parcel round trip.
   */
  private State state;
  private boolean pwdExpired = false;
  /**
   * Starts as "", but after unparcelling it can be null if a null string was written.
   */
  private String newClientId = "";

  public Account() {
    this.url = "";
  }

  public Account(@NonNull String url, String loginCode) {
    this.url = url;
    this.loginCode = loginCode;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public String getLoginCode() {
    return loginCode;
  }

  public String getNewClientId() {
    return newClientId;
  }

  public String getPassword() {
    return password;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public State getState() {
    return state;
  }

  public long getUid() {
    return uid;
  }

  @NonNull
  public String getUrl() {
    return url;
  }

  public boolean isPwdExpired() {
    return pwdExpired;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public void setLoginCode(String loginCode) {
    this.loginCode = loginCode;
  }

  public void setNewClientId(String newClientId) {
    this.newClientId = newClientId;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setPwdExpired(boolean pwdExpired) {
    this.pwdExpired = pwdExpired;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public void setState(State state) {
    this.state = state;
  }

  public void setUid(long uid) {
    this.uid = uid;
  }

  public void setUrl(@NonNull String url) {
    this.url = url;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.url);
    dest.writeLong(this.uid);
    dest.writeString(this.loginCode);
    dest.writeString(this.password);
    dest.writeString(this.accessToken);
    dest.writeString(this.refreshToken);
    // The enum travels by name. On reading, State.valueOf throws IllegalArgumentException for any
    // name that is not a State constant.
    dest.writeString(this.state == null ? null : this.state.name());
    dest.writeString(this.newClientId);
    // Written as 1 or 0; the reader treats any nonzero byte as true.
    dest.writeByte((byte) (this.pwdExpired ? 1 : 0));
  }

  public Account(Parcel in) {
    // Throws NullPointerException if the parcel holds a null URL, which keeps the non-null rule on
    // url.
    this.url = Objects.requireNonNull(in.readString());
    this.uid = in.readLong();
    this.loginCode = in.readString();
    this.password = in.readString();
    this.accessToken = in.readString();
    this.refreshToken = in.readString();
    String stateName = in.readString();
    this.state = stateName == null ? null : State.valueOf(stateName);
    this.newClientId = in.readString();
    this.pwdExpired = in.readByte() != 0;
  }

  public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
    @Override
    public Account createFromParcel(Parcel source) {
      return new Account(source);
    }

    @Override
    public Account[] newArray(int size) {
      return new Account[size];
    }
  };
}
