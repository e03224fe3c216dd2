/*
 * Keeps a Context and a Storage built from a name; the constructor obtains the Storage through
 * createStorage, which subclasses can override.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import androidx.annotation.NonNull;

public class StorageManager {

    @NonNull
    public Context context;

    @NonNull
    public Storage storage;

    public StorageManager(@NonNull Context context, @NonNull String storageName) {
        this.context = context;
        storage = createStorage(storageName);
    }

    public Storage createStorage(String storageName) {
        return new Storage(storageName);
    }

}
