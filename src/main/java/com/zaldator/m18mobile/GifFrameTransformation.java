/*
 * Applies a bitmap transformation to animated image data by running it on the first frame only.
 * The frame is wrapped in a pooled BitmapResource and transformed. The transformation and its
 * resulting bitmap are then stored on the ByteBufferHolder, and the original resource is returned.
 * Equality, hash and disk cache key all come from the wrapped transformation, so wrappers around
 * equal transformations give the same cache key.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

public class GifFrameTransformation implements ResourceTransformation<ByteBufferHolder> {
    public final ResourceTransformation<Bitmap> transformation;

    public GifFrameTransformation(ResourceTransformation<Bitmap> transformation){
        this.transformation = Preconditions2.checkNotNull(transformation);
    }

    @NonNull
    @Override
    public Resource<ByteBufferHolder> transform(@NonNull Context context, @NonNull Resource<ByteBufferHolder> resource, int outWidth, int outHeight) {
        ByteBufferHolder gifState = resource.get();
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap firstFrame = gifState.getFirstFrame();
        Resource<Bitmap> bitmapResource = new BitmapResource(firstFrame, pool);;
        Resource<Bitmap> transformed = transformation.transform(context, bitmapResource, outWidth, outHeight);
        // The wrapper goes back to the pool only when the transformation returned a different
        // resource; recycling a resource that was returned unchanged would free the bitmap that is
        // stored just below.
        if(!bitmapResource.equals(transformed)){
            bitmapResource.recycle();
        }
        Bitmap transformedFrame = transformed.get();
        gifState.setFrameTransformation(transformation, transformedFrame);
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        transformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifFrameTransformation) {
            GifFrameTransformation other = (GifFrameTransformation) o;
            return transformation.equals(other.transformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformation.hashCode();
    }
}
