/*
 * Supplies a database Cursor for a given content Uri.
 */
package com.zaldator.m18mobile;

import android.database.Cursor;
import android.net.Uri;

public interface CursorQuery {
    Cursor queryCursor(Uri uri);
}
