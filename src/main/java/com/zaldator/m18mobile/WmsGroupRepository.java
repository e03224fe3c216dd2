package com.zaldator.m18mobile;

import androidx.room.Room;

import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18erptrdg.db.wms.offline.OfflineDatabase;

import java.util.List;

/**
 * The WMS capture's offline store (Room database "wms_offline"): the captured groups kept on the
 * device until they are sent. Called off the main thread.
 */
public class WmsGroupRepository {

    private static OfflineDatabase database;

    public static synchronized OfflineDatabase getDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(AppUtils.getAppContext(), OfflineDatabase.class, "wms_offline")
                    .addMigrations(OfflineDatabase.getMigrations())
                    .build();
        }
        return database;
    }

    public static void deleteAll() {
        getDatabase().wmsGroupDao().deleteAll();
    }

    public static void insertAll(List<WmsGroup> groups) {
        getDatabase().wmsGroupDao().insertAll(groups);
    }

    public static List<WmsGroup> getAll() {
        return getDatabase().wmsGroupDao().getAll();
    }
}
