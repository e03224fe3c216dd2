/*
 * Fetches name-card data over HTTP and turns each response into fastjson objects. Every static
 * fetch gets the lazily created singleton, takes its API through getApi, runs the response through
 * LongRequestClient.checkLongRequest, and then maps it with one of the four parsers. init fills
 * the two API fields, and getApi returns the cache-backed one. Each parser parses the body only
 * for HTTP 200 and hands any other code to ApiErrorParser.throwApiError.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.HttpURLConnection;
import java.util.HashMap;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import java.util.List;
import java.util.Map;

public class FastJsonApiClient extends BaseService {
    public static FastJsonApiClient instance;

    public NameCardApi apiClient;
    public NameCardApi cacheClient;

    public static Observable<JSONArray> fetchArray() {
        NameCardApi api = getInstance().getApi();
        return api.getAvailableLookups()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(FastJsonApiClient::parseArrayResponse);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance, and init is not called
     * here.
     */
    public static synchronized FastJsonApiClient getInstance()  {
        if (instance == null) {
            instance = new FastJsonApiClient();
        }
        return instance;
    }
    public static Observable<JSONObject> fetchObject(String id) {
        NameCardApi api = getInstance().getApi();
        return api.getNameCardConfig(id)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(FastJsonApiClient::parseObjectResponse);
    }

    /**
     * fields is optional: with id "emp", qid 5 and null fields, the JSON holds only searchType
     * "emp" and id 5 and has no fieldList key. The whole JSON is URL-encoded and sent as a single
     * argument.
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
        return api.searchNameCard(encoded)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(FastJsonApiClient::parseQueryResponse);
    }

    public static Observable<JSONArray> fetchArrayById(String id, long qid) {
        NameCardApi api = getInstance().getApi();
        return api.getRelatedRecord(id, qid)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(FastJsonApiClient::parseArrayBody);
    }

    /**
     * Unlike the other parsers, the body is not checked for emptiness before parsing.
     */
    public static JSONArray parseArrayResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String body = HttpUtils.getResponseBody(response);
            return JSON.parseArray(body);
        } else {
            ApiErrorParser.throwApiError(response);
        }
        // Reached only when throwApiError returns instead of throwing.
        return null;
    }

    public static JSONObject parseObjectResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String body = HttpUtils.getResponseBody(response);
            // An empty 200 body yields null rather than an empty object.
            if (!body.isEmpty()){
                return JSON.parseObject(body);
            }
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return null;
    }

    /**
     * Behaves the same as parseObjectResponse, for search results.
     */
    public static JSONObject parseQueryResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String body = HttpUtils.getResponseBody(response);
            if (!body.isEmpty()){
                return JSON.parseObject(body);
            }
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return null;
    }

    public static JSONArray parseArrayBody(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String body = HttpUtils.getResponseBody(response);
            if (!body.isEmpty()){
                return JSON.parseArray(body);
            }
            // An empty 200 body yields an empty array, unlike the object parsers, which return
            // null.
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
        cacheClient = getCache(instance.getContext(), NameCardApi.class);
    }

    public NameCardApi getApi(){
        // All static fetches use this cache-backed client, while apiClient is filled by init but
        // not read here.
        return cacheClient;
    }
}
