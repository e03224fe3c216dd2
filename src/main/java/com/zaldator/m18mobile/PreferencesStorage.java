package com.zaldator.m18mobile;

import android.content.UriMatcher;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Uri resolver of a content provider (com.telvorio.content.base): a UriMatcher over the provider's
 * authority that subclasses fill in onCreate, and the table / query parameters of each request uri.
 */
public abstract class PreferencesStorage {

    public final String authority;
    public final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    public PreferencesStorage(@NonNull String authority) {
        this.authority = authority;
        onCreate();
    }

    /** Adds the uris the provider serves to uriMatcher. */
    public void onCreate() {
    }

    /** The table and selection of a uri; throws IllegalArgumentException for a uri not served. */
    public abstract QueryParams query(@NonNull Uri uri, String selection, String[] selectionArgs);

    public String getType(@NonNull Uri uri) {
        return null;
    }

    public String getTableName(@NonNull Uri uri) {
        return query(uri, null, null).getTable();
    }

    public QueryParams getQueryParams(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return query(uri, selection, selectionArgs);
    }
}
