/*
 * Stores pairs of a source identifier and a product identifier as rows of the Room table
 * source_pro, with both identifiers kept as strings.
 */
package com.zaldator.m18erptrdg.bean.wms;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "source_pro")
public class SourceIdProId {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "source")
    private String sourceId;

    @ColumnInfo(name = "pro")
    private String proId;

    public SourceIdProId(String sourceId, String proId) {
        this.sourceId = sourceId;
        this.proId = proId;
    }

    public long getId() {
        return id;
    }

    public String getProId() {
        return proId;
    }

    public String getSourceId() {
        return sourceId;
    }


    public void setId(long id) {
        this.id = id;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
