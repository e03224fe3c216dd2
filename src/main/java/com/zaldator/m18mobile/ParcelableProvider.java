/*
 * Creates Parcelables from an id, encoded string and tag.
 */
package com.zaldator.m18mobile;

import android.os.Parcelable;

public interface ParcelableProvider {

    boolean isActive();

    Parcelable createParcelable(long instanceId, String encoded, String tag);

    void clear();
}
