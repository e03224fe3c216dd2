package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18base.model.Entity;
import com.zaldator.m18base.model.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fills an Entity from the server's entity JSON, {table: {"values": [rows]}, ...}: the first table
 * is the main table, the others are sub tables (the same shape WorkflowEntityHelper saves).
 */
public class EntityJsonUtils {

    public static void parseInto(Entity entity, String json) {
        JSONObject object = JSON.parseObject(json, Feature.OrderedField);
        boolean main = true;
        for (String key : object.keySet()) {
            Object table = object.get(key);
            if (!(table instanceof JSONObject)) continue;
            JSONArray values = ((JSONObject) table).getJSONArray("values");
            List<Map<String, Object>> rows = new ArrayList<>();
            if (values != null) {
                for (int i = 0; i < values.size(); i++) {
                    rows.add(values.getJSONObject(i));
                }
            }
            if (main) {
                entity.setMainTableName(key);
                entity.getMainTable().setTableName(key);
                entity.getMainTable().setTableValues(rows);
                main = false;
            } else {
                entity.getSubTables().add(new Table(key, rows));
            }
        }
    }
}
