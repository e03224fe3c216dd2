/*
 * Places a DiskLruCacheBase under the app cache directory, in the named subdirectory, or in the
 * directory itself when the name is null; the one-argument constructor uses 262144000 bytes (250
 * MiB).
 */
package com.zaldator.m18mobile;

import android.content.Context;

import java.io.File;

public final class ImageDiskCache extends DiskLruCacheBase {
    public ImageDiskCache(final Context context) {
        this(context, "image_manager_disk_cache", 262144000L);
    }

    public ImageDiskCache(final Context context, final String diskCacheDirectoryName, final long maxSize) {
        super(new CacheDirProvider() {
            @Override
            public File getDirectory() {
                File file = context.getCacheDir();
                // A null cache directory is passed on as null.
                if (file == null) {
                    return null;
                } else if (diskCacheDirectoryName != null) {
                    return new File(file, diskCacheDirectoryName);
                } else {
                    return file;
                }
            }
        }, maxSize);
    }
}
