/*
 * Provides a content provider base that maps each URI to a table through a resolver and runs
 * inserts, updates, deletes and queries on a database helper backed by Android's own
 * SQLiteDatabase. Subclasses supply the resolver and the helper through the two factory methods,
 * and onCreate must run before anything else because every other method reads the fields it sets.
 * applyBatch wraps all operations in a single transaction and then notifies each distinct URI
 * once. Other operations log their arguments and pass straight through to the helper, using the
 * table name the resolver gives for the URI.
 */
package com.telvorio.content.base;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldator.m18mobile.QueryParams;
import com.zaldator.m18mobile.DatabaseHelper;
import com.zaldator.m18mobile.PreferencesStorage;
import com.zaldator.m18mobile.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public abstract class BaseContentProvider extends ContentProvider {

    /**
     * Fixed to this class, so subclasses log under the same tag.
     */
    public static final String logTag = BaseContentProvider.class.getSimpleName();

    public PreferencesStorage uriResolver;

    /**
     * Set in onCreate from createDatabase; every read and write, including batches, goes through
     * it.
     */
    public DatabaseHelper database;

    public Context context;

    public abstract PreferencesStorage createUriResolver();

    public abstract DatabaseHelper createDatabase();

    @Override
    public boolean onCreate() {
        // Storing the context before calling the factories lets them use it while building the
        // resolver and helper.
        context = this.getContext();
        uriResolver = createUriResolver();
        database = createDatabase();
        return false;
    }

    @Override
    @NonNull
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // URIs are gathered before the transaction starts, and the set keeps each one once, so
        // repeated operations on one URI notify observers only once.
        HashSet<Uri> uris = new HashSet<>(operations.size());
        for(ContentProviderOperation operation : operations) {
            uris.add(operation.getUri());
        }

        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        ContentProviderResult[] results;
        try {
            results = new ContentProviderResult[operations.size()];
            int i = 0;
            for (ContentProviderOperation operation : operations) {
                // Each operation gets the results filled so far and its own index, so it can use
                // the outcomes of earlier operations in the batch.
                results[i] = operation.apply(this, results, i);
                if (operation.isYieldAllowed()) {
                    // Where an operation allows yielding, other threads may briefly use the
                    // database before the transaction resumes.
                    db.yieldIfContendedSafely();
                }
                i++;
            }
            db.setTransactionSuccessful();

            // Notifications are sent only after every operation has applied without throwing.
            for(Uri uri : uris) {
                context.getContentResolver().notifyChange(uri, null);
            }
        }
        finally {
            // Ending without a successful mark, for example after an operation threw, drops the
            // whole batch and sends no notifications.
            db.endTransaction();
        }

        return results;
    }

    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        Logger.log(logTag, "bulkInsert uri=" + uri + " values.length=" + values.length);
        String table = uriResolver.getTableName(uri);
        return database.bulkInsert(table, null, values);
    }

    /**
     * Example: {"name", "_id"} with table "items" and idColumn "_id" becomes {"name", "items._id
     * AS _id"}, keeping the _id column name while naming the table. A null projection returns
     * null.
     */
    public final String[] qualifyIdColumn(String[] projection, String table, String idColumn) {
        if (projection == null)
            return null;

        String[] _projection = new String[projection.length];

        for (int i = 0; i < projection.length; i++) {
            if (projection[i].equals(idColumn)) {
                _projection[i] = table + "." + idColumn + " AS _id";
            } else {
                _projection[i] = projection[i];
            }
        }
        return _projection;
    }


    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // Adds nothing to the inherited behaviour; every method and argument goes straight to the
        // superclass.
        return super.call(method, arg, extras);
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        Logger.log(logTag, "delete uri=" + uri + " selection=" + selection + " selectionArgs=" + Arrays.toString(selectionArgs));
        String table = uriResolver.getTableName(uri);
        return database.delete(table, selection, selectionArgs);
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return uriResolver.getType(uri);
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        Logger.log(logTag, "insert uri=" + uri + " values=" + values);
        String table = uriResolver.getTableName(uri);
        long lastId = database.insert(table, null, values);

        // -1 means the row was not inserted
        if(lastId == -1) return null;

        return uri.buildUpon().appendEncodedPath(String.valueOf(lastId)).build();
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Table, id column, group by, having and limit come from the resolver's reading of the
        // URI; the order is the caller's sort order.
        QueryParams params = uriResolver.getQueryParams(uri, selection, selectionArgs);
        // The caller's sort order is set on the resolved parameters after the resolver has built
        // them.
        params.setOrderBy(sortOrder);

        Logger.log(logTag, "query uri=" + uri + " selection=" + selection + " selectionArgs=" +
                Arrays.toString(selectionArgs) + " sortOrder=" + sortOrder + " groupBy=" +
                params.getGroupBy() + " having=" + params.getHaving() + " limit=" + params.getLimit());

        // Qualifies the id column with the resolved table before the helper runs the query.
        String[] _projection = qualifyIdColumn(projection, params.getTable(), params.getIdColumn());
        return database.query(params, _projection, selectionArgs);
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Logger.log(logTag, "update uri=" + uri + " values=" + values + " selection=" + selection + " selectionArgs=" + Arrays.toString(selectionArgs));
        // The resolver picks the table, while the filter and its arguments pass to the helper
        // exactly as the caller gave them.
        String table = uriResolver.getTableName(uri);
        return database.update(table, values, selection, selectionArgs);
    }

}
