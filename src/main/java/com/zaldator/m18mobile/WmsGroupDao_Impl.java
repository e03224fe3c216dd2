/*
 * Implements WmsGroupDao by mapping each WmsGroup field to one wms_group column and back. Scalars
 * are bound directly and booleans as 1/0. The list, map and status fields and tarModuleMess are
 * stored as text through BaseConverters and OfflineConverters, so each converter pair must
 * round-trip for stored data to survive. Inserts and the delete each run inside one transaction,
 * and the read builds a new WmsGroup from every cursor row by column name. The insert column list,
 * the bind indexes and the read-back column names must change together.
 */
package com.zaldator.m18mobile;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldator.m18erptrdg.bean.wms.WmsGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What Room's compiler makes of WmsGroupDao: the wms_group rows, their list columns as JSON text
 * through BaseConverters/OfflineConverters.
 */
public final class WmsGroupDao_Impl implements WmsGroupDao {
    /**
     * The database that owns the transactions opened by insertAll and deleteAll.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<WmsGroup> __insertionAdapterOfWmsGroup;
    /**
     * A single compiled DELETE statement, reused across calls through acquire and release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public WmsGroupDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWmsGroup = new EntityInsertionAdapter<WmsGroup>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, while a nonzero id such as 7 is stored as
                // 7. OR ABORT makes a clash with an existing key fail the statement.
                return "INSERT OR ABORT INTO `wms_group` (`id`,`format_id`,`loc_id`,`t_date`,`format_code`,`format_desc`,`loc_code`,`loc_desc`,`update_time`,`wms_data`,`status`,`group_scanned`,`draft`,`message`,`be_id`,`user_id`,`user_name`,`basic_key`,`auto_copy_fields`,`tar_module`,`tar_module_mess`,`basic_fields_data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WmsGroup value) {
                // Bind indexes follow the column order in createQuery: index 1 is id and index 22
                // is basic_fields_data.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getFormatId());
                stmt.bindLong(3, value.getLocId());
                bindText(stmt, 4, value.getTDate());
                bindText(stmt, 5, value.getFormatCode());
                bindText(stmt, 6, value.getFormatDesc());
                bindText(stmt, 7, value.getLocCode());
                bindText(stmt, 8, value.getLocDesc());
                bindText(stmt, 9, value.getUpdateTime());
                // The row list and the status enum are stored as text produced by
                // OfflineConverters and read back by their to-methods in getAll.
                bindText(stmt, 10, OfflineConverters.fromWmsDataList(value.getWmsData()));
                bindText(stmt, 11, OfflineConverters.fromStatus(value.getStatus()));
                // Booleans are stored as 1 or 0, and getAll treats any nonzero value as true.
                stmt.bindLong(12, value.isGroupScanned() ? 1 : 0);
                stmt.bindLong(13, value.isDraft() ? 1 : 0);
                bindText(stmt, 14, value.getMessage());
                stmt.bindLong(15, value.getBeId());
                stmt.bindLong(16, value.getUserId());
                bindText(stmt, 17, value.getUserName());
                stmt.bindLong(18, value.getBasicKey());
                bindText(stmt, 19, BaseConverters.fromStringList(value.getAutoCopyFields()));
                bindText(stmt, 20, value.getTarModule());
                bindText(stmt, 21, BaseConverters.fromMess(value.getTarModuleMess()));
                bindText(stmt, 22, BaseConverters.fromMap(value.getBasicFieldsData()));
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM wms_group";
            }
        };
    }

    /**
     * A null field is stored as SQL NULL rather than passed to bindString.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insertAll(List<WmsGroup> groups) {
        // Room's check that the call is not made from inside a suspending (coroutine) transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // The batch is all or nothing: with 3 groups where the 2nd has a duplicate id, the abort
        // throws, setTransactionSuccessful is skipped, and endTransaction rolls back the first
        // insert too.
        try {
            __insertionAdapterOfWmsGroup.insert(groups);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is released in finally after the transaction ends, so it returns to the
        // pool even when the delete throws.
        final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override
    public List<WmsGroup> getAll() {
        // The query has no bind arguments, hence the count 0.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM wms_group", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // The list is sized to the cursor's row count up front.
            final List<WmsGroup> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final WmsGroup item = new WmsGroup();
                // Column indexes are looked up by name on every row, and a missing column throws.
                item.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
                item.setFormatId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "format_id")));
                item.setLocId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "loc_id")));
                item.setTDate(text(cursor, "t_date"));
                item.setFormatCode(text(cursor, "format_code"));
                item.setFormatDesc(text(cursor, "format_desc"));
                item.setLocCode(text(cursor, "loc_code"));
                item.setLocDesc(text(cursor, "loc_desc"));
                item.setUpdateTime(text(cursor, "update_time"));
                item.setWmsData(OfflineConverters.toWmsDataList(text(cursor, "wms_data")));
                item.setStatus(OfflineConverters.toStatus(text(cursor, "status")));
                item.setGroupScanned(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "group_scanned")) != 0);
                item.setDraft(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "draft")) != 0);
                item.setMessage(text(cursor, "message"));
                item.setBeId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "be_id")));
                item.setUserId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "user_id")));
                item.setUserName(text(cursor, "user_name"));
                // basic_key is read as an int although it is bound with bindLong.
                item.setBasicKey(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "basic_key")));
                item.setAutoCopyFields(BaseConverters.toStringList(text(cursor, "auto_copy_fields")));
                item.setTarModule(text(cursor, "tar_module"));
                item.setTarModuleMess(BaseConverters.toMess(text(cursor, "tar_module_mess")));
                item.setBasicFieldsData(BaseConverters.toMap(text(cursor, "basic_fields_data")));
                result.add(item);
            }
            return result;
        } finally {
            // The cursor and the query are released even when a converter throws midway through
            // the rows.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Gives null for an SQL NULL, so each converter receives null for an absent value.
     */
    private static String text(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Empty because the converters are called directly in bind and getAll rather than registered
     * with Room.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
