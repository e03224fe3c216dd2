/*
 * Parcelable creator that rebuilds DataBuffer objects from a Parcel and allocates typed DataBuffer
 * arrays, as Android unparcelling requires.
 */
package com.zaldator.m18mobile;

import android.os.Parcel;
import android.os.Parcelable;

import cn.asus.push.DataBuffer;

public final class DataBufferCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DataBuffer(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataBuffer[size];
    }
}
