/*
 * Wraps a Bitmap resource into a BitmapDrawable resource, pairing it with the Resources passed
 * through rc4.d and kept from construction.
 */
package com.zaldator.m18mobile;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Transcoder that converts {@link Bitmap}s into {@link BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements yq4<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = rc4.d(resources);
    }

    @Nullable
    @Override
    public lq4<BitmapDrawable> a(@NonNull lq4<Bitmap> resource, @NonNull ct3 options) {
        // The options argument is not read, so the result depends only on the stored resources and
        // the given resource.
        return f42.d(resources, resource);
    }
}
