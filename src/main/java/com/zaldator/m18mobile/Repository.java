/*
 * Wraps the workflow HTTP API as static RxJava Observables. Each method builds query maps or
 * request bodies, calls an endpoint of the shared singleton's WfService, and maps the retrofit
 * Response into a Boolean, Long, String, ResponseBody, JSON object or array. Most calls made
 * through authService first pass through LongRequestClient.checkLongRequest via flatMap before the
 * parse step; calls made through publicService go straight to it. The parse helpers follow one
 * pattern: a 200 reply is read with HttpUtils.getResponseBody and converted, and any other code
 * goes to ApiErrorParser.throwApiError. The return after that call is reached only if it returns.
 * publicService and authService are null until init runs.
 */
package com.zaldator.m18mobile;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Repository extends BaseService {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static Repository instance;

    /**
     * Both services are built in init. Every static request except submitEntity reaches them
     * through getInstance().
     */
    public WfService publicService;
    public WfService authService;

    /**
     * The whole body is parsed as a long, so the reply must be a bare number; any other text
     * throws NumberFormatException. A non-200 reply goes to ApiErrorParser, and 0 is returned only
     * if that call returns.
     */
    public static Long parseLongResponse(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String json = HttpUtils.getResponseBody(response);
            return Long.parseLong(json);
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return 0L;
    }

    /**
     * The result is true on a 200 reply; every failure arrives as an error event rather than as
     * false.
     */
    public static Observable<Boolean> deleteFile(long beId, String fileId) {
        return getInstance().getAuthService()
                .requestDeleteFile(beId, fileId)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::parseSuccessFlag);

    }

    /**
     * Resolves to true on a 200 reply. A non-200 reply goes to ApiErrorParser, and false comes
     * back only if that call returns.
     */
    public static Observable<Boolean> checkAccess(final long wfId) {
        return getInstance().getAuthService()
                .requestCheckAccess(wfId)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::parseAccess);
    }

    /**
     * Made through the public service without checkLongRequest. The endpoint takes keyId before
     * code, and options becomes its query map.
     */
    public static Observable<Long> fetchLongValue(String code, String keyId, Map<String, Object> options) {
        return getInstance().getPublicService()
                .requestLongValue(keyId, code, options)
                .map(Repository::parseLongResponse);

    }

    /**
     * Each text argument is sent as "" when null, overwrite is fixed to false, and the bytes go as
     * an octet-stream body. Arguments map to differently named keys: beId goes as module, bean as
     * code, subject as author, keywords as tags, comment as remark and username as password. The
     * wfId long goes as beId, and only when it is positive.
     */
    public static Observable<Boolean> uploadFile(byte[] file, String filename, String beId, String bean, String title, String subject, String keywords, String comment, String username, long wfId) {
        Map<String, Object> params = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/octet-stream"), file);
        params.put("fileName", (filename == null ? "" : filename));
        params.put("module", (beId == null ? "" : beId));
        params.put("code", (bean == null ? "" : bean));
        params.put("overwrite", false);
        params.put("title", (title == null ? "" : title));
        params.put("author", (subject == null ? "" : subject));
        params.put("tags", (keywords == null ? "" : keywords));
        params.put("remark", (comment == null ? "" : comment));
        params.put("password", (username == null ? "" : username));
        if (wfId > 0) {
            params.put("beId", wfId);
        }
        return getInstance().getAuthService()
                .requestUploadFile(requestBody, params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::onUploadResult);

    }

    /**
     * Only two values go in the map: authenticateCookie, URL-encoded, as comment, and
     * commentbeggingadvice, as given, as inviteusers. wfsteplinkid and wfbecomment are separate
     * endpoint arguments.
     */
    public static Observable<Boolean> inviteUsers(final long wfsteplinkid, final String wfbecomment, final String authenticateCookie, final String commentbeggingadvice) {
        Map<String, String> params = new HashMap<>();
        params.put("comment", HttpUtils.encodeUrl(authenticateCookie));

        params.put("inviteusers", commentbeggingadvice);
        return getInstance().getAuthService()
                .requestInviteUsers(wfsteplinkid, wfbecomment, params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::onInviteResult);
    }

    /**
     * The endpoint takes wfOp first, then wfId and wfCode.
     */
    public static Observable<Boolean> deleteRecord(long wfId, String wfCode, String wfOp) {
        return getInstance().getAuthService()
                .requestDeleteRecord(wfOp, wfId, wfCode)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::onDeleteResult);

    }

    /**
     * String.valueOf turns a null wfItemKey into the text "null". actionKey is sent both as
     * atvtyId in the map and as an endpoint argument, and args is the endpoint's first argument.
     */
    public static Observable<Boolean> linkActivity(long wfId, String actionKey, String wfItemKey, String args) {
        Map<String, String> params = new HashMap<>();
        params.put("targetAtvtyKey", String.valueOf(wfItemKey));
        params.put("atvtyId", actionKey);
        return getInstance().getAuthService()
                .requestLinkActivity(args, wfId, actionKey, params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::onLinkResult);

    }

    public static Observable<Boolean> batchUpdate(long beId, String uid, List<Long> args, String wfBecomment) {
        return getInstance().getAuthService()
                .requestBatchUpdate(beId, uid, wfBecomment, args)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::onBatchResult);
    }

    /**
     * The key is URL-encoded JSON whose fromWfId is lastModifyTime. For example, 42 gives
     * {"check_entity_right":"T","fromWfId":42} before encoding. An empty componentId is replaced
     * by BECode, while a null one is passed on as null.
     */
    public static Observable<Boolean> checkEntityRight(String BECode, String componentId, long immedSupId, long lastModifyTime) {
        String key = HttpUtils.encodeUrl("{\"check_entity_right\":\"T\",\"fromWfId\":" + lastModifyTime + "}");
        if (componentId != null && componentId.isEmpty())
            componentId = BECode;
        return getInstance().getAuthService()
                .requestCheckEntityRight(BECode, immedSupId, componentId, key)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::onCheckRightResult);
    }

    /**
     * The endpoint takes wfId and uid in that order; the reply text is returned by parseText.
     */
    public static Observable<String> fetchText(long wfId, long uid) {
        return getInstance().getAuthService()
                .requestText(wfId, uid)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::parseText);

    }

    /**
     * beId and postingDate are sent as strings, postingDate under id. fromWfId stays a long and is
     * left out when 0. clockWise picks requestEntitySubmit or requestEntityResult on
     * M18ApiClient's public API instead of this repository's services; both results are returned
     * as the raw body.
     */
    public static Observable<ResponseBody> submitEntity(String BECode, long beId, String wfCode, long postingDate, String needDM, long fromWfId, boolean clockWise) {
        Map<String, Object> params = new HashMap<>();
        params.put("module", BECode);
        params.put("beId", String.valueOf(beId));
        params.put("code", wfCode);
        params.put("id", String.valueOf(postingDate));
        if (fromWfId != 0) {
            params.put("fromWfId", fromWfId);
        }
        // needDM goes through PasswordEncryptor before it is sent as password.
        params.put("password", PasswordEncryptor.encrypt(needDM));

        if (clockWise) {
            return M18ApiClient.getInstance().getPublicApi().requestEntitySubmit(params)
                    .flatMap(LongRequestClient::checkLongRequest)
                    .map(Repository::parseEntitySubmit);
        } else {
            return M18ApiClient.getInstance().getPublicApi().requestEntityResult(params)
                    .flatMap(LongRequestClient::checkLongRequest)
                    .map(Repository::parseEntityResult);
        }
    }

    /**
     * After the 200 check the whole Response is handed on, so the caller reads headers and body
     * itself.
     */
    public static Observable<Response<ResponseBody>> fetchResponse(String fileId) {
        return getInstance().getPublicService()
                .requestFileResponse(fileId)
                .map(Repository::validateResponse);
    }

    /**
     * beId is sent as wfInstanceId and wfId as uid, both as strings.
     */
    public static Observable<JSONArray> fetchArrayByIds(long beId, long wfId) {
        Map<String, String> params = new HashMap<>();
        params.put("wfInstanceId", String.valueOf(beId));
        params.put("uid", String.valueOf(wfId));
        return getInstance().getAuthService()
                .requestArrayByIds(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::parseArrayBody);
    }

    /**
     * beId and mobile are left out when 0, and mobile is sent as fromWfId. clockWise chooses
     * between requestArrayList and requestArrayFallback, whose parsers both read the body as a
     * JSON array.
     */
    public static Observable<JSONArray> fetchArrayList(long beId, String venue, String wfCode, long mobile, boolean clockWise) {
        Map<String, Object> params = new HashMap<>();
        if (beId != 0) {
            params.put("beId", beId);
        }
        params.put("module", venue);
        params.put("code", wfCode);
        if (mobile != 0) {
            params.put("fromWfId", mobile);
        }
        if (clockWise) {
            return getInstance().getAuthService()
                    .requestArrayList(params)
                    .flatMap(LongRequestClient::checkLongRequest)
                    .map(Repository::parseArrayList);
        } else {
            return getInstance().getAuthService()
                    .requestArrayFallback(params)
                    .flatMap(LongRequestClient::checkLongRequest)
                    .map(Repository::parseArrayFallback);
        }
    }

    /**
     * beId is a String here, unlike the long beId of most other calls. The reply keeps its key
     * order through parseOrderedObject.
     */
    public static Observable<JSONObject> fetchObject(String beId, long wfId) {
        return getInstance().getPublicService()
                .requestObject(beId, wfId)
                .map(Repository::parseOrderedObject);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized Repository getInstance() {
        if (instance == null) {
            instance = new Repository();
        }
        return instance;
    }

    /**
     * The query is the JSON object {"wfInstanceId": n}, URL-encoded and sent as one options value.
     */
    public static Observable<JSONObject> fetchWorkflowObject(long wfInstanceId) {
        JSONObject query = new JSONObject();
        query.put("wfInstanceId", wfInstanceId);
        String options = HttpUtils.encodeUrl(query.toJSONString());
        return getInstance().getAuthService().requestWorkflowObject(options)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::parseObjectBody);
    }

    public static Observable<JSONObject> fetchObjectByCode(long wfId, String wfCode) {
        return getInstance().getPublicService()
                .requestObjectByCode(wfId, wfCode)
                .map(Repository::parseOrderedObjectBody);
    }

    /** The attachment file of a record (opened with its password when it has one). */
    public static Observable<ResponseBody> downloadAttachment(String module, long beId, String code, long id,
                                                              String password, String sessionKey, boolean m18) {
        return getInstance().getAuthService()
                .requestAttachmentDownload(module, beId, code, id, password, sessionKey, m18)
                .map(response -> {
                    // The check runs inside map. A non-200 code or a null body goes to
                    // ApiErrorParser; otherwise the body is handed on unread.
                    if (response.code() != HttpURLConnection.HTTP_OK || response.body() == null) {
                        ApiErrorParser.throwApiError(response);
                    }
                    return response.body();
                });
    }

    /** Saves an entity (its tables as {table: {values: [rows]}}); the reply is the record id. */
    public static Observable<Long> submitForm(String module, String menuCode, Map<String, Object> params) {
        // params is serialized whole by fastjson into a UTF-8 JSON body. The reply skips
        // checkLongRequest and must be a bare number for parseLongResponse.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(params));
        return getInstance().getAuthService()
                .requestEntitySubmit(module, menuCode, body)
                .map(Repository::parseLongResponse);
    }

    public static Observable<JSONObject> searchTasks(String ascending, String keyWord, String keyWord2, int taskFrom, String startFrom, boolean chain) {
        // Paging is only sent when a page index is given; a page holds 20 rows.
        Map<String, Object> params = new HashMap<>();
        // For example, page 2 gives startRow 40 and fetchSize 20. A page index of -1 sends no
        // paging and no sortBy.
        if (taskFrom != -1) {
            params.put("startRow", taskFrom * 20);
            params.put("fetchSize", 20);
            params.put("sortBy", startFrom);
        }
        Map<String, String> searchParams = new HashMap<>();
        JSONObject json = new JSONObject();
        // Arguments go out under other names: ascending as keyWord, keyWord as taskFrom and
        // keyWord2 as taskTo, while startFrom is the sortBy value above. The chain argument is not
        // sent.
        json.put("keyWord", ascending);
        json.put("taskFrom", keyWord);
        json.put("taskTo", keyWord2);
        searchParams.put("options", json.toJSONString());
        return getInstance().getAuthService().requestTaskSearch(searchParams, params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::parseOrderedTasks);
    }

    /** The SSO login page of the server: {toUrl, key}. Asked before login. */
    public static Observable<JSONObject> getSsoLink() {
        return getInstance().getPublicService()
                .requestDefaultObject()
                .map(Repository::parseObjectDefault);
    }

    /**
     * The public service's default endpoint is asked, and the reply keeps its key order.
     */
    public static Observable<JSONObject> fetchDefaultOrdered() {
        return getInstance().getPublicService()
                .requestDefaultOrdered()
                .map(Repository::parseOrderedDefault);
    }

    /**
     * The single wfId is the only argument; the reply is parsed as a JSON array after
     * checkLongRequest.
     */
    public static Observable<JSONArray> fetchArray(long wfId) {
        return getInstance().getAuthService().requestArray(wfId)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::parseArrayDefault);
    }

    public static Observable<JSONObject> fetchWorkflowDetail(long wfId) {
        // This map stays empty, so no paging or sort is sent. Only wfId goes in the URL-encoded
        // options JSON.
        Map<String, Object> params = new HashMap<>();

        Map<String, String> searchParams = new HashMap<>();
        JSONObject json = new JSONObject();
        json.put("wfId", wfId);
        searchParams.put("options", HttpUtils.encodeUrl(json.toJSONString()));
        return getInstance().getAuthService().requestInstanceSearch(searchParams, params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::parseOrderedDetail);
    }

    public static Observable<JSONObject> searchInstances(String keyWord, String taskFrom, String keyWord2, String startFrom, int taskTo, String wfBecomment, boolean isDesc) {
        // A page holds 20 rows.
        Map<String, Object> params = new HashMap<>();
        // taskTo is the page index, so for example 3 gives startRow 60. taskFrom goes out as
        // startFrom, keyWord2 as startTo, startFrom as insState and wfBecomment as sortBy. isDesc
        // is not sent.
        params.put("startRow", taskTo * 20);
        params.put("fetchSize", 20);
        params.put("sortBy", wfBecomment);
        Map<String, String> searchParams = new HashMap<>();
        JSONObject json = new JSONObject();
        json.put("keyWord", keyWord);
        json.put("startFrom", taskFrom);
        json.put("startTo", keyWord2);
        json.put("insState", startFrom);
        searchParams.put("options", HttpUtils.encodeUrl(json.toJSONString()));
        return getInstance().getAuthService().requestInstanceSearch(searchParams, params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::parseOrderedSearch);
    }

    /** Whether the server offers SSO login (the login screen shows its row). Asked before login. */
    public static Observable<Boolean> isRegDeviceSupported() {
        return getInstance().getPublicService()
                .requestFlag()
                .map(Repository::parseFlagString);

    }

    public static Boolean parseAccess(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return true;
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return false;
    }

    /**
     * The upload, invite, delete, link, batch and right-check parsers below all return true on a
     * 200 reply. Their final return after the error call is also true.
     */
    public static Boolean onUploadResult(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return true;
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return true;
    }

    public static Boolean onInviteResult(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return true;
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return true;
    }

    public static Boolean onDeleteResult(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return true;
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return true;
    }

    public static Boolean onLinkResult(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return true;
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return true;
    }

    public static Boolean onBatchResult(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return true;
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return true;
    }

    public static Boolean onCheckRightResult(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return true;
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return true;
    }

    /**
     * A non-200 reply goes to ApiErrorParser, and "" is returned only if that call returns.
     */
    public static String parseText(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return HttpUtils.getResponseBody(response);
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return "";
    }

    /**
     * The value from response.body() is cast to ResponseBody and left unread for the caller.
     */
    public static ResponseBody parseEntitySubmit(Response response) throws Exception {
        if (response.code() != HttpURLConnection.HTTP_OK) {
            ApiErrorParser.throwApiError(response);
        }
        return (ResponseBody) response.body();
    }

    public static ResponseBody parseEntityResult(Response response) throws Exception {
        if (response.code() != HttpURLConnection.HTTP_OK) {
            ApiErrorParser.throwApiError(response);
        }
        return (ResponseBody) response.body();
    }

    /**
     * Returns the Response itself on 200. null is returned only if throwApiError returns, and
     * RxJava 2's map turns a null result into a NullPointerException.
     */
    public static Response validateResponse(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return response;
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    /**
     * The body is read before the status code decides between parsing and the error call.
     */
    public static JSONArray parseArrayBody(Response response) throws Exception {
        String body = HttpUtils.getResponseBody(response);
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseArray(body);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static JSONArray parseArrayList(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String json = HttpUtils.getResponseBody(response);
            return JSON.parseArray(json);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static JSONArray parseArrayFallback(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String json = HttpUtils.getResponseBody(response);
            return JSON.parseArray(json);
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return null;
    }

    /**
     * Feature.OrderedField makes fastjson keep the reply's key order in the JSONObject. Every
     * parser with "Ordered" in its name uses it; parseObjectBody and parseObjectDefault do not.
     */
    public static JSONObject parseOrderedObject(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String json = HttpUtils.getResponseBody(response);
            return JSON.parseObject(json, Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return null;
    }

    public static JSONObject parseObjectBody(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String json = HttpUtils.getResponseBody(response);
            return JSON.parseObject(json);
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return null;
    }

    public static JSONObject parseOrderedObjectBody(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String json = HttpUtils.getResponseBody(response);
            return JSON.parseObject(json, Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return null;
    }

    public static JSONObject parseOrderedTasks(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String json = HttpUtils.getResponseBody(response);
            return JSON.parseObject(json, Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return null;
    }

    public static JSONObject parseObjectDefault(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String json = HttpUtils.getResponseBody(response);
            return JSON.parseObject(json);
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return null;
    }

    public static JSONObject parseOrderedDefault(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String json = HttpUtils.getResponseBody(response);
            return JSON.parseObject(json, Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return null;
    }

    public static JSONArray parseArrayDefault(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String json = HttpUtils.getResponseBody(response);
            return JSON.parseArray(json);
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return null;
    }

    public static JSONObject parseOrderedSearch(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String json = HttpUtils.getResponseBody(response);
            return JSON.parseObject(json, Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return null;
    }

    public static JSONObject parseOrderedDetail(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String json = HttpUtils.getResponseBody(response);
            return JSON.parseObject(json, Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return null;
    }

    /**
     * Boolean.valueOf gives true only for the text "true", ignoring case. Any other body,
     * including an empty one, gives false.
     */
    public static Boolean parseFlagString(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return Boolean.valueOf(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return false;
    }

    /**
     * Used by deleteFile: true on 200, with false reached only if the error call returns.
     */
    public static Boolean parseSuccessFlag(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return true;
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return false;
    }

    @Override
    public void init() {
        // Both services are built from the same base URL and WfService interface. init must run
        // before any request method, or the getters return null.
        AppConfig client = AppConfig.getInstance();
        publicService = client.createService(client.getBaseUrl(), WfService.class);
        authService = client.createService(client.getBaseUrl(), WfService.class);
    }

    public WfService getPublicService() {
        return publicService;
    }

    public WfService getAuthService() {
        return authService;
    }


}
