/*
 * Implements the memberless BarcodeFormatDao for Room: it keeps the database handed in and,
 * through getRequiredConverters, asks for no type converters.
 */
package com.zaldator.m18mobile;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * What Room's compiler makes of BarcodeFormatDao.
 */
public final class BarcodeFormatDao_Impl implements BarcodeFormatDao {
    private final RoomDatabase __db;

    public BarcodeFormatDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
