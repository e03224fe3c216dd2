/*
 * Wraps the RemoteApi endpoints as RxJava Observables. Each static fetch, submit or upload method
 * picks a RemoteApi service, makes one call and maps the Retrofit Response through a parser, which
 * turns an HTTP 200 body into a fastjson object, a fastjson array, a string or a long.
 * getDefaultApi and getUploadApi return the two services that init stored on the lazily created
 * singleton, so init must have run before any method using them is called. getApiWithTimeout
 * instead asks AppConfig for a service with a given timeout on each call. Many chains pass the
 * response through LongRequestClient.checkLongRequest before parsing, and every parser hands a
 * non-200 response to ApiErrorParser.throwApiError.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Singleton holding two RemoteApi services; all request methods are static and reach these
 * services through getInstance.
 */
public class HttpRequest extends BaseService {
    /**
     * Holds the service that init built with AppConfig.createUploadApi. The upload methods,
     * initAisqu and the PDF request use it.
     */
    public RemoteApi uploadApi;
    /**
     * Holds the service that init built with AppConfig.createService. Most requests in this class
     * go through it.
     */
    public RemoteApi defaultApi;
    /**
     * Assigned on the first getInstance call. The field is public and not final, so code elsewhere
     * can read or replace it directly.
     */
    public static HttpRequest instance = null;

    /**
     * Synchronized, so two threads making the first call together still create only one instance.
     * Later calls return the stored instance.
     */
    public static synchronized HttpRequest getInstance() {
        if (instance == null) {
            instance = new HttpRequest();
        }
        return instance;
    }

    /**
     * Overwrites the kind parameter with a fixed endpoint string, so the caller's kind is sent
     * only for M18AttachModuleDefault. For example, M18AttachModuleOTApp sends "otApp" whatever
     * kind was passed. A null moduleKind throws NullPointerException at the switch, before any
     * request is built.
     */
    public static Observable<JSONObject> fetchAttachModuleData(AttachModuleKind moduleKind, String kind, boolean isOrderMap) {
        switch (moduleKind) {
            case M18AttachModuleDefault:
                // the given kind is used as it is
                break;
            case M18AttachModuleComLeave:
                kind = "compleaveent";
                break;
            case M18AttachModuleLeaveApp:
                kind = "leaveapp";
                break;
            case M18AttachModuleOTApp:
                kind = "otApp";
                break;
            case M18AttachModuleTimeCardRecord:
                kind = "timeCardRec";
                break;
            case M18AttachModuleMyClaim:
                kind = "myClaim";
                break;
        }
        // true calls getAttachCriteria and false calls getAttachSetting. Both branches parse with
        // Feature.OrderedField, so the keys of the result keep the order they have in the response
        // text.
        if (isOrderMap) {
            return getInstance().getDefaultApi().getAttachCriteria(kind).flatMap(LongRequestClient::checkLongRequest).map(response -> parseOrderedObjectResponseC(response));
        } else {
            return getInstance().getDefaultApi().getAttachSetting(kind).flatMap(LongRequestClient::checkLongRequest).map(response -> parseOrderedObjectResponseD(response));
        }
    }

    public static Observable<JSONObject> fetchSettings() {
        // Uses a timeout-30 service from getApiWithTimeout instead of defaultApi and skips
        // checkLongRequest. The body is parsed without key ordering.
        return getInstance().getApiWithTimeout(30).getAiModules().map(response -> parseObjectResponseH(response));
    }

    public static Observable<JSONObject> fetchOrderedSettings() {
        // Parsed with OrderedField, so iterating the result's keys yields them in the order they
        // appear in the response body.
        return getInstance().getDefaultApi().getImageCriteria().flatMap(LongRequestClient::checkLongRequest).map(response -> parseOrderedObjectResponseC(response));
    }

    /**
     * Translates each ModuleRightKind into the string the module-right endpoint expects. For
     * example, M18AI becomes "chatroom" and M18ModuleRightCalendar becomes "fullCalender".
     */
    public static Observable<JSONObject> fetchModuleData(ModuleRightKind kind) {
        // Every constant now in ModuleRightKind has a case below. This empty string would be sent
        // only for a constant added to the enum without a matching case. A null kind throws
        // NullPointerException at the switch.
        String kindStr = "";
        switch (kind) {

            case M18ModuleRightDMS:
                kindStr = "dms";
                break;
            case M18ModuleRightCalendar:
                kindStr = "fullCalender";
                break;
            case M18ModuleRightTelescope:
                kindStr = "telescope";
                break;
            case M18ModuleRightAnnoucemtnt:
                kindStr = "noticeView";
                break;
            case M18ModuleRightSharedSchedule:
                kindStr = "sharedSchedule";
                break;
            case M18ModuleRightscheduleEvent:
                kindStr = "schEvent";
                break;
            case M18ModeleRightMyWorkflow:
                kindStr = "wfTask";
                break;
            case M18ModuleRightMonitor:
                kindStr = "wfTrack";
                break;
            case M18ModuleTMS:
                kindStr = "tmsRuleSetup";
                break;
            case M18ModuleDoc:
                kindStr = "docRadarTool";
                break;
            case M18AI:
                kindStr = "chatroom";
                break;
        }

        // parseObjectResponseG keeps the server's key order through Feature.OrderedField, unlike
        // most object parsers in this class.
        return getInstance().getDefaultApi().getModuleRight(kindStr).flatMap(LongRequestClient::checkLongRequest).map(response -> parseObjectResponseG(response));
    }

    /**
     * Sends the raw bytes as an application/octet-stream body to uploadImage together with
     * fileName. The 200 body is emitted as a plain string, without JSON parsing.
     */
    public static Observable<String> uploadFileText(byte[] file, String fileName) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return HttpRequest.getInstance().getUploadApi().uploadImage(fileBody, fileName).map(response -> readStringResponseH(response));
    }

    /**
     * Uses the same octet-stream body as uploadFileText but calls uploadFile, and the 200 body
     * must be a bare decimal number. A body of "1024" emits 1024L. A body with quotes, spaces or a
     * newline makes Long.parseLong throw NumberFormatException, which reaches the subscriber as
     * onError.
     */
    public static Observable<Long> uploadFileId(byte[] file, String fileName) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return HttpRequest.getInstance().getUploadApi().uploadFile(fileBody, fileName).map(response -> parseLongResponse(response));
    }

    public static Observable<JSONObject> fetchProfile(String code) {
        // This call goes through Repository's auth service rather than this singleton's RemoteApi
        // instances. The result keeps the server's key order.
        return Repository.getInstance().getAuthService().getProfile(code).flatMap(LongRequestClient::checkLongRequest).map(response -> parseOrderedObjectResponseD(response));

    }

    public static Observable<JSONObject> fetchCurrentUserProfile() {
        // Has no checkLongRequest step; the response goes straight to the parser.
        return getInstance().getDefaultApi().getDocRadarAppSetting().map(response -> parseSummaryResponse(response));
    }

    public static Observable<JSONObject> fetchPair(long id, long otherId, String msg) {
        return getInstance().getDefaultApi().loadHistoryChat(id, otherId, msg).map(response -> parseObjectResponseM(response));
    }

    public static Observable<JSONObject> fetchRecordPage(long id, String code, int page) {
        // The page size is fixed at 10 per request. page is passed through unchanged, so whether
        // numbering starts at 0 or 1 is up to the endpoint.
        return getInstance().getDefaultApi().loadAllHistoryChat(id, code, page, 10).map(response -> parseObjectResponseF(response));
    }

    public static Observable<JSONObject> fetchObjectById(long id) {
        // Uses a timeout-30 service, which getApiWithTimeout requests from AppConfig again on
        // every call.
        return getInstance().getApiWithTimeout(30).getAssistantDetail(id).map(response -> parseObjectResponseE(response));
    }

    public static Observable<JSONObject> fetchCustomList(long id, Map<String, Object> map, boolean isDebug) {
        // Uses timeout 50 and sends id as its decimal string, so 7 is sent as "7". The map is
        // forwarded as given.
        return getInstance().getApiWithTimeout(50).aiTalk(String.valueOf(id), map).flatMap(LongRequestClient::checkLongRequest).map(response -> parseObjectResponseD(response));
    }

    public static Observable<JSONObject> submitLongRequest(Map<String, Object> map) {
        // Uses the longest timeout in this class, 180, and skips checkLongRequest before parsing.
        return getInstance().getApiWithTimeout(180).chatBotTalk(map).map(response -> parseObjectResponseC(response));
    }

    public static Observable<JSONObject> fetchDashboard() {
        // Uses a timeout-30 service, has no checkLongRequest step and parses without key ordering.
        return getInstance().getApiWithTimeout(30).getUserRuleSetupList().map(response -> parseObjectResponseK(response));
    }

    public static Observable<JSONObject> fetchRecordById(long id) {
        return getInstance().getApiWithTimeout(30).getRuleSetupDetail(id).map(response -> parseObjectResponseL(response));

    }

    /**
     * The ten arguments are forwarded by position to advancedSearch, so their order here must
     * match the RemoteApi declaration. qty goes as a double.
     */
    public static Observable<JSONObject> submitRecordForm(String code, String dataChanged, String masterId, String msterUid, String empUid, String free1, String free2, double qty, String sysCode, String value) {
        return getInstance().getDefaultApi().advancedSearch(code, dataChanged, masterId, msterUid, empUid, free1, free2, qty, sysCode, value).map(response -> parseRecordResponse(response));
    }

    public static Observable<JSONObject> fetchPagedRecords(String code, long page, String value1, String value2, String value3, int pageSize) {
        // page is a long and pageSize an int; both are passed unchanged to getTranInfo, with no
        // checkLongRequest step.
        return getInstance().getDefaultApi().getTranInfo(code, page, value1, value2, value3, pageSize).map(response -> parseDetailResponse(response));
    }

    public static Observable<String> fetchStatusText(long id, String userId) {
        // Wraps userId in square brackets, so "42" is sent as "[42]". userId is not quoted, and a
        // null userId becomes "[null]" through string concatenation. The body comes back as
        // unparsed text.
        return getInstance().getDefaultApi().batchDeleteAlerts(id, "[" + userId + "]").flatMap(LongRequestClient::checkLongRequest).map(response -> readTextResponse(response));
    }

    public static Observable<JSONObject> uploadAttachment(byte[] file, String fileName, long id, long typeId) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // Sends id and typeId as decimal strings next to the octet-stream body, through the upload
        // service.
        return getInstance().getUploadApi().uploadAisquFile(fileBody, fileName, String.valueOf(id), String.valueOf(typeId)).map(response -> parseObjectResponse(response));
    }

    public static Observable<String> fetchRecordStatus(long id) {
        // readStringResponseB is the only string reader whose fallback after throwApiError is ""
        // rather than null.
        return getInstance().getUploadApi().initAisqu(String.valueOf(id)).map(response -> readStringResponseB(response));
    }

    public static Observable<Response<ResponseBody>> fetchRawByCode(String code) {
        // The checked Response is passed on unread. The subscriber gets the ResponseBody itself
        // and must read and close it.
        return getInstance().getDefaultApi().getImage(code).flatMap(LongRequestClient::checkLongRequest).map(response -> checkRawResponse(response));
    }

    public static Observable<JSONObject> fetchItemDetail(long id) {
        return getInstance().getDefaultApi().getScoreboardInfo(id).map(response -> parseObjectResponseO(response));
    }

    public static Observable<String> fetchPageRecords(long page, String filter) {
        // Turns a 1-based page into a row offset at 20 rows per page: page 1 gives offset 0 and
        // page 3 gives 40, while page 0 would give -20. The product is computed in long because of
        // the 20L literal.
        return getInstance().getDefaultApi().listScoreboards(20L * (page - 1), 20L, filter).map(response -> readStringResponseF(response));

    }

    public static Observable<JSONObject> fetchRecordSummary(long id, String code) {
        return getInstance().getDefaultApi().renderScoreboard(id, code).map(response -> parseObjectResponseP(response));
    }

    public static Observable<JSONObject> fetchRecordInfo(long id, String code) {
        return getInstance().getDefaultApi().getTaskQueryList(id, code).flatMap(LongRequestClient::checkLongRequest).map(response -> parseObjectResponseJ(response));
    }

    public static Observable<JSONObject> fetchRecordDetail(long id, String code) {
        // Uses a timeout-30 service and skips checkLongRequest.
        return getInstance().getApiWithTimeout(30).getTaskQueryDetail(id, code)
                .map(response -> parseObjectResponseI(response));
    }

    public static Observable<JSONObject> submitFormData(long id, String code, Map<String, Object> map) {
        // Sends the map as given together with id and code, through a timeout-30 service and with
        // no checkLongRequest step.
        return getInstance().getApiWithTimeout(30).updateTaskDetail(id, code, map)
                .map(response -> parseObjectResponseN(response));
    }

    /**
     * Both values go as strings, so id 15 with flag true sends "15" and "false".
     */
    public static Observable<String> updateStatus(long id, boolean flag) {
        // the flag is sent inverted
        return getInstance().getDefaultApi().updateAlertStatus(String.valueOf(id), String.valueOf(!flag)).flatMap(LongRequestClient::checkLongRequest)
                .map(response -> readStringResponseD(response));
    }

    public static Observable<String> fetchCount() {
        // Builds the request {"options": {"fetchType": "count"}}, with the inner value a fastjson
        // JSONObject placed in a plain HashMap. The count comes back as text for the caller to
        // convert.
        Map<String, Object> map = new HashMap<>();
        JSONObject object = new JSONObject();
        object.put("fetchType", "count");
        map.put("options", object);
        return getInstance().getDefaultApi().filterBpmTasks(map).flatMap(LongRequestClient::checkLongRequest)
                .map(response -> readStringResponseE(response));


    }

    public static Observable<JSONArray> fetchTodoList() {
        // Has no checkLongRequest step; the body is parsed as a JSON array.
        return getInstance().getDefaultApi().getAisquConfig().map(response -> parseArrayResponseB(response));


    }

    public static Observable<JSONArray> fetchListSummary(long id) {
        // Sends id as its decimal string to getNotice, and the 200 body is parsed as an array.
        return getInstance().getDefaultApi().getNotice(String.valueOf(id)).flatMap(LongRequestClient::checkLongRequest).map(response -> parseArrayResponseG(response));
    }

    public static Observable<String> fetchListByName(String category, boolean mark) {

        // Wraps category in brackets the same way fetchStatusText wraps userId. mark goes as
        // "true" or "false" without inversion, unlike updateStatus.
        return getInstance().getDefaultApi().toggleNoticeRead("[" + category + "]", String.valueOf(mark)).flatMap(LongRequestClient::checkLongRequest)
                .map(response -> readStringBody(response));
    }

    public static Observable<String> fetchListByIds(long id, String category, boolean mark) {

        // Uses the same bracketed category and non-inverted mark as fetchListByName, and sends id
        // as a long.
        return getInstance().getDefaultApi().batchUpdateAlertStatus(id, "[" + category + "]", String.valueOf(mark)).flatMap(LongRequestClient::checkLongRequest)
                .map(response -> readStringResponse(response));
    }

    public static Observable<String> fetchCountByType(int p) {
        // Passes p unchanged to getAlertCount. The count arrives as unparsed text.
        return getInstance().getDefaultApi().getAlertCount(p).flatMap(LongRequestClient::checkLongRequest).map(response -> readStringResponseC(response));
    }

    public static Observable<String> fetchTypeCount(int type) {
        // Passes type unchanged to getNoticeTotal, and the total comes back as unparsed text.
        return getInstance().getDefaultApi().getNoticeTotal(type).flatMap(LongRequestClient::checkLongRequest).map(response -> readStringResponseG(response));
    }

    public static Observable<JSONArray> fetchArrayById(long category) {
        // Sends the long category as its decimal string, so 12 is sent as "12".
        return getInstance().getDefaultApi().getAlert(String.valueOf(category)).flatMap(LongRequestClient::checkLongRequest)
                .map(response -> parseArrayResponseC(response));
    }

    public static Observable<JSONObject> fetchByFilter(Map<String, Object> map) {
        // Sends the filter map as given, with no checkLongRequest step.
        return getInstance().getDefaultApi().syncWorkflowLog(map)
                .map(response -> parseObjectResponseB(response));
    }

    public static Observable<JSONArray> fetchIndexedArray(int readMode, int page, int pageSize) {
        // Uses timeout 60 for notice pages, with read mode, page and page size passed through unchanged.
        return getInstance().getApiWithTimeout(60).getSelfNotices(readMode, page, pageSize).flatMap(LongRequestClient::checkLongRequest)
                .map(response -> parseArrayResponseF(response));
    }

    /**
     * Has the same shape as fetchIndexedArray, but calls getSelfAlerts and parses with
     * parseArrayResponseD.
     */
    public static Observable<JSONArray> fetchPagedArray(int readMode, int page, int rows) {
        // Uses timeout 60 for alert pages, with read mode, page and rows passed through unchanged.
        return getInstance().getApiWithTimeout(60).getSelfAlerts(readMode, page, rows).flatMap(LongRequestClient::checkLongRequest)
                .map(response -> parseArrayResponseD(response));
    }

    public static Observable<JSONArray> fetchDefaultArray() {
        // Takes no arguments; uses the default service with checkLongRequest and expects a JSON
        // array body.
        return getInstance().getDefaultApi().getBeList().flatMap(LongRequestClient::checkLongRequest)
                .map(response -> parseArrayResponseE(response));
    }

    public static Observable<JSONArray> fetchRecordList(long id, String category) {

        // Sends id as a long and wraps category in brackets, so "5" is sent as "[5]". The 200 body
        // is parsed as a JSON array.
        return getInstance().getDefaultApi().deleteNotices(id, "[" + category + "]").flatMap(LongRequestClient::checkLongRequest)
                .map(response -> parseArrayResponse(response));
    }

    public static Observable<Response<ResponseBody>> submitWorkflowRequest(String code, long id, long category) {
        // menuCode and recId are always set. fromWfId is added only when category is non-zero, so
        // 0 leaves the key out rather than sending 0. id and category are autoboxed to Long in the
        // map.
        Map<String, Object> map = new HashMap<>();
        map.put("menuCode", code);
        map.put("recId", id);
        if (category != 0) {
            map.put("fromWfId", category);
        }
        // Calls fetchPdf through the upload service and returns the raw Response unread, leaving
        // the body for the subscriber to consume and close.
        return getInstance().getUploadApi().fetchPdf(map)
                .map(response -> checkRawResponseB(response));
    }

    //* parser *//
    public static JSONObject parseObjectResponse(Response response) throws Exception {
        // Only status exactly 200 counts as success; 201 and 204 take the error branch just as 404
        // or 500 do. Every parser below has this same shape and differs only in how a 200 body
        // becomes the result.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            // The null after throwApiError is reached only if that call returns instead of
            // throwing. RxJava 2's map does not accept a null result, so that would reach the
            // subscriber as a NullPointerException.
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Returns the 200 body text without parsing. readStringBody, readTextResponse and
     * readStringResponseC through readStringResponseH are identical to this method.
     */
    public static String readStringResponse(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return HttpUtils.getResponseBody(response);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static String readStringBody(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return HttpUtils.getResponseBody(response);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static String readTextResponse(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return HttpUtils.getResponseBody(response);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * The array counterpart of parseObjectResponse; fetchRecordList uses it.
     */
    public static JSONArray parseArrayResponse(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseArray(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }


    /**
     * submitRecordForm is the only caller, so changes here affect only that request.
     */
    public static JSONObject parseRecordResponse(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * fetchCurrentUserProfile is the only caller; the body is parsed without key ordering.
     */
    public static JSONObject parseSummaryResponse(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }


    /**
     * fetchPagedRecords is the only caller; the body is parsed without key ordering.
     */
    public static JSONObject parseDetailResponse(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Passes a 200 response through untouched, so fetchRawByCode hands its subscriber a body that
     * is still unread.
     */
    public static Response checkRawResponse(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return response;
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Performs the same check as checkRawResponse; submitWorkflowRequest uses it for the PDF
     * response.
     */
    public static Response checkRawResponseB(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return response;
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static JSONArray parseArrayResponseB(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseArray(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static JSONObject parseObjectResponseB(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static String readStringResponseB(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return HttpUtils.getResponseBody(response);
        } else {
            ApiErrorParser.throwApiError(response);
            // This fallback is an empty string rather than null, and it is returned only if
            // throwApiError does not throw.
            return "";
        }
    }

    public static JSONObject parseObjectResponseC(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static JSONObject parseOrderedObjectResponseC(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            // Feature.OrderedField makes fastjson back the object with an insertion-ordered map.
            // For example, {"b":1,"a":2} iterates b and then a, where a plain parse gives no such
            // guarantee.
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static JSONObject parseObjectResponseD(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Performs the same ordered parse as parseOrderedObjectResponseC. The settings branch of
     * fetchAttachModuleData and fetchProfile use it.
     */
    public static JSONObject parseOrderedObjectResponseD(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static String readStringResponseC(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return HttpUtils.getResponseBody(response);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static JSONArray parseArrayResponseC(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseArray(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static String readStringResponseD(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return HttpUtils.getResponseBody(response);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static JSONObject parseObjectResponseE(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static String readStringResponseE(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return HttpUtils.getResponseBody(response);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static JSONObject parseObjectResponseF(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }


    /**
     * Named like the plain object parsers but also parses with OrderedField. fetchModuleData is
     * the only caller.
     */
    public static JSONObject parseObjectResponseG(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }


    public static JSONObject parseObjectResponseH(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static String readStringResponseF(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return HttpUtils.getResponseBody(response);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }


    public static String readStringResponseG(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return HttpUtils.getResponseBody(response);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static String readStringResponseH(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return HttpUtils.getResponseBody(response);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static JSONObject parseObjectResponseO(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }


    public static JSONObject parseObjectResponseP(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static JSONObject parseObjectResponseJ(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }


    public static JSONObject parseObjectResponseI(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static JSONObject parseObjectResponseN(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static JSONObject parseObjectResponseM(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static JSONArray parseArrayResponseD(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseArray(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }


    public static JSONArray parseArrayResponseE(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseArray(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static JSONObject parseObjectResponseL(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static JSONObject parseObjectResponseK(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }


    public static JSONArray parseArrayResponseF(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseArray(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static JSONArray parseArrayResponseG(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseArray(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    public static Long parseLongResponse(Response response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return Long.parseLong(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            // The 0L fallback is reached only if throwApiError returns without throwing.
            return 0L;
        }
    }
    //* parser *//

    public enum ModuleRightKind {
        /**
         * Each constant maps to one module-right string in fetchModuleData's switch. A new
         * constant needs a matching case there.
         */
        M18ModuleRightDMS,
        M18ModuleRightTelescope,
        M18ModuleRightCalendar,
        M18ModuleRightSharedSchedule,
        M18ModuleRightscheduleEvent,
        M18ModuleRightAnnoucemtnt,
        M18ModeleRightMyWorkflow,
        M18ModuleRightMonitor,
        M18ModuleTMS,
        M18ModuleDoc, M18AI
    }

    public enum AttachModuleKind {
        /**
         * M18AttachModuleDefault keeps the caller's kind in fetchAttachModuleData; every other
         * constant replaces it with a fixed string.
         */
        M18AttachModuleDefault,
        M18AttachModuleLeaveApp,
        M18AttachModuleOTApp,
        M18AttachModuleTimeCardRecord,
        M18AttachModuleMyClaim,
        M18AttachModuleComLeave
    }

    /**
     * Asks AppConfig for a service on every call, built from the current base URL with the given
     * timeout. Nothing is stored in this class. The timeouts used here are 30, 50, 60 and 180.
     */
    public RemoteApi getApiWithTimeout(int timeout) {
        AppConfig config = AppConfig.getInstance();
        return config.createServiceWithTimeout(config.getBaseUrl(), RemoteApi.class, timeout);
    }


    /**
     * Returns the service init last stored. Each static method reads it when called, so an
     * Observable created before reinitApis keeps the old service.
     */
    public RemoteApi getUploadApi() {
        return uploadApi;
    }

    /**
     * Returns the service init last stored; it backs most requests in this class.
     */
    public RemoteApi getDefaultApi() {
        return defaultApi;
    }

    @Override
    public void init() {
        // Reads the base URL once here for both services. A later change to it reaches them only
        // after init runs again.
        AppConfig config = AppConfig.getInstance();
        uploadApi = config.createUploadApi(config.getBaseUrl(), RemoteApi.class);
        defaultApi = config.createService(config.getBaseUrl(), RemoteApi.class);
    }

    /**
     * Rebuilds both services by running init again, so they pick up AppConfig's current base URL.
     * Observables already obtained keep using the services they were created with.
     */
    public void reinitApis() {
        init();
    }
}
