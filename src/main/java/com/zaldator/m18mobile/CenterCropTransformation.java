/*
 * Bitmap transformation that center-crops to the requested output size by delegating to
 * BitmapCropper, with all instances interchangeable.
 */
package com.zaldator.m18mobile;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CenterCropTransformation extends BitmapTransformation {
    /**
     * Fixed bytes fed to the cache digest, so every instance produces the same cache key.
     */
    public static final byte[] centerCropKey = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CacheKey.UTF_8);

    public CenterCropTransformation() {
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        messageDigest.update(centerCropKey);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapCropper.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, matching the constant hashCode and the shared digest bytes.
        return o instanceof CenterCropTransformation;
    }

    @Override
    public int hashCode() {
        return -599754482;
    }
}
