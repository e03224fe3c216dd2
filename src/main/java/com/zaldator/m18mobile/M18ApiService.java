package com.zaldator.m18mobile;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit declarations used by M18ApiClient: lookup texts, searches, TMS rule list, app info and
 * the server-ID lookup. Every call returns the raw response; M18ApiClient checks the status.
 */
public interface M18ApiService {

    @GET("jsf/rfws/search/lookupText")
    Observable<Response<ResponseBody>> fetchText(@Query("stSearch") String searchKey);

    @GET("jsf/rfws/search/lookupText")
    Observable<Response<ResponseBody>> fetchTextById(@Query("stSearch") String searchKey, @Query("id") long recordId);

    @GET("jsf/rfws/tms/ruleList")
    Observable<Response<ResponseBody>> fetchList(@Query("tmsRuleSetupId") String tmsRuleSetupId);

    @GET("jsf/rfws/mobileAppSetting/getAppInfo")
    Observable<Response<ResponseBody>> getAppInfo();

    /** Query values are sent as given (M18ApiClient encodes the keyword itself). */
    @GET("jsf/rfws/search/search")
    Observable<Response<ResponseBody>> search(@QueryMap(encoded = true) Map<String, Object> params);

    @GET
    Observable<Response<ResponseBody>> searchByUrl(@Url String url);

    @GET
    Observable<Response<ResponseBody>> getByUrl(@Url String url);

    /**
     * Resolves a server ID to its server: {data:{server, httpsPort}}; 400 with code 100006 for an
     * unknown id. tk is the time-bucketed hash of the key (M18ApiClient.buildTimedHash).
     */
    @GET("jsf/rfws/m18id/getServerInfo")
    Observable<Response<ResponseBody>> getServerInfo(@Query("key") String key, @Query("tk") String tk);

    /** Starts a workflow for a record (module, beId, code, id, fromWfId, password). */
    @POST("jsf/rfws/bpm/wfs/submit")
    Observable<Response<ResponseBody>> requestEntitySubmit(@QueryMap Map<String, Object> params);

    /** As requestEntitySubmit, answering with the result of the submitted workflow. */
    @POST("jsf/rfws/bpm/wfs/submitResult")
    Observable<Response<ResponseBody>> requestEntityResult(@QueryMap Map<String, Object> params);
}
