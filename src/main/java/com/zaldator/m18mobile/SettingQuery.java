package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18base.model.searchbean.single.LookupResult;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * A lookup of the AI Square settings (assistants, AI providers, EBI menus and formats): title shown
 * on the lookup screen, fieldName sent back with the chosen row, lookupCode the server's lookup
 * type. The rows carry the settings' own fields (iconCode, enableChatbot, defaultModel,
 * enabledModels); a format lookup is limited to the formats of one EBI menu (setCode).
 */
public class SettingQuery extends LookupRequest {

    public String code;

    public SettingQuery(String title, String fieldName, String lookupCode) {
        super(null, title, fieldName, lookupCode, 0L, 0L, new HashMap<>());
    }

    /** Limits the lookup to the formats of that EBI menu code. */
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public Observable<List<LookupResult>> search(String searchString, int pageNumber) {
        Observable<JSONObject> found = code != null
                ? M18ApiClient.searchFormatDesc(code, searchString)
                : M18ApiClient.searchAppSettings(lookupCode, searchString);
        return found.map(this::parseRows);
    }

    private List<LookupResult> parseRows(JSONObject json) throws Exception {
        JSONArray values = json.getJSONArray("values");
        LinkedHashMap<String, String> fieldDesc = JSON.parseObject(JSON.toJSONString(json.get("formatFieldDesc")),
                new TypeReference<LinkedHashMap<String, String>>() {
                });
        return SearchBean.parseArray(values, fieldDesc, LookupResult.class);
    }
}
