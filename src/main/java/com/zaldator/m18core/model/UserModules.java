package com.zaldator.m18core.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * Keyed by url and uid, so each user under each url has one modules row.
 */
@Entity(
        primaryKeys = {"url", "uid"},
        tableName = "user_modules"
)
public class UserModules {
    @NonNull
    @ColumnInfo(name = "url")
    public String url = "";

    // Defaults to 0, and that value is part of the primary key.
    @ColumnInfo(name = "uid")
    public long uid = 0;

    // All modules for the user are kept in one text column.
    @ColumnInfo(name = "modules")
    public String modules;

    public String getModules() {
        return modules;
    }

    public long getUid() {
        return uid;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public void setModules(String modules) {
        this.modules = modules;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUrl(@NonNull final String url) {
        this.url = url;
    }
}
