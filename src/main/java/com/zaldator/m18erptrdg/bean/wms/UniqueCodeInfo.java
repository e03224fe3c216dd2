/*
 * Holds a unique code with its quantity, dual quantity and an integer QR-code flag; it can be
 * parcelled between components and prints itself as a comma-separated string.
 */
package com.zaldator.m18erptrdg.bean.wms;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class UniqueCodeInfo implements Parcelable {

    private String uniqueCode;

    private double qty = 0d;

    private double dualQty = 0d;

    /**
     * An int rather than a boolean; it starts at 0 and is parcelled with writeInt.
     */
    private int isQrCode = 0;

    public double getDualQty() {
        return dualQty;
    }

    public int getIsQrCode() {
        return isQrCode;
    }

    public double getQty() {
        return qty;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setDualQty(double dualQty) {
        this.dualQty = dualQty;
    }

    public void setIsQrCode(int isQrCode) {
        this.isQrCode = isQrCode;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    /**
     * Joins uniqueCode, qty and dualQty with commas and leaves out isQrCode; code A1 with qty 2
     * and dualQty 0 prints A1,2.0,0.0, and an unset code prints as null.
     */
    @NonNull
    @Override
    public String toString() {
        return uniqueCode + "," + qty + "," + dualQty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order uniqueCode, qty, dualQty, isQrCode must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.uniqueCode);
        parcel.writeDouble(this.qty);
        parcel.writeDouble(this.dualQty);
        parcel.writeInt(this.isQrCode);
    }

    public UniqueCodeInfo() {
    }

    public UniqueCodeInfo(Parcel in) {
        this.uniqueCode = in.readString();
        this.qty = in.readDouble();
        this.dualQty = in.readDouble();
        this.isQrCode = in.readInt();
    }

    public static final Parcelable.Creator<UniqueCodeInfo> CREATOR = new Parcelable.Creator<UniqueCodeInfo>() {
        @Override
        public UniqueCodeInfo createFromParcel(Parcel source) {
            return new UniqueCodeInfo(source);
        }

        @Override
        public UniqueCodeInfo[] newArray(int size) {
            return new UniqueCodeInfo[size];
        }
    };
}
