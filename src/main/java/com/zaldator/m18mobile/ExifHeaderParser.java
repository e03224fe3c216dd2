/*
 * A Glide image header parser for API 27 and above that reports only orientation, read from EXIF
 * through ExifInterface. Type detection returns UNKNOWN for both buffers and streams, so another
 * parser has to identify the format.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RequiresApi(27)
public final class ExifHeaderParser implements ImageHeaderParser {
    @Override
    @NonNull
    public ImageType getType(@NonNull ByteBuffer byteBuffer) {
        // Do nothing.
        return ImageType.UNKNOWN;
    }

    @Override
    @NonNull
    public ImageType getType(@NonNull InputStream is) {
        // Do nothing.
        return ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(@NonNull InputStream is, @NonNull ArrayPool byteArrayPool)
            throws IOException {
        // Reading the EXIF data consumes the stream. The byte array pool is not used.
        final ExifInterface exifInterface = new ExifInterface(is);
        // If the tag is missing, the default ORIENTATION_NORMAL is returned, not -1.
        int result = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // ORIENTATION_UNDEFINED is mapped to -1, which is Glide's value for an unknown
        // orientation.
        return result != ExifInterface.ORIENTATION_UNDEFINED ?
                result :
                -1;
    }
}
