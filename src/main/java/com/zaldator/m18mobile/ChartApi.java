/*
 * Wraps the dashboard endpoints as static Rx calls. Each call builds a Retrofit service from
 * AppConfig's base URL and maps the raw response into a JSON object or array, a string, a boolean
 * or the checked response. Data replies are read by HttpRequest.parseObjectResponse or
 * parseArrayResponse. The pivot reply first passes through LongRequestClient.checkLongRequest. The
 * export and download calls keep the body unread and only reject a status other than 200. Nothing
 * is kept between calls.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.HttpURLConnection;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The dashboard's server calls: the list of dashboards, one dashboard (its format, context and
 * widgets), a widget's chart option, the table rows, the menu's download rights, the exports and
 * the data of a pivot table (its headers, columns and rows).
 */
public final class ChartApi {
    /**
     * Only static members; the class is never instantiated.
     */
    private ChartApi() {
    }

    /**
     * Every method returns the raw Response, so the public wrapper decides how the body and the
     * status are read.
     */
    interface Service {
        @GET("jsf/rfws/dashboard/getPivotData")
        Observable<Response<ResponseBody>> getPivotData(@Query("formatId") long formatId);

        @GET("jsf/rfws/dashboard/list")
        Observable<Response<ResponseBody>> getDashboardList(@Query("keyword") String keyword, @Query("formatType") String formatType,
                                                           @Query("page") int page, @Query("pageSize") int pageSize);

        @GET("jsf/rfws/dashboard/getDashboard")
        Observable<Response<ResponseBody>> getDashboard(@Query("id") long id);

        @GET("jsf/rfws/dashboard/getDashboardConfig")
        Observable<Response<ResponseBody>> getDashboardConfig(@Query("id") long id);

        @GET("jsf/rfws/dashboard/getContext")
        Observable<Response<ResponseBody>> getContext(@Query("contextId") long contextId);

        @GET("jsf/rfws/dashboard/getWidgetData")
        Observable<Response<ResponseBody>> getWidgetData(@Query("formatId") long formatId, @Query("contextId") long contextId,
                                                        @Query("key") String key);

        @GET("jsf/rfws/dashboard/getTableData")
        Observable<Response<ResponseBody>> getTableData(@Query("formatId") long formatId, @Query("contextId") long contextId,
                                                       @Query("page") int page, @Query("pageSize") int pageSize);

        @GET("jsf/rfws/dashboard/getMenuActions")
        Observable<Response<ResponseBody>> getMenuActions(@Query("menuCode") String menuCode);

        @GET("jsf/rfws/dashboard/exportFormat")
        Observable<Response<ResponseBody>> exportFormat(@Query("formatId") long formatId, @Query("type") String type);

        @GET("jsf/rfws/dashboard/downloadLrFile")
        Observable<Response<ResponseBody>> downloadLrFile(@Query("lrKey") String lrKey);
    }

    /**
     * AppConfig's base URL is read again on every call, so each request goes to whatever base URL
     * is set at that moment.
     */
    private static Service service() {
        AppConfig config = AppConfig.getInstance();
        return config.createService(config.getBaseUrl(), Service.class);
    }

    /**
     * checkLongRequest returns an Observable of its own, so through flatMap it can stand between
     * the first reply and the parse; only what it emits reaches parseObjectResponse.
     */
    public static Observable<JSONObject> fetchPivotData(long reportId) {
        return service().getPivotData(reportId)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> HttpRequest.parseObjectResponse(response));
    }

    /** One page of the dashboards the user may see: {rows: [...], total}. */
    public static Observable<JSONObject> fetchDashboardList(String keyword, String formatType, int page, int pageSize) {
        return service().getDashboardList(keyword, formatType, page, pageSize).map(response -> HttpRequest.parseObjectResponse(response));
    }

    public static Observable<JSONObject> fetchDashboard(long id) {
        return service().getDashboard(id).map(response -> HttpRequest.parseObjectResponse(response));
    }

    /**
     * Read the same way as fetchDashboard, but from the getDashboardConfig endpoint.
     */
    public static Observable<JSONObject> fetchDashboardFallback(long id) {
        return service().getDashboardConfig(id).map(response -> HttpRequest.parseObjectResponse(response));
    }

    /** Keeps the dashboard's server context alive; true while it is. */
    public static Observable<Boolean> fetchContext(long contextId) {
        // With fastjson's getBooleanValue, a missing "alive" gives false.
        return service().getContext(contextId).map(response -> HttpRequest.parseObjectResponse(response).getBooleanValue("alive"));
    }

    /** The chart option (JSON text) of one widget. */
    public static Observable<String> getWidgetData(long formatId, Long contextId, String key) {
        // contextId is unboxed into the service's long parameter, so it must not be null; a reply
        // without "option" yields a null string.
        return service().getWidgetData(formatId, contextId, key).map(response -> HttpRequest.parseObjectResponse(response).getString("option"));
    }

    public static Observable<JSONArray> fetchTableData(long formatId, long contextId, int page, int pageSize) {
        // The body must be a JSON array here, not an object.
        return service().getTableData(formatId, contextId, page, pageSize).map(response -> HttpRequest.parseArrayResponse(response));
    }

    public static Observable<Map<String, Object>> fetchMenuActions(String menuCode) {
        // The parsed JSONObject is itself a Map<String, Object>, so the cast hands back the same
        // object.
        return service().getMenuActions(menuCode).map(response -> (Map<String, Object>) HttpRequest.parseObjectResponse(response));
    }

    public static Observable<Response<ResponseBody>> exportFormat(long formatId, String type) {
        // The body is a file, so it is not parsed; checkFile only looks at the status.
        return service().exportFormat(formatId, type).map(response -> checkFile(response));
    }

    public static Observable<Response<ResponseBody>> downloadLrFile(String lrKey) {
        return service().downloadLrFile(lrKey).map(response -> checkFile(response));
    }

    /**
     * Any status other than 200, even another 2xx such as 204, goes to
     * ApiErrorParser.throwApiError; an exception thrown inside map reaches the subscriber as
     * onError.
     */
    private static Response<ResponseBody> checkFile(Response<ResponseBody> response) throws Exception {
        if (response.code() != HttpURLConnection.HTTP_OK) {
            ApiErrorParser.throwApiError(response);
        }
        return response;
    }
}
