/*
 * Holds the metadata of one DMS document and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel writes all twelve fields in one fixed order, and the Parcel
 * constructor reads them back in that same order when CREATOR rebuilds the object. Dates, ids and
 * needPassword are plain strings, and fileSize is the only int.
 */
package com.zaldator.m18common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DMSData implements Parcelable {
    private String lastModifyUser;
    private String extension;
    private String needPassword;
    private String lastModifyUid;
    private int fileSize;
    private String createUser;
    private String id;
    private String title;
    private String lastModifyDate;
    private String createUid;
    private String createDate;
    private String tags;

    /**
     * Public no-argument constructor for building an instance field by field; every field starts
     * null or 0.
     */
    public DMSData() {
    }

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
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // This order must match the Parcel constructor exactly, because a Parcel holds values by
        // position, not by name. Example: fileSize is fifth, written with writeInt. Moving it
        // after createUser here alone would make the constructor read a string where an int was
        // written, which shifts every later field.
        dest.writeString(lastModifyUser);
        dest.writeString(extension);
        dest.writeString(needPassword);
        dest.writeString(lastModifyUid);
        dest.writeInt(fileSize);
        dest.writeString(createUser);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(lastModifyDate);
        dest.writeString(createUid);
        dest.writeString(createDate);
        dest.writeString(tags);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. writeString and readString carry
     * null strings through, so unset fields stay null.
     */
    public DMSData(Parcel p) {
        lastModifyUser = p.readString();
        extension = p.readString();
        needPassword = p.readString();
        lastModifyUid = p.readString();
        fileSize = p.readInt();
        createUser = p.readString();
        id = p.readString();
        title = p.readString();
        lastModifyDate = p.readString();
        createUid = p.readString();
        createDate = p.readString();
        tags = p.readString();
    }

    /**
     * A Parcelable type needs this public static CREATOR field, and the platform calls
     * createFromParcel on it to rebuild an instance.
     */
    public static final Creator<DMSData> CREATOR = new Creator<DMSData>() {

        @Override
        public DMSData createFromParcel(Parcel p) {
            return new DMSData(p);
        }

        @Override
        public DMSData[] newArray(int i) {
            // Returns an array of the requested size with every slot null.
            return new DMSData[i];
        }
    };
}
