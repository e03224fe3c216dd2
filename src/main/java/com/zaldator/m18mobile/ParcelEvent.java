package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.bean.pickinglist.Parcel;

/**
 * A parcel chosen in the parcel lookup; key names the lookup it came from.
 */
public class ParcelEvent {

    public String key;
    public Parcel parcel;

    public ParcelEvent(String key, Parcel parcel) {
        this.key = key;
        this.parcel = parcel;
    }

    public Parcel getParcel() {
        return parcel;
    }
}
