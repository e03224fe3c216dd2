/*
 * Provides a content provider base that maps each URI to a table through a resolver and runs
 * inserts, updates, deletes and queries on a database helper backed by WCDB's SQLiteDatabase.
 * Subclasses supply both objects, and onCreate stores them with the context, so every other method
 * depends on onCreate having run first. A batch runs inside one database transaction and sends one
 * change notification per distinct URI once all of its operations succeed. Each single operation
 * logs its arguments, asks the resolver for the table and delegates to the helper.
 */
package com.telvorio.content.base;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.zaldator.m18mobile.QueryParams;
import com.zaldator.m18mobile.BaseDbHelper;
import com.zaldator.m18mobile.PreferencesStorage;
import com.zaldator.m18mobile.Logger;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public abstract class BaseCipherContentProvider extends ContentProvider {

    /**
     * Fixed to this class, so subclasses log under the same tag.
     */
    public static final String logTag = BaseCipherContentProvider.class.getSimpleName();

    /**
     * Set in onCreate; turns URIs into table names, MIME types and query parameters.
     */
    public PreferencesStorage uriResolver;

    public BaseDbHelper database;

    public Context context;

    public abstract PreferencesStorage createUriResolver();

    public abstract BaseDbHelper createDatabase();

    @Override
    public boolean onCreate() {
        // The context is stored first, so createUriResolver and createDatabase can already use it.
        context = this.getContext();
        uriResolver = createUriResolver();
        database = createDatabase();
        return false;
    }

    @Override
    @NonNull
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // The set drops duplicate URIs, so a batch of ten inserts into one URI sends a single
        // notification.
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
                // Passing results and the index lets an operation use the results of earlier
                // operations in the same batch.
                results[i] = operation.apply(this, results, i);
                if (operation.isYieldAllowed()) {
                    // Lets other threads reach the database between operations where the batch
                    // allows it; the transaction carries on afterwards.
                    db.yieldIfContendedSafely();
                }
                i++;
            }
            db.setTransactionSuccessful();

            for(Uri uri : uris) {
                context.getContentResolver().notifyChange(uri, null);
            }
        }
        finally {
            // If setTransactionSuccessful was never reached, for example because an operation
            // threw, ending the transaction drops the batch's changes and no notifications are
            // sent.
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
     * Example: projection {"_id", "name"}, table "items" and idColumn "_id" give {"items._id AS
     * _id", "name"}. Only exact matches are rewritten, and a null projection stays null.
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
        // The resolver supplies the table, id column, group by, having and limit from the URI, and
        // the caller's sortOrder is set on top of them.
        QueryParams params = uriResolver.getQueryParams(uri, selection, selectionArgs);
        params.setOrderBy(sortOrder);

        Logger.log(logTag, "query uri=" + uri + " selection=" + selection + " selectionArgs=" +
                Arrays.toString(selectionArgs) + " sortOrder=" + sortOrder + " groupBy=" +
                params.getGroupBy() + " having=" + params.getHaving() + " limit=" + params.getLimit());

        // Only the id column in the caller's projection is rewritten before the helper runs the
        // query with the resolved parameters.
        String[] _projection = qualifyIdColumn(projection, params.getTable(), params.getIdColumn());
        return database.query(params, _projection, selectionArgs);
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Logger.log(logTag, "update uri=" + uri + " values=" + values + " selection=" + selection + " selectionArgs=" + Arrays.toString(selectionArgs));
        String table = uriResolver.getTableName(uri);
        return database.update(table, values, selection, selectionArgs);
    }
}
