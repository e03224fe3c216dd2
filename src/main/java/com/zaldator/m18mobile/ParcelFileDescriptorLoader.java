/*
 * Supplies ContentUriLoader with ParcelFileDescriptor-specific hooks: the data class, how to open
 * a read-only descriptor for a content Uri, and how to close it on release.
 */
package com.zaldator.m18mobile;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ParcelFileDescriptorLoader extends ContentUriLoader<ParcelFileDescriptor> {

    public ParcelFileDescriptorLoader(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @NonNull
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public void releaseDescriptor(ParcelFileDescriptor data) throws IOException {
        data.close();
    }

    @Override
    public ParcelFileDescriptor openFileDescriptor(Uri uri, ContentResolver cr)
            throws FileNotFoundException {
        // The resolver may return null here. That case becomes FileNotFoundException, so callers
        // see one failure type for both null and a missing file.
        AssetFileDescriptor afd = cr.openAssetFileDescriptor(uri, "r");
        if (afd == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }

        // Only the inner ParcelFileDescriptor is returned, so the AssetFileDescriptor's start
        // offset and length are dropped.
        return afd.getParcelFileDescriptor();
    }
}
