/*
 * Parcelable description of how a server was specified: serverType picks one of a SaaS code, a
 * server URL or an M18 id, and the record also keeps a url and a device-registration flag. Fields
 * are written and read in declaration order.
 */
package com.zaldator.m18core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Server implements Parcelable {

    /**
     * Zero, the default, means no server kind has been chosen; nothing stops setServerType from
     * storing any other int.
     */
    public static final int SERVER_TYPE_NULL = 0;
    public static final int SERVER_TYPE_SAA_S = 1;
    public static final int SERVER_TYPE_SERVER_URL = 2;
    public static final int SERVER_TYPE_M18_ID = 3;

    private int serverType = SERVER_TYPE_NULL;
    private String saaSCode;
    private String serverUrl;
    private String m18Id;
    private String url;
    private boolean enableRegDevice = false;

    public Server() {
    }

    public int getServerType() {
        return serverType;
    }

    public boolean isEnableRegDevice() {
        return enableRegDevice;
    }

    public void setEnableRegDevice(boolean enableRegDevice) {
        this.enableRegDevice = enableRegDevice;
    }

    public String getM18Id() {
        return m18Id;
    }

    public String getSaaSCode() {
        return saaSCode;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setM18Id(String m18Id) {
        this.m18Id = m18Id;
    }

    public void setSaaSCode(String saaSCode) {
        this.saaSCode = saaSCode;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.serverType);
        dest.writeString(this.saaSCode);
        dest.writeString(this.serverUrl);
        dest.writeString(this.m18Id);
        dest.writeString(this.url);
        dest.writeByte(this.enableRegDevice ? (byte) 1 : (byte) 0);
    }

    public Server(Parcel in) {
        this.serverType = in.readInt();
        this.saaSCode = in.readString();
        this.serverUrl = in.readString();
        this.m18Id = in.readString();
        this.url = in.readString();
        // Only a byte equal to 1 reads as true; the writer only ever writes 1 or 0.
        this.enableRegDevice = in.readByte() == 1;
    }

    public static final Parcelable.Creator<Server> CREATOR = new Parcelable.Creator<Server>() {
        @Override
        public Server createFromParcel(Parcel source) {
            return new Server(source);
        }

        @Override
        public Server[] newArray(int size) {
            return new Server[size];
        }
    };

    /**
     * The ordinals run from 0 to 2, while the matching int constants run from 1 to 3, so an
     * ordinal cannot be used directly as a serverType value.
     */
    public enum ServerType {
        SAA_S, SERVER_URL, M18_ID
    }
}
