/*
 * Resizes a bitmap to fit inside the requested output size by delegating to
 * BitmapCropper.fitCenter. Every instance writes the same fixed bytes into the disk cache key, so
 * all instances share one cache identity.
 */
package com.zaldator.m18mobile;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class FitCenterTransform extends BitmapTransformation {
  public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(
      CacheKey.UTF_8);

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override
  public Bitmap transform(
      @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    return BitmapCropper.fitCenter(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    // Any two instances are interchangeable, which matches the constant hash code and the fixed
    // cache key bytes.
    return o instanceof FitCenterTransform;
  }

  @Override
  public int hashCode() {
    return 1572326941;
  }
}
