/*
 * Parcelable description of how a server is identified. serverType tells which of saaSCode,
 * serverUrl or m18Id applies, alongside url and a device-registration flag. writeToParcel and the
 * Parcel constructor must handle the six fields in the same order, and CREATOR lets Android
 * rebuild an instance from a Parcel.
 */
package com.zaldator.m18core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Server implements Parcelable {
    /**
     * Codes stored in serverType. A new instance starts with SERVER_TYPE_NULL, which is 0.
     */
    public static final int SERVER_TYPE_NULL = 0;
    public static final int SERVER_TYPE_SAA_S = 1;
    public static final int SERVER_TYPE_SERVER_URL = 2;
    public static final int SERVER_TYPE_M18_ID = 3;

    public int serverType = SERVER_TYPE_NULL;
    public String saaSCode;
    public String serverUrl;
    public String m18Id;
    public String url;
    public boolean enableRegDevice = false;

    public Server() {
    }

    /**
     * Reads an int, four strings, then a byte, in exactly the order writeToParcel writes them.
     * Adding or reordering a field means changing both methods, or values end up in the wrong
     * fields.
     */
    public Server(Parcel in) {
        serverType = in.readInt();
        saaSCode = in.readString();
        serverUrl = in.readString();
        m18Id = in.readString();
        url = in.readString();
        // Only a byte equal to 1 gives true, and any other value gives false.
        enableRegDevice = in.readByte() == 1;
    }

    public static final Creator<Server> CREATOR = new Creator<Server>() {
        @Override
        public Server createFromParcel(Parcel in) {
            return new Server(in);
        }

        @Override
        public Server[] newArray(int size) {
            return new Server[size];
        }
    };

    public String getM18Id() {
        return m18Id;
    }

    public String getSaaSCode() {
        return saaSCode;
    }

    public int getServerType() {
        return serverType;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnableRegDevice() {
        return enableRegDevice;
    }

    public void setEnableRegDevice(boolean enableRegDevice) {
        this.enableRegDevice = enableRegDevice;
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
        // 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(serverType);
        dest.writeString(saaSCode);
        dest.writeString(serverUrl);
        dest.writeString(m18Id);
        dest.writeString(url);
        // The boolean is written as byte 1 for true and 0 for false, which the Parcel constructor
        // turns back into the flag.
        dest.writeByte((byte) (enableRegDevice ? 1 : 0));
    }
}
