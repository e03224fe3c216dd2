/*
 * Decodes android.resource URIs to Bitmaps in two steps: DrawableUriDecoder loads the Drawable,
 * then DrawableToBitmapConverter converts it at the requested width and height using bitmapPool.
 */
package com.zaldator.m18mobile;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ResourceUriDecoder implements ResourceDecoder<Uri, Bitmap> {
    public final BitmapPool bitmapPool;
    public final DrawableUriDecoder resourceLoader;

    public ResourceUriDecoder(DrawableUriDecoder resourceLoader, BitmapPool bitmapPool) {
        this.resourceLoader = resourceLoader;
        this.bitmapPool = bitmapPool;
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(@NonNull Uri source, int width, int height, @NonNull Options options) {
        Resource<Drawable> drawableResource = resourceLoader.decode(source, width, height, options);
        // A failed drawable decode is passed on as a null result rather than an exception.
        if (drawableResource == null) {
            return null;
        }
        Drawable drawable = drawableResource.get();
        return DrawableToBitmapConverter.convert(bitmapPool, drawable, width, height);
    }

    @Override
    public boolean handles(@NonNull Uri source, @NonNull Options options) {
        // Only the android.resource scheme is accepted, so content: or file: URIs return false.
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(source.getScheme());
    }
}
