/*
 * Room table row, keyed by url and uid, that keeps module settings as one JSON text column.
 * getModuleSettings parses that text into MobileModuleSetting objects on every call, so each call
 * returns a newly built list.
 */
package com.zaldator.m18core.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18core.model.MobileModuleSetting;

import java.util.List;

@Entity(
        primaryKeys = {"url", "uid"},
        tableName = "user_modules"
)
public class UserModules {
    @NonNull
    @ColumnInfo(name = "url")
    public String url = "";

    // Starts at 0 until setUid is called.
    @ColumnInfo(name = "uid")
    public long uid = 0;

    // Holds the JSON array text. The derived getter is marked so that fastjson neither writes nor
    // reads it, which leaves this string as the only serialized form.
    @ColumnInfo(name = "modules")
    public String modules;

    public String getModules() {
        return modules;
    }

    /**
     * The stored module settings, or null when none are stored.
     */
    @JSONField(serialize = false, deserialize = false)
    public List<MobileModuleSetting> getModuleSettings() {
        // Both null and empty text give null rather than an empty list, so callers must check for
        // null before iterating.
        if (modules == null || modules.isEmpty()) {
            return null;
        }
        // Text that fastjson cannot parse as an array makes this call throw instead of returning
        // null.
        return JSON.parseArray(modules, MobileModuleSetting.class);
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
