/*
 * Applies a Bitmap transformation to a Drawable for Glide. transform converts the drawable to a
 * bitmap resource through Glide's bitmap pool and runs the wrapped transformation on it. A changed
 * result is wrapped back into a lazy BitmapDrawable resource. When the drawable can't be
 * converted, requireBitmap decides between throwing and passing the input through. The disk cache
 * key, equals and hashCode all delegate to the wrapped transformation, so requireBitmap affects
 * neither caching nor equality.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class DrawableTransformation implements Transformation<Drawable> {
  public final Transformation<Bitmap> bitmapTransformation;
  public final boolean requireBitmap;

  public DrawableTransformation(Transformation<Bitmap> bitmapTransformation, boolean requireBitmap) {
    this.bitmapTransformation = bitmapTransformation;
    this.requireBitmap = requireBitmap;
  }

  @NonNull
  @Override
  public Resource<Drawable> transform(@NonNull Context context, @NonNull Resource<Drawable> resource,
      int outWidth, int outHeight) {
    BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
    Drawable drawable = resource.get();
    Resource<Bitmap> bitmapResource = DrawableToBitmapConverter.convert(bitmapPool, drawable, outWidth, outHeight);
    if (bitmapResource != null) {
      Resource<Bitmap> transformed = bitmapTransformation.transform(context, bitmapResource, outWidth, outHeight);
      // If the transformation returns the same resource it was given, nothing changed; the
      // intermediate bitmap goes back to the pool and the original drawable resource is returned.
      if (!transformed.equals(bitmapResource)) {
        return toDrawable(context, transformed);
      } else {
        transformed.recycle();
        return resource;
      }
    } else {
      // A null conversion means the drawable has no bitmap form at this size; with requireBitmap
      // false the drawable passes through untransformed.
      if (requireBitmap) {
        throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
      } else {
        return resource;
      }
    }
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    bitmapTransformation.updateDiskCacheKey(messageDigest);
  }

  public final Resource<Drawable> toDrawable(Context context, Resource<Bitmap> bitmapResource) {
    return (Resource) LazyBitmapDrawableResource.obtain(context.getResources(), bitmapResource);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof DrawableTransformation) {
      DrawableTransformation other = (DrawableTransformation) o;
      // requireBitmap is not compared, so instances differing only in that flag are equal.
      return bitmapTransformation.equals(other.bitmapTransformation);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return bitmapTransformation.hashCode();
  }

  public Transformation<BitmapDrawable> asBitmapDrawable() {
    // Returns this same instance under the narrower type through an unchecked cast; this works
    // because every BitmapDrawable is a Drawable.
    return (Transformation) this;
  }
}
