/*
 * Holds a client id, user id, access token and refresh token, read from JSON by fastjson and
 * passed between components as a Parcelable. The JSONField alternate names let snake_case keys
 * fill the camelCase fields. The Parcel constructor must read in the order writeToParcel writes:
 * uid, access token, refresh token, client id.
 */
package com.zaldator.m18base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class M18Token implements Parcelable {
    @JSONField(alternateNames = {"client_id"})
    private String clientId = "";

    @JSONField(alternateNames = {"uid"})
    private long uid;

    @JSONField(alternateNames = {"access_token"})
    private String accessToken;

    @JSONField(alternateNames = {"refresh_token"})
    private String refreshToken;

    public M18Token() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getUid() {
        return uid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel target, int i) {
        target.writeLong(uid);
        target.writeString(accessToken);
        target.writeString(refreshToken);
        target.writeString(clientId);
    }

    public static final Creator<M18Token> CREATOR = new Creator<M18Token>() {
        @Override
        public M18Token createFromParcel(Parcel source) {
            return new M18Token(source);
        }

        @Override
        public M18Token[] newArray(int size) {
            return new M18Token[size];
        }
    };

    /**
     * This order differs from the field declaration order; changing either side alone would
     * misalign the long and string reads.
     */
    public M18Token(Parcel source) {
        this.uid = source.readLong();
        this.accessToken = source.readString();
        this.refreshToken = source.readString();
        this.clientId = source.readString();
    }
}
