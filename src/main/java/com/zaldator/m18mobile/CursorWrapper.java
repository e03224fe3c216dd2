/*
 * Typed reads of the id, key, type and value columns of whichever row the wrapped cursor points
 * at.
 */
package com.zaldator.m18mobile;

import android.database.Cursor;

/** Reads the shared preferences columns (ColumnNames) of the current row. */
public class CursorWrapper extends android.database.CursorWrapper {

    public CursorWrapper(Cursor cursor) {
        super(cursor);
    }

    public long getId() {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the column,
        // rather than reading index -1.
        return getLong(getColumnIndexOrThrow(ColumnNames.ID));
    }

    public String getKey() {
        return getString(getColumnIndexOrThrow(ColumnNames.KEY));
    }

    public String getType() {
        return getString(getColumnIndexOrThrow(ColumnNames.TYPE));
    }

    public String getValue() {
        return getString(getColumnIndexOrThrow(ColumnNames.VALUE));
    }
}
