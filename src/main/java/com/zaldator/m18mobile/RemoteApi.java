/*
 * Declares Retrofit endpoints for scoreboards, images, attachments, PDF printing, notices, system
 * alerts, task rules, AI chat and document search, each as a path relative to the base URL of the
 * Retrofit instance that implements it. Every method returns the raw Response<ResponseBody> inside
 * an Observable, so status checks and body parsing are left to the caller.
 */
package com.zaldator.m18mobile;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

public interface RemoteApi {
    @GET("jsf/rfws/scoreboard/list")
    Observable<Response<ResponseBody>> listScoreboards(@Query("offset") long offset, @Query("rows") long rows,
            @Query("searchText") String searchKey);

    @GET("jsf/rfws/scoreboard/getInfo")
    Observable<Response<ResponseBody>> getScoreboardInfo(@Query("scoreboardId") long scoreboardId);

    @GET("jsf/rfws/scoreboard/render")
    Observable<Response<ResponseBody>> renderScoreboard(@Query("scoreboardId") long scoreboardId, @Query("keyParams") String keyParams);

    @GET("jsf/rfws/image/getImageCriteria")
    Observable<Response<ResponseBody>> getImageCriteria();

    /**
     * Retrofit URL-encodes imgKey into the path segment by default.
     */
    @GET("jsf/rfws/image/getImage/{imgKey}")
    Observable<Response<ResponseBody>> getImage(@Path("imgKey") String imgKey);

    /**
     * The body is posted as given, with the image name as a query parameter.
     */
    @POST("jsf/rfws/image/uploadImage")
    Observable<Response<ResponseBody>> uploadImage(@Body RequestBody requestBody, @Query("imgName") String imgName);

    @GET("jsf/rfws/attach/getAttachCriteria")
    Observable<Response<ResponseBody>> getAttachCriteria(@Query("module") String module);

    @GET("jsf/rfws/attach/getAttachSetting")
    Observable<Response<ResponseBody>> getAttachSetting(@Query("module") String module);

    @POST("jsf/rfws/file/uploadFile")
    Observable<Response<ResponseBody>> uploadFile(@Body RequestBody requestBody, @Query("fileName") String fileName);

    @POST("jsf/rfws/jrPrint/fetchPdf")
    @Streaming
    Observable<Response<ResponseBody>> fetchPdf(@QueryMap Map<String, Object> params);

    @GET("jsf/rfws/aiSetting/getModules")
    Observable<Response<ResponseBody>> getAiModules();

    @GET("jsf/rfws/notice/getTotal")
    Observable<Response<ResponseBody>> getNoticeTotal(@Query("readMode") int readMode);

    @GET("jsf/rfws/notice/getNotice")
    Observable<Response<ResponseBody>> getNotice(@Query("noticeId") String noticeId);

    @GET("jsf/rfws/notice/getSelfNotice")
    Observable<Response<ResponseBody>> getSelfNotices(@Query(value = "readMode") int readMode,
                                              @Query(value = "page") int page,
                                              @Query(value = "pageSize") int pageSize);

    @POST("jsf/rfws/notice/toggleRead")
    Observable<Response<ResponseBody>> toggleNoticeRead(@Query("noticeIds") String noticeIds, @Query("read") String read);

    /**
     * A DELETE with no body: the ids travel as JSON text in the idjson query parameter.
     */
    @DELETE("jsf/rfws/entity/deleteMulti/notice")
    Observable<Response<ResponseBody>> deleteNotices(@Query("uid") long uid, @Query("idjson") String jsonString);

    @GET("jsf/rfws/entity/moduleRight/{moduleName}")
    Observable<Response<ResponseBody>> getModuleRight(@Path("moduleName") String moduleName);

    /**
     * All search inputs travel as HTTP headers, not query parameters. Retrofit turns threshold
     * into its text form and skips any header whose value is null.
     */
    @GET("jsf/rfws/docradar/merpPhone/advSearch")
    Observable<Response<ResponseBody>> advancedSearch(
            @Header("searchKey") String searchKey,
            @Header("keyWord") String keyWord,
            @Header("rangeList") String rangeList,
            @Header("docList") String docList,
            @Header("tranList") String tranList,
            @Header("dateFrom") String dateStart,
            @Header("dateTo") String dateEnd,
            @Header("threshold") double threshold,
            @Header("advSort") String advSort,
            @Header("advOrder") String order);

    /**
     * Also header-based; tranId and fileSize are sent as their decimal text.
     */
    @GET("jsf/rfws/docradar/merpPhone/tranInfo")
    Observable<Response<ResponseBody>> getTranInfo(@Header("tranType") String tranType,
            @Header("tranId") long tranId,
            @Header("tranCode") String tranCode,
            @Header("fileName") String fileName,
            @Header("fileDate") String fileDate,
            @Header("fileSize") int fileSize);

    @GET("jsf/rfws/docradar/merpPhone/getAppSetting")
    Observable<Response<ResponseBody>> getDocRadarAppSetting();

    @GET("jsf/rfws/sysAlert/getSelfAlerts")
    Observable<Response<ResponseBody>> getSelfAlerts(@Query(value = "readMode") int readMode,
            @Query(value = "page") int page,
            @Query(value = "rows") int rows);

    @GET("jsf/rfws/sysAlert/getAlert")
    Observable<Response<ResponseBody>> getAlert(@Query("alertId") String alertId);

    @GET("jsf/rfws/sysAlert/count")
    Observable<Response<ResponseBody>> getAlertCount(@Query("readMode") int readMode);

    @POST("jsf/rfws/sysAlert/updateStatus")
    Observable<Response<ResponseBody>> updateAlertStatus(@Query("alertId") String alertId, @Query("unread") String unread);

    /**
     * The alert ids go in a single alertId query parameter, and unread is sent as text.
     */
    @POST("jsf/rfws/sysAlert/batchUpdateStatus")
    Observable<Response<ResponseBody>> batchUpdateAlertStatus(@Query("uid") long uid, @Query("alertId") String alertIds,
            @Query("unread") String unread);

    @POST("jsf/rfws/sysAlert/batchDelete")
    Observable<Response<ResponseBody>> batchDeleteAlerts(@Query("uid") long uid, @Query("alertId") String alertIds);

    @GET("jsf/rfws/tms/userRuleSetupList")
    Observable<Response<ResponseBody>> getUserRuleSetupList();

    @GET("jsf/rfws/tms/ruleSetupDetail")
    Observable<Response<ResponseBody>> getRuleSetupDetail(@Query("tmsRuleSetupId") long ruleSetupId);

    @GET("jsf/rfws/tms/taskQueryList")
    Observable<Response<ResponseBody>> getTaskQueryList(@Query("tmsRuleSetupId") long ruleSetupId, @Query("conds") String jsonString);

    @GET("jsf/rfws/tms/taskQueryDetail")
    Observable<Response<ResponseBody>> getTaskQueryDetail(@Query("tmsRuleSetupId") long ruleSetupId, @Query("key") String key);

    /**
     * Every map entry becomes a request header rather than a query parameter.
     */
    @GET("jsf/rfws/bpm/task/filter")
    Observable<Response<ResponseBody>> filterBpmTasks(@HeaderMap Map<String, Object> params);

    /**
     * The map body is serialized by the converter the Retrofit instance was built with, while
     * tmsRuleSetupId and key stay in the query.
     */
    @POST("jsf/rfws/tms/taskUpdateDetail")
    Observable<Response<ResponseBody>> updateTaskDetail(@Query("tmsRuleSetupId") long ruleSetupId, @Query("key") String key,
            @Body Map<String, Object> params);

    @GET("jsf/rfws/User/beListOrderByUserDef")
    Observable<Response<ResponseBody>> getBeList();

    @GET("jsf/rfws/aisqu/getAIsquConfig")
    Observable<Response<ResponseBody>> getAisquConfig();

    @GET("jsf/rfws/aiChat/loadAllHistoryChat")
    Observable<Response<ResponseBody>> loadAllHistoryChat(@Query("userId") long userId,
            @Query("keyword") String keyword,
            @Query("page") int page,
            @Query("pageSize") int pageSize);

    @GET("jsf/rfws/aiChat/loadHistoryChat")
    Observable<Response<ResponseBody>> loadHistoryChat(@Query("chatId") long chatId, @Query("providerId") long providerId, @Query("model") String model);

    /**
     * chunkSize and chunkOverlap are sent as strings in the query alongside the uploaded body.
     */
    @POST("jsf/rfws/aisqu/uploadFile")
    Observable<Response<ResponseBody>> uploadAisquFile(@Body RequestBody requestBody,
            @Query("fileName") String fileName,
            @Query("chunkSize") String chunkSize,
            @Query("chunkOverlap") String chunkOverlap);

    @GET("jsf/rfws/aisqu/init")
    Observable<Response<ResponseBody>> initAisqu(@Query("userId") String userId);

    @GET("jsf/rfws/aisqu/getAssistantDetail")
    Observable<Response<ResponseBody>> getAssistantDetail(@Query("assistantId") long assistantId);

    /**
     * assistantId is a string here, while getAssistantDetail takes it as a long.
     */
    @POST("jsf/rfws/aiChat/aiTalk")
    Observable<Response<ResponseBody>> aiTalk(@Query("assistantId") String assistantId, @Body Map<String, Object> body);

    @POST("jsf/rfws/aiChat/chatBotTalk")
    Observable<Response<ResponseBody>> chatBotTalk(@Body Map<String, Object> body);

    @POST("jsf/rfws/aiChat/syncWfLog")
    Observable<Response<ResponseBody>> syncWorkflowLog(@Body Map<String, Object> body);
}
