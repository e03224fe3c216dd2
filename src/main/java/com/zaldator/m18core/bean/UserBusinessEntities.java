/*
 * Room table row that stores one business-entities string for each pair of url and uid. The two
 * columns together form the primary key, so saving again with the same url and uid addresses the
 * same row.
 */
package com.zaldator.m18core.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(
        primaryKeys = {"url", "uid"},
        tableName = "user_business_entities"
)
public class UserBusinessEntities {
    // Starts as the empty string, so the non-null key column has a value even before setUrl is
    // called.
    @NonNull
    @ColumnInfo(name = "url")
    public String url = "";

    @ColumnInfo(name = "uid")
    public long uid;

    // May be null; no default is set.
    @ColumnInfo(name = "business_entities")
    public String businessEntities;

    public String getBusinessEntities() {
        return businessEntities;
    }

    public long getUid() {
        return uid;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public void setBusinessEntities(String businessEntities) {
        this.businessEntities = businessEntities;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUrl(@NonNull String url) {
        this.url = url;
    }
}
