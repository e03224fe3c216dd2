/*
 * Each pair turns a column value into JSON text with fastjson and parses it back, for string
 * lists, string-keyed maps and Mess objects.
 */
package com.zaldator.m18mobile;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.Mess;

import java.util.List;
import java.util.Map;

/**
 * Room type converters for the general column types: kept as JSON text.
 */
public class BaseConverters {

    @TypeConverter
    public static String fromStringList(List<String> list) {
        // Null stays null in both directions, so an absent value is stored as a null column rather
        // than as text.
        return list == null ? null : JSON.toJSONString(list);
    }

    @TypeConverter
    public static List<String> toStringList(String json) {
        return json == null ? null : JSON.parseArray(json, String.class);
    }

    @TypeConverter
    public static String fromMap(Map<String, Object> map) {
        return map == null ? null : JSON.toJSONString(map);
    }

    @TypeConverter
    public static Map<String, Object> toMap(String json) {
        // The map comes back as a fastjson JSONObject, so nested objects are read back as JSON
        // values, not as the types that were written.
        return json == null ? null : JSONObject.parseObject(json);
    }

    @TypeConverter
    public static String fromMess(Mess mess) {
        return mess == null ? null : JSON.toJSONString(mess);
    }

    @TypeConverter
    public static Mess toMess(String json) {
        return json == null ? null : JSON.parseObject(json, Mess.class);
    }
}
