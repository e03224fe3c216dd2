/*
 * Abstract base for parcelable payroll records that share a source file name and a file data id.
 * Subclasses must call super.writeToParcel first, and super(in) first in their Parcel
 * constructors. These two fields sit at the start of the Parcel, the string before the long.
 */
package com.zaldator.m18payessp.model;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Payroll implements Parcelable {

    private long fileDataId;
    private String fileName;

    public Payroll() {
    }

    public long getFileDataId() {
        return fileDataId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileDataId(long fileDataId) {
        this.fileDataId = fileDataId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileName);
        dest.writeLong(this.fileDataId);
    }

    public Payroll(Parcel in) {
        this.fileName = in.readString();
        this.fileDataId = in.readLong();
    }

}
