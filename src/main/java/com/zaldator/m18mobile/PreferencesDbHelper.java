/*
 * Opens the SQLite file M18ContentPreferences.db through DatabaseHelper. On first use it creates
 * one table with an autoincrement id and text key, type and value columns. A new CacheStore is
 * made for each helper, and appContext keeps the Context passed in.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class PreferencesDbHelper extends DatabaseHelper {

    public static final String TAG = PreferencesDbHelper.class.getSimpleName();
    public final Context appContext;
    public final CacheStore cacheStore;

    public PreferencesDbHelper(Context context, String versionName) {
        super(context, "M18ContentPreferences.db", null, versionName, 1);
        this.appContext = context;
        this.cacheStore = new CacheStore();
    }

    /** The one table the provider serves (PreferencesProvider: "preferences"), columns as ColumnNames. */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE preferences (" + ColumnNames.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ColumnNames.KEY + " TEXT, " + ColumnNames.TYPE + " TEXT, " + ColumnNames.VALUE + " TEXT)");
    }

    /**
     * Makes no changes, so an existing table is kept exactly as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
