/*
 * Extends WmsLookupResult with a barcode string. Its parcel form is everything the parent writes
 * followed by barCode. CREATOR rebuilds an instance through the Parcel constructor, which reads in
 * that same order.
 */
package com.zaldator.m18erptrdg.bean.wms;

import android.os.Parcel;
import android.os.Parcelable;

public class WmsProLookupResult extends WmsLookupResult {

    private String barCode;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public WmsProLookupResult() {
        super();
    }

    /**
     * Sets only the barcode; the inherited hid and beId stay 0.
     */
    public WmsProLookupResult(String barCode) {
        super();
        this.barCode = barCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.barCode);
    }

    /**
     * super(in) must consume the parent's fields before barCode is read, because the string sits
     * last in the parcel.
     */
    public WmsProLookupResult(Parcel in) {
        super(in);
        this.barCode = in.readString();
    }

    public static final Parcelable.Creator<WmsProLookupResult> CREATOR = new Parcelable.Creator<WmsProLookupResult>() {
        @Override
        public WmsProLookupResult createFromParcel(Parcel source) {
            return new WmsProLookupResult(source);
        }

        @Override
        public WmsProLookupResult[] newArray(int size) {
            return new WmsProLookupResult[size];
        }
    };
}
