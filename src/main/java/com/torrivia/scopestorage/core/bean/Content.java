/*
 * Parcelable record of one picked item: its URI, name, MIME type, last-modified time, size and
 * length. writeToParcel and the Parcel constructor read and write the fields in one fixed order,
 * and CREATOR lets the framework rebuild instances through that constructor.
 */
package com.torrivia.scopestorage.core.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Content implements Parcelable {

    public Uri uri;

    public String name;

    public String mimeType;

    public long lastModified;

    public long size;

    public long length;

    public Content() {
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public long getLastModified() {
        return lastModified;
    }

    public Uri getUri() {
        return uri;
    }


    public void setLength(long length) {
        this.length = length;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is uri, size, name, lastModified, mimeType, length, and Content(Parcel) must
        // read in the same order. If size and lastModified were swapped, nothing would throw, but
        // the receiver would silently get each value in the other's field.
        dest.writeParcelable(this.uri, flags);
        dest.writeLong(this.size);
        dest.writeString(this.name);
        dest.writeLong(this.lastModified);
        dest.writeString(this.mimeType);
        dest.writeLong(this.length);
    }

    public Content(Parcel in) {
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.size = in.readLong();
        this.name = in.readString();
        this.lastModified = in.readLong();
        this.mimeType = in.readString();
        this.length = in.readLong();
    }

    public final static Creator<Content> CREATOR = new Creator<Content>() {
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
