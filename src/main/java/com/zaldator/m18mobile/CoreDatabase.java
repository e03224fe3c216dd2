/*
 * Core database built on BaseDatabase from the context, the preferences name derived from it, and
 * m18core.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import androidx.annotation.NonNull;

public class CoreDatabase extends BaseDatabase {

    public CoreDatabase(@NonNull Context context) {
        super(context, PreferenceHelper.getPreferencesName(context), "m18core");
    }

    /**
     * An empty anonymous DatabaseMigration constructed with 1 and 2.
     */
    public static DatabaseMigration migration = new DatabaseMigration(1, 2) {};

}
