/*
 * Room DAO implementation for SourceProDao that holds the database it was built with.
 */
package com.zaldator.m18mobile;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * What Room's compiler makes of SourceProDao.
 */
public final class SourceProDao_Impl implements SourceProDao {
    private final RoomDatabase __db;

    public SourceProDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * No type converters are needed, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
