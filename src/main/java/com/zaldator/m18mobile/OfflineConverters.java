/*
 * Room uses these converters in pairs: a WMS data list is stored as fastjson text and a group
 * status as its enum name, and each is read back the same way. Null maps to null in both
 * directions.
 */
package com.zaldator.m18mobile;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18erptrdg.bean.wms.WmsData;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;

import java.util.List;

/**
 * Room type converters for the WMS offline store's own column types.
 */
public class OfflineConverters {

    @TypeConverter
    public static String fromWmsDataList(List<WmsData> list) {
        // An empty list is stored as "[]" and reads back as an empty list, not as null.
        return list == null ? null : JSON.toJSONString(list);
    }

    @TypeConverter
    public static List<WmsData> toWmsDataList(String json) {
        return json == null ? null : JSON.parseArray(json, WmsData.class);
    }

    @TypeConverter
    public static String fromStatus(WmsGroup.Status status) {
        return status == null ? null : status.name();
    }

    @TypeConverter
    public static WmsGroup.Status toStatus(String name) {
        // valueOf throws IllegalArgumentException if the stored name matches no Status constant.
        return name == null ? null : WmsGroup.Status.valueOf(name);
    }
}
