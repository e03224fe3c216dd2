/*
 * Cache key that pairs a context-derived CacheKey with the night-mode bits of the current
 * configuration, so entries made in light and dark mode differ. equals, hashCode and the digest
 * all cover both parts.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeKey implements CacheKey {
    public final int uiMode;
    public final CacheKey key;

    public UiModeKey(int uiMode, CacheKey key) {
        this.uiMode = uiMode;
        this.key = key;
    }

    @NonNull
    public static CacheKey create(@NonNull Context context) {
        CacheKey key = ContextKeys.obtain(context);
        // Masking keeps only the night-mode bits, so other uiMode flags such as the device type do
        // not split the cache.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeKey(uiMode, key);
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        key.updateDigest(messageDigest);

        // The mode is written as four big-endian bytes after the wrapped key's digest, so the same
        // key under different modes produces different digests.
        messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeKey) {
            UiModeKey uiModeKey = (UiModeKey) o;
            return uiMode == uiModeKey.uiMode
                    && key.equals(uiModeKey.key);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return HashUtil.hash(key, uiMode);
    }
}
