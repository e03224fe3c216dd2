/*
 * Thin layer over SQLiteOpenHelper: writes go to the writable database and queries to the readable
 * one. The schema version given to the constructor decides when the subclass's onCreate or
 * onUpgrade runs.
 */
package com.zaldator.m18mobile;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite database of a content provider (com.telvorio.content.base.BaseContentProvider): the
 * provider's insert / bulkInsert / update / delete / query run here. Subclasses create the tables.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {

    /** The app version the database was opened by. */
    public final String versionName;

    /**
     * version is the schema version SQLiteOpenHelper compares with the stored one. versionName is
     * kept apart from it and takes no part in upgrades.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, String versionName, int version) {
        super(context, name, factory, version);
        this.versionName = versionName;
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        // Returns the new row id, or -1 when the insert fails.
        return getWritableDatabase().insert(table, nullColumnHack, values);
    }

    /** Inserts all rows in one transaction; returns how many were inserted. */
    public int bulkInsert(String table, String nullColumnHack, ContentValues[] values) {
        SQLiteDatabase db = getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (ContentValues v : values) {
                // A row whose insert returns -1 is skipped and not counted, and the batch goes on:
                // 5 rows with one rejected returns 4 and commits those 4. An exception instead
                // reaches endTransaction without setTransactionSuccessful, so every row is rolled
                // back.
                if (db.insert(table, nullColumnHack, v) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    public int update(String table, ContentValues values, String selection, String[] selectionArgs) {
        return getWritableDatabase().update(table, values, selection, selectionArgs);
    }

    public int delete(String table, String selection, String[] selectionArgs) {
        return getWritableDatabase().delete(table, selection, selectionArgs);
    }

    public Cursor query(QueryParams params, String[] projection, String[] selectionArgs) {
        // The caller owns the returned cursor and must close it.
        return getReadableDatabase().query(params.getTables(), projection, params.getSelection(), selectionArgs,
                params.getGroupBy(), params.getHaving(), params.getOrderBy(), params.getLimit());
    }
}
