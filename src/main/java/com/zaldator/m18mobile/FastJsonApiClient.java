package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The static fetch methods all go through the singleton's getApi client.
 */
public class FastJsonApiClient extends BaseService {
    public static FastJsonApiClient instance;

    public NameCardApi apiClient;
    public NameCardApi cacheClient;

    public static Observable<JSONArray> fetchArray() {
        NameCardApi api = getInstance().getApi();
        return api.getList()
                .F(ResultMapper::checkLongRequest)
                .O(FastJsonApiClient::parseArrayResponse);
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized FastJsonApiClient getInstance()  {
        if (instance == null) {
            instance = new FastJsonApiClient();
        }
        return instance;
    }
    public static Observable<JSONObject> fetchObject(String id) {
        NameCardApi api = getInstance().getApi();
        return api.getObject(id)
                .F(ResultMapper::checkLongRequest)
                .O(FastJsonApiClient::parseObjectResponse);
    }

    /**
     * The map is JSON-serialized, then URL-encoded into one query argument. fieldList is left out
     * when fields is null.
     */
    public static Observable<JSONObject> queryObject(String id, long qid,List<String> fields) {
        NameCardApi api = getInstance().getApi();
        Map<String, Object> data = new HashMap<>();
        data.put("searchType", id);
        data.put("id", qid);
        if (fields != null) {
            data.put("fieldList", fields);
        }
        String json = JSON.toJSONString(data);
        String encoded = HttpUtils.encodeUrl(json);
        return api.query(encoded)
                .F(ResultMapper::checkLongRequest)
                .O(FastJsonApiClient::parseQueryResponse);
    }

    public static Observable<JSONArray> fetchArrayById(String id, long qid) {
        NameCardApi api = getInstance().getApi();
        return api.getById(id, qid)
                .F(ResultMapper::checkLongRequest)
                .O(FastJsonApiClient::parseArrayBody);
    }

    /**
     * On a status other than 200, throwApiError handles the response. null is returned only if it
     * does not throw.
     */
    public static JSONArray parseArrayResponse(HttpResponse2 response) throws Exception {
        if (response.getStatusCode() == 200) {
            String body = HttpUtils.getResponseBody(response);
            // Unlike parseArrayBody, an empty body is passed straight to the parser here.
            return JSON.parseArray(body);
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return null;
    }

    public static JSONObject parseObjectResponse(HttpResponse2 response) throws Exception {
        if (response.getStatusCode() == 200) {
            String body = HttpUtils.getResponseBody(response);
            // A 200 response with an empty body yields null.
            if (!body.isEmpty()){
                return JSON.parseObject(body);
            }
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return null;
    }

    public static JSONObject parseQueryResponse(HttpResponse2 response) throws Exception {
        if (response.getStatusCode() == 200) {
            String body = HttpUtils.getResponseBody(response);
            if (!body.isEmpty()){
                return JSON.parseObject(body);
            }
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return null;
    }

    public static JSONArray parseArrayBody(HttpResponse2 response) throws Exception {
        if (response.getStatusCode() == 200) {
            String body = HttpUtils.getResponseBody(response);
            if (!body.isEmpty()){
                return JSON.parseArray(body);
            }
            // A 200 response with an empty body yields an empty array, not null.
            return new JSONArray();
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return null;
    }

    @Override
    public void init() {
        AppConfig instance = AppConfig.getInstance();
        apiClient = instance.getService(instance.getContext(), NameCardApi.class);
        cacheClient = instance.getCache(instance.getContext(), NameCardApi.class);
    }

    /**
     * Returns the cache client built in init. It is null until init has run.
     */
    public NameCardApi getApi(){
        return cacheClient;
    }
}
