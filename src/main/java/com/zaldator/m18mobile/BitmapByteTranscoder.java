/*
 * Turns a bitmap resource into its compressed bytes for the transcoder pipeline, using JPEG at
 * quality 100 unless another format and quality are given.
 */
package com.zaldator.m18mobile;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

public class BitmapByteTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapByteTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapByteTranscoder(@NonNull Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        // Compression writes into an in-memory buffer; the source resource is recycled only after
        // its bitmap has been compressed, so its pixels are still valid when they are read.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        toTranscode.get().compress(format, quality, os);
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
