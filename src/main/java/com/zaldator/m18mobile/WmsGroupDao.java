/*
 * Room DAO for the wms_group table: read every stored group, insert a batch (a duplicate key
 * aborts it), or delete every row.
 */
package com.zaldator.m18mobile;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.zaldator.m18erptrdg.bean.wms.WmsGroup;

import java.util.List;

/**
 * The captured groups kept offline (table wms_group).
 */
@Dao
public interface WmsGroupDao {

    @Query("SELECT * FROM wms_group")
    List<WmsGroup> getAll();

    @Insert
    void insertAll(List<WmsGroup> groups);

    @Query("DELETE FROM wms_group")
    void deleteAll();
}
