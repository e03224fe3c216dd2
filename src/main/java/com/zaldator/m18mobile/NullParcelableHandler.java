/*
 * No-op ParcelableProvider: it reports itself inactive, always returns null from createParcelable
 * and clears nothing, so callers must handle a null result.
 */
package com.zaldator.m18mobile;

import android.os.Parcelable;

public class NullParcelableHandler  implements ParcelableProvider {
    @Override
    public Parcelable createParcelable(long id, String coreObjectId, String objectId) {
        return null;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void clear() {

    }
}
