/*
 * Room database at schema version 8 over the barcode_format, wms_group and source_pro tables. Each
 * Migration upgrades the schema by exactly one version using raw SQL. getMigrations lists all
 * seven, so a database at any version from 1 to 7 can be brought to 8 by running the steps in
 * turn. The abstract DAO getters are implemented by the concrete subclass OfflineDatabase_Impl.
 */
package com.zaldator.m18erptrdg.db.wms.offline;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zaldator.m18erptrdg.bean.wms.BarcodeFormat;
import com.zaldator.m18erptrdg.bean.wms.SourceIdProId;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18mobile.BarcodeFormatDao;
import com.zaldator.m18mobile.BaseConverters;
import com.zaldator.m18mobile.OfflineConverters;
import com.zaldator.m18mobile.SourceProDao;
import com.zaldator.m18mobile.WmsGroupDao;

/**
 * Raising version here needs a new Migration from the previous version, added to getMigrations;
 * otherwise an existing version 8 database has no upgrade path.
 */
@Database(entities = {BarcodeFormat.class, WmsGroup.class, SourceIdProId.class}, version = 8)
@TypeConverters({BaseConverters.class, OfflineConverters.class})
public abstract class OfflineDatabase extends RoomDatabase {
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            // Added TEXT columns are nullable, so existing rows simply get NULL and no default is
            // needed.
            supportSQLiteDatabase.execSQL("ALTER TABLE `barcode_format` ADD COLUMN `input_fields` TEXT");
        }
    };
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE `barcode_format` ADD COLUMN `pro_field` TEXT");
            supportSQLiteDatabase.execSQL("ALTER TABLE `barcode_format` ADD COLUMN `qty_field` TEXT");
            supportSQLiteDatabase.execSQL("ALTER TABLE `barcode_format` ADD COLUMN `unit_field` TEXT");
        }
    };
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE `barcode_format` ADD COLUMN `input_method` TEXT");
            supportSQLiteDatabase.execSQL("ALTER TABLE `barcode_format` ADD COLUMN `barcode_field` TEXT");
        }
    };
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE `barcode_format` ADD COLUMN `basic_fields` TEXT");
        }
    };
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE `wms_group` ADD COLUMN `basic_fields_data` TEXT");
            // basic_key is NOT NULL, which SQLite accepts on ADD COLUMN only with a non-null
            // default. Existing rows therefore get 0.
            supportSQLiteDatabase.execSQL("ALTER TABLE `wms_group` ADD COLUMN `basic_key` INTEGER NOT NULL DEFAULT 0");
        }
    };
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            // These columns must match what schema validation expects for source_pro. id must be a
            // non-null integer primary key, and source and pro must be nullable text.
            supportSQLiteDatabase.execSQL("CREATE TABLE source_pro(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, source TEXT,pro TEXT)");
        }
    };
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            // The same NOT NULL with default rule applies here. scan_num lands at the end of the
            // table, which validation tolerates because the expected columns are held in a map
            // keyed by name.
            supportSQLiteDatabase.execSQL("ALTER TABLE `barcode_format` ADD COLUMN `scan_num` INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static Migration[] getMigrations() {
        // Builds a new array on each call. The steps chain from 1 to 2 through 7 to 8 with no
        // gaps, so an upgrade from any older version finds a path.
        return new Migration[]{MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8};
    }

    public abstract BarcodeFormatDao barcodeFormatDao();

    public abstract SourceProDao sourceProDao();

    public abstract WmsGroupDao wmsGroupDao();
}
