package com.zaldator.m18mobile;

/** Columns of the shared preferences table (M18PreferencesProvider): id, key, value type, encrypted value. */
public final class ColumnNames {
    private ColumnNames() {
    }

    public static final String ID = "_id";
    public static final String KEY = "key";
    public static final String TYPE = "type";
    public static final String VALUE = "value";

    public static final String[] PROJECTION = {ID, KEY, TYPE, VALUE};
}
