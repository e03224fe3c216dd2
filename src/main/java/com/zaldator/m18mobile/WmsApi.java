package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Static front for the WMS data capture's server calls (jsf/rfws/erp/wms/...): whether the WMS
 * module answers, the business entity's quantity decimals, barcode formats, the WMS settings of
 * the user's business entities, and the upload of captured groups. Any status but 200 goes to
 * ApiErrorParser.throwApiError.
 */
public class WmsApi {

    public interface WmsService {
        @GET("jsf/rfws/erp/wms/checkModule")
        Observable<Response<ResponseBody>> checkModule(@Query("module") String module);

        @GET("jsf/rfws/erp/wms/beInfo")
        Observable<Response<ResponseBody>> getBeInfo(@Query("beId") String beId);

        @GET("jsf/rfws/erp/wms/barcodeFormats")
        Observable<Response<ResponseBody>> getBarcodeFormatsById(@Query("formatId") long formatId);

        @GET("jsf/rfws/erp/wms/settings")
        Observable<Response<ResponseBody>> getWmsSettings();

        @GET("jsf/rfws/erp/wms/sourceProIds")
        Observable<Response<ResponseBody>> fetchSourceProIds(@Query("sourceType") String sourceType, @Query("stId") String stId,
                                                             @Query("beId") long beId, @Query("tarModule") String tarModule);

        @POST("jsf/rfws/erp/wms/upload")
        Observable<Response<ResponseBody>> uploadData(@Query("smart") boolean smart, @Body RequestBody data);
    }

    public static WmsService service() {
        AppConfig config = AppConfig.getInstance();
        return config.createService(config.getBaseUrl(), WmsService.class);
    }

    public static String body(Response<ResponseBody> response) throws Exception {
        if (response.code() != HttpURLConnection.HTTP_OK) {
            ApiErrorParser.throwApiError(response);
        }
        return HttpUtils.getResponseBody(response);
    }

    /** Whether the server's module (e.g. "wms") is there to take captured data. */
    public static Observable<Boolean> checkModule(String module) {
        return service().checkModule(module).map(response -> Boolean.parseBoolean(body(response).trim()));
    }

    /** {data: [{beId, qtyDeci}]} of the business entity. */
    public static Observable<JSONObject> getBeInfo(String beId) {
        return service().getBeInfo(beId).map(response -> JSON.parseObject(body(response)));
    }

    public static Observable<JSONArray> getBarcodeFormatsById(long formatId) {
        return service().getBarcodeFormatsById(formatId).map(response -> JSON.parseArray(body(response)));
    }

    /** [{beId, skipUniqueCode, useLotno, useLotnoLot, wmsVersion}] */
    public static Observable<JSONArray> getWmsSettings() {
        return service().getWmsSettings().map(response -> JSON.parseArray(body(response)));
    }

    /** The product ids of a source transaction (sourceType, its id stId), as the group's rows are checked against them. */
    public static Observable<List<Long>> fetchSourceProIds(String sourceType, String stId, long beId, String tarModule) {
        return service().fetchSourceProIds(sourceType, stId, beId, tarModule).map(response -> JSON.parseArray(body(response), Long.class));
    }

    /**
     * Sends the groups (WmsBarcodeHelper.buildUploadPayload) as a JSON array; the answer has one
     * upload result per group.
     */
    public static Observable<JSONArray> uploadData(List<Map<String, Object>> data, boolean smart) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(data));
        return service().uploadData(smart, requestBody).map(response -> JSON.parseArray(body(response)));
    }
}
