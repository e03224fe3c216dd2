package com.zaldator.m18mobile;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

/**
 * Caches directory paths in a static map under keys 1, 2 and 3, and getPath2 fills the cache on a
 * miss. fillPathCache fills only when ActivityHelper.isContextFinishing(context) returns true;
 * otherwise nothing is cached and getPath2 returns null. Each key falls back to the app cache
 * directory when its external files directory is null or does not exist. Any other key always
 * returns null, and clearPathCache forces a refill on the next lookup.
 */
public final class StoragePathCache {
    public static final HashMap<Integer, String> pathCache = new HashMap<>();

    public static void clearPathCache() {
        pathCache.clear();
    }

    public static String getPath2(Context context, int str) {
        String path = pathCache.get(str);
        if (path == null) {
            fillPathCache(context);
            path = pathCache.get(str);
        }
        return path;
    }

    public static void fillPathCache(Context context) {
        if (ActivityHelper.isContextFinishing(context)) {
            if (pathCache.get(1) == null) {
                File dir = context.getExternalFilesDir("Pictures");
                // An existing entry is kept, so only keys that are still missing get filled.
                String path = dir != null && dir.exists() ? dir.getPath() : context.getCacheDir().getPath();
                pathCache.put(1, path);
            }
            if (pathCache.get(2) == null) {
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                String path = dir != null && dir.exists() ? dir.getPath() : context.getCacheDir().getPath();
                pathCache.put(2, path);
            }
            if (pathCache.get(3) == null) {
                File dir = context.getExternalFilesDir("Music");
                String path = dir != null && dir.exists() ? dir.getPath() : context.getCacheDir().getPath();
                pathCache.put(3, path);
            }
        }
    }
}
