package com.zaldator.m18mobile;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;
import com.zaldator.m18erptrdg.model.BusinessEntity;

/**
 * What WMS data capture keeps on the device between runs (preference file "wms_capture_cache"):
 * the chosen business entity and location lookup and whether captured groups are still unsent.
 */
public class WmsCaptureCache {

    private static final String NAME = "wms_capture_cache";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Nothing has been captured and kept.
     */
    public static boolean isEmpty(Context context) {
        return getPreferences(context).getAll().isEmpty();
    }

    public static void clear(Context context) {
        getPreferences(context).edit().clear().apply();
    }

    public static void saveBusinessEntity(Context context, BusinessEntity entity) {
        getPreferences(context).edit().putString("businessEntity", entity == null ? null : JSON.toJSONString(entity)).apply();
    }

    public static BusinessEntity getBusinessEntity(Context context) {
        String json = getPreferences(context).getString("businessEntity", null);
        return json == null ? null : JSON.parseObject(json, BusinessEntity.class);
    }

    public static void saveLookupResult(Context context, WmsLookupResult lookupResult) {
        getPreferences(context).edit().putString("lookupResult", lookupResult == null ? null : JSON.toJSONString(lookupResult)).apply();
    }

    public static WmsLookupResult getLookupResult(Context context) {
        String json = getPreferences(context).getString("lookupResult", null);
        return json == null ? null : JSON.parseObject(json, WmsLookupResult.class);
    }

    /**
     * Whether some kept group is not sent yet (status NIL or FAIL).
     */
    public static void saveChanged(Context context, boolean changed) {
        getPreferences(context).edit().putBoolean("changed", changed).apply();
    }

    public static boolean isChanged(Context context) {
        return getPreferences(context).getBoolean("changed", false);
    }
}
