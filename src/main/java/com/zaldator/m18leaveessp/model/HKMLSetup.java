/*
 * Reads week counts from a JSON payload whose moduleType is hkmlsetup and keeps them as three
 * ints. parseHKMLSetup is the only path that fills them, and it returns null whenever the payload
 * does not have the expected shape, so callers must check for null.
 */
package com.zaldator.m18leaveessp.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class HKMLSetup {
    private int weeksTotal = 0;
    private int weeksAfter = 0;
    private int weeksBefore = 0;

    public static HKMLSetup parseHKMLSetup(String leaveEssp) {
        if(TextUtils.isEmpty(leaveEssp)) return null;
        JSONObject object = JSON.parseObject(leaveEssp);
        if(object.containsKey("moduleType")
                && "hkmlsetup".equals(object.getString("moduleType"))) {
            // The data key is indirect: the string under mainTableName names the key that holds
            // the table, e.g. a mainTableName of abc makes it read object.abc.
            JSONObject data = object.getJSONObject(object.getString("mainTableName"));
            if(data == null) return null;
            JSONArray values = data.getJSONArray("values");
            if(values == null || values.size() == 0) return null;
            // Only the first row is used; any key missing from that row leaves its count at 0.
            JSONObject setupObject = values.getJSONObject(0);
            HKMLSetup setup = new HKMLSetup();
            if(setupObject.containsKey("weeksTotal")) {
                setup.setWeeksTotal(setupObject.getInteger("weeksTotal"));
            }
            if(setupObject.containsKey("weeksBefore")) {
                setup.setWeeksBefore(setupObject.getInteger("weeksBefore"));
            }
            if(setupObject.containsKey("weeksAfter")) {
                setup.setWeeksAfter(setupObject.getInteger("weeksAfter"));
            }
            return setup;
        } else {
            return null;
        }
    }

    public int getWeeksAfter() {
        return weeksAfter;
    }

    public int getWeeksBefore() {
        return weeksBefore;
    }

    public int getWeeksTotal() {
        return weeksTotal;
    }

    public void setWeeksAfter(int weeksAfter) {
        this.weeksAfter = weeksAfter;
    }

    public void setWeeksBefore(int weeksBefore) {
        this.weeksBefore = weeksBefore;
    }

    public void setWeeksTotal(int weeksTotal) {
        this.weeksTotal = weeksTotal;
    }
}
