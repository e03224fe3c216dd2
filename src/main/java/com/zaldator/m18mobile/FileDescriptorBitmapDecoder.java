/*
 * Adapts a Downsampler to decode bitmaps from a ParcelFileDescriptor; both decode and handles pass
 * straight through to it. Callers must run on Lollipop or later, as the class annotation requires.
 */
package com.zaldator.m18mobile;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class FileDescriptorBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    public final Downsampler downsampler;

    public FileDescriptorBitmapDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(@NonNull ParcelFileDescriptor source, int width, int height, @NonNull Options options) throws IOException {
        // The requested width, height and options go to the downsampler unchanged, and any
        // IOException propagates to the caller.
        return downsampler.decode(source, width, height, options);
    }

    @Override
    public boolean handles(@NonNull ParcelFileDescriptor source, @NonNull Options options) {
        // The options are not consulted here; only the descriptor is passed to the downsampler's
        // check.
        return downsampler.handles(source);
    }
}
