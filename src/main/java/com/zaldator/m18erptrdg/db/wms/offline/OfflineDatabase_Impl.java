/*
 * Concrete Room database that creates, validates and clears the three offline tables and hands out
 * lazily built DAOs. createOpenHelper wires a RoomOpenHelper delegate at version 8. Its callbacks
 * create tables on a fresh database, drop them on destructive migration, and compare the real
 * schema against expected columns for barcode_format, wms_group and source_pro. onOpen stores the
 * database and starts the invalidation tracker before registered callbacks run. The DAO getters
 * use this instance as their shared lock.
 */
package com.zaldator.m18erptrdg.db.wms.offline;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zaldator.m18mobile.BarcodeFormatDao;
import com.zaldator.m18mobile.BarcodeFormatDao_Impl;
import com.zaldator.m18mobile.SourceProDao;
import com.zaldator.m18mobile.SourceProDao_Impl;
import com.zaldator.m18mobile.WmsGroupDao;
import com.zaldator.m18mobile.WmsGroupDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class OfflineDatabase_Impl extends OfflineDatabase {
    /**
     * volatile, so the unlocked first check in each getter sees a DAO fully built by another
     * thread.
     */
    public volatile BarcodeFormatDao barcodeFormatDao;
    public volatile SourceProDao sourceProDao;
    public volatile WmsGroupDao wmsGroupDao;

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed when the
        // database was built.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            // All three deletes commit together or not at all. If one throws,
            // setTransactionSuccessful is skipped and endTransaction rolls them back.
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `barcode_format`");
            writableDatabase.execSQL("DELETE FROM `wms_group`");
            writableDatabase.execSQL("DELETE FROM `source_pro`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint runs even after a failed delete, flushing the write-ahead log into
            // the main file before any VACUUM.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. It is skipped when this call was nested in
            // an outer transaction that is still open, and the deletes then take effect only when
            // that outer transaction commits.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Registers the three tables by name so observers are notified when they change. The empty
        // maps mean no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "barcode_format", "wms_group", "source_pro");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The first hash string passed here must equal the value written into room_master_table in
        // createAllTables, because RoomOpenHelper compares the stored value when the database
        // opens.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(8) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // IF NOT EXISTS keeps these statements harmless if run again. This full shape must
                // equal what the migrations in OfflineDatabase build up to, apart from column
                // order.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `barcode_format` (`id` INTEGER NOT NULL, `code` TEXT, `desc` TEXT, `be_id` INTEGER NOT NULL, `tar_module` TEXT, `tar_module_mess` TEXT, `scan_num` INTEGER NOT NULL, `source_type` TEXT, `source_type_mess` TEXT, `group_scanned` INTEGER NOT NULL, `action` TEXT, `included_fields` TEXT, `input_fields` TEXT, `display_fields` TEXT, `basic_fields` TEXT, `pro_field` TEXT, `qty_field` TEXT, `unit_field` TEXT, `input_method` TEXT, `barcode_field` TEXT, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `wms_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `format_id` INTEGER NOT NULL, `format_code` TEXT, `format_desc` TEXT, `t_date` TEXT, `loc_id` INTEGER NOT NULL, `loc_code` TEXT, `loc_desc` TEXT, `update_time` TEXT, `group_scanned` INTEGER NOT NULL, `draft` INTEGER NOT NULL, `wms_data` TEXT, `status` TEXT, `message` TEXT, `be_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `user_name` TEXT, `auto_copy_fields` TEXT, `tar_module` TEXT, `tar_module_mess` TEXT, `basic_fields_data` TEXT, `basic_key` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `source_pro` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `source` TEXT, `pro` TEXT)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row no matter how many times this runs.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4ab413e31045a16551c3337e6d0ba514')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only drops the tables; RoomOpenHelper recreates them afterwards through
                // createAllTables. Registered callbacks learn of the data loss through
                // onDestructiveMigration.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `barcode_format`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `wms_group`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `source_pro`");
                // mCallbacks is null when no callbacks were added, hence this check before each
                // loop.
                if (OfflineDatabase_Impl.this.mCallbacks != null) {
                    int size = OfflineDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) OfflineDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs only for a brand-new database, after its tables exist, and forwards to each
                // registered callback in the order they were added.
                if (OfflineDatabase_Impl.this.mCallbacks != null) {
                    int size = OfflineDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) OfflineDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Stored before the tracker starts and before callbacks run, so both work against
                // the open database.
                OfflineDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                OfflineDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (OfflineDatabase_Impl.this.mCallbacks != null) {
                    int size = OfflineDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) OfflineDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each Column takes the name, type, not-null flag, primary key position, default
                // value and a final flag. id is the only key, at position 1. Every INTEGER column
                // is not-null and every TEXT column allows NULL. The capacity of 20 equals the
                // column count.
                HashMap hashMap = new HashMap(20);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
                hashMap.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
                hashMap.put("be_id", new TableInfo.Column("be_id", "INTEGER", true, 0, null, 1));
                hashMap.put("tar_module", new TableInfo.Column("tar_module", "TEXT", false, 0, null, 1));
                hashMap.put("tar_module_mess", new TableInfo.Column("tar_module_mess", "TEXT", false, 0, null, 1));
                hashMap.put("scan_num", new TableInfo.Column("scan_num", "INTEGER", true, 0, null, 1));
                hashMap.put("source_type", new TableInfo.Column("source_type", "TEXT", false, 0, null, 1));
                hashMap.put("source_type_mess", new TableInfo.Column("source_type_mess", "TEXT", false, 0, null, 1));
                hashMap.put("group_scanned", new TableInfo.Column("group_scanned", "INTEGER", true, 0, null, 1));
                hashMap.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
                hashMap.put("included_fields", new TableInfo.Column("included_fields", "TEXT", false, 0, null, 1));
                hashMap.put("input_fields", new TableInfo.Column("input_fields", "TEXT", false, 0, null, 1));
                hashMap.put("display_fields", new TableInfo.Column("display_fields", "TEXT", false, 0, null, 1));
                hashMap.put("basic_fields", new TableInfo.Column("basic_fields", "TEXT", false, 0, null, 1));
                hashMap.put("pro_field", new TableInfo.Column("pro_field", "TEXT", false, 0, null, 1));
                hashMap.put("qty_field", new TableInfo.Column("qty_field", "TEXT", false, 0, null, 1));
                hashMap.put("unit_field", new TableInfo.Column("unit_field", "TEXT", false, 0, null, 1));
                hashMap.put("input_method", new TableInfo.Column("input_method", "TEXT", false, 0, null, 1));
                hashMap.put("barcode_field", new TableInfo.Column("barcode_field", "TEXT", false, 0, null, 1));
                // The two empty sets mean no foreign keys and no indices are expected for this
                // table.
                TableInfo tableInfo = new TableInfo("barcode_format", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "barcode_format");
                // The first mismatching table ends validation, with a message that shows both the
                // expected and the found shape.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "barcode_format(com.zaldator.m18erptrdg.bean.wms.BarcodeFormat).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                // wms_group has 22 columns, with id again the only key column.
                HashMap hashMap2 = new HashMap(22);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("format_id", new TableInfo.Column("format_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("format_code", new TableInfo.Column("format_code", "TEXT", false, 0, null, 1));
                hashMap2.put("format_desc", new TableInfo.Column("format_desc", "TEXT", false, 0, null, 1));
                hashMap2.put("t_date", new TableInfo.Column("t_date", "TEXT", false, 0, null, 1));
                hashMap2.put("loc_id", new TableInfo.Column("loc_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("loc_code", new TableInfo.Column("loc_code", "TEXT", false, 0, null, 1));
                hashMap2.put("loc_desc", new TableInfo.Column("loc_desc", "TEXT", false, 0, null, 1));
                hashMap2.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0, null, 1));
                hashMap2.put("group_scanned", new TableInfo.Column("group_scanned", "INTEGER", true, 0, null, 1));
                hashMap2.put("draft", new TableInfo.Column("draft", "INTEGER", true, 0, null, 1));
                hashMap2.put("wms_data", new TableInfo.Column("wms_data", "TEXT", false, 0, null, 1));
                hashMap2.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                hashMap2.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                hashMap2.put("be_id", new TableInfo.Column("be_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
                hashMap2.put("auto_copy_fields", new TableInfo.Column("auto_copy_fields", "TEXT", false, 0, null, 1));
                hashMap2.put("tar_module", new TableInfo.Column("tar_module", "TEXT", false, 0, null, 1));
                hashMap2.put("tar_module_mess", new TableInfo.Column("tar_module_mess", "TEXT", false, 0, null, 1));
                hashMap2.put("basic_fields_data", new TableInfo.Column("basic_fields_data", "TEXT", false, 0, null, 1));
                hashMap2.put("basic_key", new TableInfo.Column("basic_key", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("wms_group", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "wms_group");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "wms_group(com.zaldator.m18erptrdg.bean.wms.WmsGroup).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                HashMap hashMap3 = new HashMap(3);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
                hashMap3.put("pro", new TableInfo.Column("pro", "TEXT", false, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("source_pro", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "source_pro");
                // Reached only when the first two tables matched, so a true result here means all
                // three did.
                if (tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "source_pro(com.zaldator.m18erptrdg.bean.wms.SourceIdProId).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
            }
        }, "4ab413e31045a16551c3337e6d0ba514", "6c35e0e4fd0007924ed7ff71b878e9cc")).build());
    }

    @Override
    public BarcodeFormatDao barcodeFormatDao() {
        BarcodeFormatDao dao;
        // Fast path without the lock once the DAO exists.
        if (this.barcodeFormatDao != null) {
            return this.barcodeFormatDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads racing past the fast path still build
            // only one instance.
            if (this.barcodeFormatDao == null) {
                this.barcodeFormatDao = new BarcodeFormatDao_Impl(this);
            }
            dao = this.barcodeFormatDao;
        }
        return dao;
    }

    @Override
    public SourceProDao sourceProDao() {
        SourceProDao dao;
        // Same double-checked lazy build as barcodeFormatDao.
        if (this.sourceProDao != null) {
            return this.sourceProDao;
        }
        synchronized (this) {
            if (this.sourceProDao == null) {
                this.sourceProDao = new SourceProDao_Impl(this);
            }
            dao = this.sourceProDao;
        }
        return dao;
    }

    @Override
    public WmsGroupDao wmsGroupDao() {
        WmsGroupDao dao;
        // Same double-checked lazy build as barcodeFormatDao.
        if (this.wmsGroupDao != null) {
            return this.wmsGroupDao;
        }
        synchronized (this) {
            if (this.wmsGroupDao == null) {
                this.wmsGroupDao = new WmsGroupDao_Impl(this);
            }
            dao = this.wmsGroupDao;
        }
        return dao;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter list its implementation reports through
        // getRequiredConverters.
        HashMap hashMap = new HashMap();
        hashMap.put(BarcodeFormatDao.class, BarcodeFormatDao_Impl.getRequiredConverters());
        hashMap.put(WmsGroupDao.class, WmsGroupDao_Impl.getRequiredConverters());
        hashMap.put(SourceProDao.class, SourceProDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
