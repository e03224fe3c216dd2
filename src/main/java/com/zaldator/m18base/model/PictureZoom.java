/*
 * A name and image URL pair that travels between screens as a Parcelable. Values are set through
 * setters after the no-argument constructor. The parcel constructor reads name then url, the order
 * writeToParcel writes them.
 */
package com.zaldator.m18base.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A product picture for the picture gallery (PictureListZOOMActivity): its name and image URL. */
public class PictureZoom implements Parcelable {

    private String name;
    private String url;

    public PictureZoom() {
    }

    protected PictureZoom(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the constructor's reading order; swapping these lines would swap name and
        // url on the receiving side.
        dest.writeString(name);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by the Parcelable mechanism to recreate instances and arrays.
     */
    public static final Creator<PictureZoom> CREATOR = new Creator<PictureZoom>() {
        @Override
        public PictureZoom createFromParcel(Parcel in) {
            return new PictureZoom(in);
        }

        @Override
        public PictureZoom[] newArray(int size) {
            return new PictureZoom[size];
        }
    };
}
