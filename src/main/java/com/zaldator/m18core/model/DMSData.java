/*
 * Holds eleven string values and one int size with plain getters and setters, and moves them
 * through a Parcel field by field. writeToParcel and the Parcel constructor must list the twelve
 * fields in the same order. CREATOR lets Parcel rebuild single instances and arrays.
 */
package com.zaldator.m18core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DMSData implements Parcelable {

    public String lastModifyUser;
    public String extension;
    /**
     * Kept as a string, not a boolean, and no value is checked or converted.
     */
    public String needPassword;
    public String lastModifyUid;
    /**
     * Stored as an int, so its range ends at Integer.MAX_VALUE.
     */
    public int fileSize;
    public String createUser;
    public String id;
    public String title;
    /**
     * Dates are held as plain strings with no parsing or format check.
     */
    public String lastModifyDate;
    public String createUid;
    public String createDate;
    public String tags;

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateUid() {
        return createUid;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getExtension() {
        return extension;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getId() {
        return id;
    }

    public String getLastModifyDate() {
        return lastModifyDate;
    }

    public String getLastModifyUid() {
        return lastModifyUid;
    }

    public String getLastModifyUser() {
        return lastModifyUser;
    }

    public String getNeedPassword() {
        return needPassword;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public void setLastModifyUid(String lastModifyUid) {
        this.lastModifyUid = lastModifyUid;
    }

    public void setLastModifyUser(String lastModifyUser) {
        this.lastModifyUser = lastModifyUser;
    }

    public void setNeedPassword(String needPassword) {
        this.needPassword = needPassword;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is lastModifyUser, extension, needPassword, lastModifyUid, fileSize,
        // createUser, id, title, lastModifyDate, createUid, createDate, tags. A new field must go
        // at the same spot in both this method and the Parcel constructor, or every later read
        // shifts.
        dest.writeString(this.lastModifyUser);
        dest.writeString(this.extension);
        dest.writeString(this.needPassword);
        dest.writeString(this.lastModifyUid);
        // fileSize is the only non-string value: it is written with writeInt and must be read with
        // readInt at the same position.
        dest.writeInt(this.fileSize);
        dest.writeString(this.createUser);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.lastModifyDate);
        dest.writeString(this.createUid);
        dest.writeString(this.createDate);
        dest.writeString(this.tags);
    }

    /**
     * The no-argument constructor leaves every string null and fileSize at 0.
     */
    public DMSData() {
    }

    /**
     * Reads mirror writeToParcel exactly, since a mismatch would put each later value into the
     * wrong field.
     */
    public DMSData(Parcel in) {
        this.lastModifyUser = in.readString();
        this.extension = in.readString();
        this.needPassword = in.readString();
        this.lastModifyUid = in.readString();
        this.fileSize = in.readInt();
        this.createUser = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.lastModifyDate = in.readString();
        this.createUid = in.readString();
        this.createDate = in.readString();
        this.tags = in.readString();
    }

    public static final Parcelable.Creator<DMSData> CREATOR = new Parcelable.Creator<DMSData>() {
        // Parcel calls this when reading a DMSData back to rebuild one instance from the stream.
        @Override
        public DMSData createFromParcel(Parcel source) {
            return new DMSData(source);
        }

        @Override
        public DMSData[] newArray(int size) {
            return new DMSData[size];
        }
    };
}
