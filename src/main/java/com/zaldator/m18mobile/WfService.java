/*
 * Declares the workflow, single sign-on, file and entity-save endpoints as Retrofit methods that
 * return the raw Observable<Response<ResponseBody>>, so each caller checks the status and parses
 * the body itself. WfApiClient, for example, pipes each of its calls through
 * LongRequestClient.checkLongRequest and then a Repository parser. No request is sent until the
 * Observable is subscribed. A null @Query value drops that parameter, while @QueryMap and
 * @HeaderMap throw on a null key or value.
 */
package com.zaldator.m18mobile;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface of the workflow (bpm) endpoints that Repository calls. The task filter and the
 * instance tracking paths are the ones EsspApiService also names (options travel as a header);
 * the other paths are not named anywhere in the app and are taken from the method names, under
 * jsf/rfws/bpm/ like the known ones.
 */
public interface WfService {

  /**
   * The header map carries the search options, and params adds plain query pairs.
   */
  @GET("jsf/rfws/bpm/task/filter")
  Observable<Response<ResponseBody>> requestTaskSearch(@HeaderMap Map<String, String> headers,
      @QueryMap Map<String, Object> params);

  /**
   * WfApiClient.queryWorkflow puts the URL-encoded options JSON (for wfId 42, the text
   * {"wfId":42}) under "options" in the header map, and passes an empty query map.
   */
  @GET("jsf/rfws/bpm/wfs/tracking")
  Observable<Response<ResponseBody>> requestInstanceSearch(@HeaderMap Map<String, String> headers,
      @QueryMap Map<String, Object> params);

  /**
   * Unlike the two searches above, options here travel as an ordinary query parameter.
   */
  @GET("jsf/rfws/bpm/wfs/instance")
  Observable<Response<ResponseBody>> requestWorkflowObject(@Query("options") String options);

  @GET("jsf/rfws/bpm/wfs/getProfile")
  Observable<Response<ResponseBody>> getProfile(@Query("code") String code);

  @GET("jsf/rfws/bpm/wfs/checkAccess")
  Observable<Response<ResponseBody>> requestCheckAccess(@Query("wfId") long wfId);

  @GET("jsf/rfws/bpm/wfs/checkEntityRight")
  Observable<Response<ResponseBody>> requestCheckEntityRight(@Query("module") String module,
      @Query("id") long id, @Query("viewCode") String viewCode, @Query("param") String param);

  @GET("jsf/rfws/bpm/wfs/activities")
  Observable<Response<ResponseBody>> requestArray(@Query("wfId") long wfId);

  @GET("jsf/rfws/bpm/wfs/comments")
  Observable<Response<ResponseBody>> requestArrayByIds(@QueryMap Map<String, String> params);

  @GET("jsf/rfws/bpm/wfs/startableList")
  Observable<Response<ResponseBody>> requestArrayList(@QueryMap Map<String, Object> params);

  @GET("jsf/rfws/bpm/wfs/startableListAll")
  Observable<Response<ResponseBody>> requestArrayFallback(@QueryMap Map<String, Object> params);

  @GET("jsf/rfws/bpm/wfs/text")
  Observable<Response<ResponseBody>> requestText(@Query("wfId") long wfId, @Query("uid") long uid);

  @GET("jsf/rfws/bpm/wfs/object")
  Observable<Response<ResponseBody>> requestObject(@Query("module") String module, @Query("id") long id);

  @GET("jsf/rfws/bpm/wfs/objectByCode")
  Observable<Response<ResponseBody>> requestObjectByCode(@Query("id") long id, @Query("code") String code);

  /**
   * Lives under jsf/rfws/sso/ rather than bpm/ and takes no arguments.
   */
  @GET("jsf/rfws/sso/getSsoLink")
  Observable<Response<ResponseBody>> requestDefaultObject();

  @GET("jsf/rfws/bpm/wfs/defaultOrdered")
  Observable<Response<ResponseBody>> requestDefaultOrdered();

  /**
   * Also an sso path with no arguments; the caller parses the answer as a flag.
   */
  @GET("jsf/rfws/sso/isSsoEnabled")
  Observable<Response<ResponseBody>> requestFlag();

  @GET("jsf/rfws/bpm/wfs/longValue")
  Observable<Response<ResponseBody>> requestLongValue(@Query("key") String key, @Query("code") String code,
      @QueryMap Map<String, Object> options);

  @GET("jsf/rfws/file/download")
  Observable<Response<ResponseBody>> requestFileResponse(@Query("fileId") String fileId);

  /**
   * WfApiClient.uploadFile sends the file as a single multipart form part and the record details
   * as query pairs, so every detail in params must be non-null.
   */
  @POST("jsf/rfws/file/upload")
  Observable<Response<ResponseBody>> requestUploadFile(@Body RequestBody body, @QueryMap Map<String, Object> params);

  @DELETE("jsf/rfws/file/delete")
  Observable<Response<ResponseBody>> requestDeleteFile(@Query("beId") long beId, @Query("fileId") String fileId);

  /**
   * The comment text travels in the query string of this PUT, and any further pairs come from
   * params.
   */
  @PUT("jsf/rfws/bpm/wfs/inviteUsers")
  Observable<Response<ResponseBody>> requestInviteUsers(@Query("wfStepLinkId") long wfStepLinkId,
      @Query("wfBeComment") String wfBeComment, @QueryMap Map<String, String> params);

  @DELETE("jsf/rfws/bpm/wfs/delete")
  Observable<Response<ResponseBody>> requestDeleteRecord(@Query("op") String op, @Query("wfId") long wfId,
      @Query("code") String code);

  @PUT("jsf/rfws/bpm/wfs/linkActivity")
  Observable<Response<ResponseBody>> requestLinkActivity(@Query("args") String args, @Query("wfId") long wfId,
      @Query("actionKey") String actionKey, @QueryMap Map<String, String> params);

  /**
   * Task ids go in the request body and the rest in the query. Here uid is a String, unlike the
   * long uid of requestAllowedActions.
   */
  @PUT("jsf/rfws/bpm/task/batchUpdate")
  Observable<Response<ResponseBody>> requestBatchUpdate(@Query("beId") long beId, @Query("uid") String uid,
      @Query("comment") String comment, @Body List<Long> taskIds);

  // ---- workflow actions (WfApiClient) ----

  @GET("jsf/rfws/bpm/wfs/logs")
  Observable<Response<ResponseBody>> requestWorkflowLogs(@Query("wfInsId") long wfInsId);

  @GET("jsf/rfws/bpm/wfs/allowedActions")
  Observable<Response<ResponseBody>> requestAllowedActions(@Query("wfInsId") long wfInsId, @Query("uid") long uid);

  /**
   * target is always given. WfApiClient.doActivityAction passes "", so the parameter is sent
   * empty, while doActivityActionWithTarget passes the chosen step's key.
   */
  @PUT("jsf/rfws/bpm/wfs/doAction")
  Observable<Response<ResponseBody>> requestActivityAction(@Query("wfInsId") long wfInsId,
      @Query("atvtyId") String atvtyId, @Query("actionType") String actionType, @Query("target") String target);

  @PUT("jsf/rfws/bpm/wfs/addComment")
  Observable<Response<ResponseBody>> requestAddComment(@Query("wfInsId") long wfInsId,
      @Query("atvtyKey") String atvtyKey, @Query("comment") String comment, @Query("uids") String uids);

  /**
   * Approver ids go in the body, serialized by the converter that the Retrofit instance is built
   * with.
   */
  @PUT("jsf/rfws/bpm/wfs/updateApprovers")
  Observable<Response<ResponseBody>> requestUpdateApprovers(@Query("wfInsId") long wfInsId,
      @Query("atvtyId") String atvtyId, @Query("actionType") String actionType, @Body List<Long> approvers);

  /**
   * WfApiClient reads the answer as plain text, which is "" when no step can be taken back.
   */
  @GET("jsf/rfws/bpm/wfs/retrieveKey")
  Observable<Response<ResponseBody>> requestRetrieveActivityKey(@Query("user") String user,
      @Query("wfInsId") long wfInsId);

  @PUT("jsf/rfws/bpm/wfs/retrieve")
  Observable<Response<ResponseBody>> requestRetrieveActivity(@Query("wfInsId") long wfInsId,
      @Query("atvtyName") String atvtyName);

  @GET("jsf/rfws/bpm/wfs/attachments")
  Observable<Response<ResponseBody>> requestAttachments(@Query("beId") long beId, @Query("code") String code,
      @Query("module") String module, @Query("wfInsId") long wfInsId, @Query("m18") boolean m18);

  /**
   * module fills the {module} path segment and the entity itself is the body.
   */
  @PUT("jsf/rfws/entity/save/{module}")
  Observable<Response<ResponseBody>> requestEntitySubmit(@Path("module") String module, @Query("menuCode") String menuCode,
      @Body RequestBody body);

  @PUT("jsf/rfws/bpm/wfs/reloadAttachment")
  Observable<Response<ResponseBody>> requestReloadAttachment(@Query("handleId") long handleId);

  /**
   * Addresses the file by module, business entity, code and id, not by the fileId of
   * requestFileResponse. The password and session key go in the query.
   */
  @GET("jsf/rfws/bpm/wfs/attachment")
  Observable<Response<ResponseBody>> requestAttachmentDownload(@Query("module") String module, @Query("beId") long beId,
      @Query("code") String code, @Query("id") long id, @Query("password") String password,
      @Query("sessionKey") String sessionKey, @Query("m18") boolean m18);
}
