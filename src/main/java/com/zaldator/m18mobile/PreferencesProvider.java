/*
 * Adds the preferences/cryptic paths to a preferences content provider and turns a matched URI
 * into QueryParams for the preferences table. query maps match codes 0 to 3 to that table and, for
 * codes 1 and 3, ANDs the row id from the last path segment onto the caller's selection. Any other
 * code throws IllegalArgumentException. getType answers the two added codes itself and leaves the
 * rest to the parent.
 */
package com.zaldator.m18mobile;

import android.net.Uri;

import androidx.annotation.NonNull;

public class PreferencesProvider extends PreferencesStorage {

    public PreferencesProvider(@NonNull String authority) {
        super(authority);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // With UriMatcher, # matches only a numeric segment, so a URI matched as code 3 ends in a
        // row id.
        uriMatcher.addURI(authority, "preferences/cryptic", 2);
        uriMatcher.addURI(authority, "preferences/cryptic/#", 3);
    }

    @Override
    public QueryParams query(@NonNull Uri uri, String selection,
                             String[] selectionArgs) {
        QueryParams qp = new QueryParams();
        int code = uriMatcher.match(uri);
        switch (code) {
            case 0:
                // fall through
            case 1:
                // fall through
            case 2:
                // fall through
            case 3: {
                qp.setTable("preferences");
                qp.setIdColumn("_id");
                qp.setTables("preferences");
                qp.setQualifiedIdColumn("preferences._id");

                String id = null;
                if (code == 1 || code == 3) {
                    String segment = uri.getLastPathSegment();
                    if (segment != null) {
                        // Parsing and re-printing lets only a valid long into the clause. Segment
                        // "7" with selection "key=?" gives "preferences._id=7 and (key=?)", and a
                        // non-numeric segment throws NumberFormatException.
                        id = Long.toString(Long.parseLong(segment));
                    }
                }
                if (id != null) {
                    if (selection != null) {
                        // add id to the where!
                        qp.setSelection(qp.getTable() + "." + qp.getIdColumn()
                                + "=" + id + " and (" + selection + ")");
                    } else {
                        // adjust where clause
                        qp.setSelection(qp.getTable() + "." + qp.getIdColumn()
                                + "=" + id);
                    }
                } else {
                    qp.setSelection(selection);
                }

                break;
            }
            default: {
                throw new IllegalArgumentException("The uri '" + uri
                        + "' is not supported by this ContentProvider");
            }
        }
        return qp;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        int nMatchType = uriMatcher.match(uri);
        switch (nMatchType) {
            case 2:
                return "vnd.android.cursor.dir/preferences";
            case 3:
                return "vnd.android.cursor.item/preferences";
            default:
                return super.getType(uri);
        }
    }

    // ----------------------------------------
    // Custom methods of this ContentProvider
    // ----------------------------------------

    public String getPublicKey(@NonNull Uri uri) {
        // Returns the PUBLIC_KEY query parameter, or null when the URI lacks it.
        final String P_KEY = "PUBLIC_KEY";
        return uri.getQueryParameter(P_KEY);
    }

    public int getMatchCode(@NonNull Uri uri) {
        return uriMatcher.match(uri);
    }
}
