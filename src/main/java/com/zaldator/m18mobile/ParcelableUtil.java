package com.zaldator.m18mobile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helpers.
 */
public final class ParcelableUtil {
    private ParcelableUtil() {
    }

    /**
     * A deep copy of source made by writing it to a parcel and reading it back through creator;
     * creator may read it as another class that writes the same fields.
     */
    public static <T extends Parcelable> T copy(Parcelable source, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            source.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Reads an object written to parcel bytes (Parcel.marshall) back through creator; null bytes
     * give null.
     */
    public static <T extends Parcelable> T unmarshall(byte[] bytes, Parcelable.Creator<T> creator) {
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
