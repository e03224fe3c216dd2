/*
 * Turns server endpoints into static RxJava calls. Each fetch, submit or check method builds its
 * parameters, calls one endpoint on the service the singleton holds, passes the emitted Response
 * through LongRequestClient.checkLongRequest with flatMap, then maps it with one of the static
 * readers further down. Most readers branch on HTTP 200: on success they read the body with
 * HttpUtils.getResponseBody and parse it with fastjson, returning the whole object, its data
 * object or array, one field, or true; otherwise they hand the response to
 * ApiErrorParser.throwApiError and return a fallback. The only shared state is the singleton's
 * currentApi, which getApiWithTimeout replaces, so every later getCurrentApi call gets whichever
 * service was stored last.
 */
package com.zaldator.m18mobile;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import okhttp3.ResponseBody;
import retrofit2.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static entry points for the server API; each call maps the HTTP response to its parsed result.
 */

public class ApiFacade extends BaseService {

    /**
     * Lazily created singleton behind every static call; the field is public, so it can also be
     * assigned outside getInstance.
     */
    public static ApiFacade instance;

    /**
     * synchronized makes the null check and the assignment one step, so concurrent first calls
     * create a single instance; every later call still takes the lock.
     */
    public static synchronized ApiFacade getInstance() {

        if (instance == null) instance = new ApiFacade();
        return instance;
    }


    @Override
    public void init() {
        // Both fields get a service for the same base URL from AppConfig; the static calls in this
        // class read only currentApi, so when it is replaced later, api keeps the service built
        // here.
        AppConfig appConf = AppConfig.getInstance();
        api = appConf.createService(appConf.getBaseUrl(), EsspApiService.class);
        currentApi = appConf.createService(appConf.getBaseUrl(), EsspApiService.class);
    }

    /**
     * Returns the service last stored by init or getApiWithTimeout; every endpoint call here goes
     * through it except fetchArrayData, fetchDateRange and fetchListL, which call
     * getApiWithTimeout, and searchAttRegula, which uses ApiClient.lookup.
     */
    public EsspApiService getCurrentApi() {

        return currentApi;
    }

    /**
     * Builds a new service with the given timeout and stores it in currentApi before returning it,
     * so the timeout stays in effect for every later getCurrentApi call until init or another call
     * here replaces it. Example: after fetchArrayData passes 30, a following fetchLeaveType also
     * runs on the service built with 30.
     */
    public EsspApiService getApiWithTimeout(int timeout) {

        AppConfig appConf = AppConfig.getInstance();
        currentApi = appConf.createServiceWithTimeout(appConf.getBaseUrl(), EsspApiService.class, timeout);
        return currentApi;
    }

    /**
     * init sets both fields; getApiWithTimeout overwrites only currentApi.
     */
    public EsspApiService api;
    public EsspApiService currentApi;

    /**
     * Sends all seven arguments in order to downloadPaySlipActRec and emits the raw ResponseBody;
     * nothing here checks the status or parses the body, so the subscriber reads the stream and is
     * the one to close it, as okhttp requires.
     */
    public static Observable<ResponseBody> submitAttachment(long empId, long fileDataId, String fileName, long recordId, String docAction, String options, String type) {

        return ApiFacade.getInstance().getCurrentApi().downloadPaySlipActRec(
                empId, fileDataId, fileName, recordId, docAction, options, type)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Response::body);
    }

    /**
     * fastjson serializes the whole list into one attachJson string, and an empty list becomes [];
     * the emitted value is the top-level id that getIdFromResponse reads from a 200 reply.
     */
    public static Observable<Long> uploadAttachList(long recordId, List attachList) {

        Map<String, String> params = new HashMap<>();
        params.put("attachJson", JSON.toJSONString(attachList));
        return ApiFacade.getInstance().getCurrentApi().addLeaveAttachment(recordId, params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::getIdFromResponse);
    }

    public static Observable<JSONObject> fetchAssessments(String startDate, String endDate, String empName, String depDesc, String appStatus, String result) {

        Map<String, Object> params = new HashMap<>();
        // A null date leaves its key out of the map, while an empty date is widened to an open
        // bound: a startDate of "" becomes 1900-01-01 and an endDate of "" becomes 9999-12-31, so
        // an empty pair asks for every date.
        if (startDate != null) params.put("dateFrom", startDate.isEmpty() ? "1900-01-01" : startDate);
        if (endDate != null) params.put("dateTo", endDate.isEmpty() ? "9999-12-31" : endDate);
        // The three text filters are URL-encoded before they are put in the map; appStatus goes in
        // unchanged. The reply is emitted whole, with its key order kept, by parseOrderedJsonK.
        params.put("applicantName", HttpUtils.encodeUrl(empName));
        params.put("title", HttpUtils.encodeUrl(depDesc));
        params.put("assessStatus", appStatus);
        params.put("result", HttpUtils.encodeUrl(result));
        return ApiFacade.getInstance().getCurrentApi().getInterviewList(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonK);
    }

    public static Long getIdFromResponse(Response response) throws Exception {

        // On 200 it parses the body and returns its top-level id as a Long. Any other code goes to
        // ApiErrorParser.throwApiError, and 0 is returned only if that call comes back normally.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            JSONObject jsonObject = JSON.parseObject(responseBody);
            return jsonObject.getLong("id");
        }
        ApiErrorParser.throwApiError(response);
        return 0L;
    }

    public static JSONObject parseJsonBody(Response response) throws Exception {

        // Reader for fetchFormById: on 200 it returns the whole body parsed without OrderedField,
        // so key order is not kept; other codes go to throwApiError, then null.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseJsonData(Response response) throws Exception {

        // Reader for fetchByMapY, with the same steps as parseJsonBody: on 200 a whole-body parse
        // that does not keep key order, otherwise throwApiError and then null.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseJsonResponse(Response response) throws Exception {

        // Reader for fetchDetail, with the same steps as parseJsonBody: the whole body without key
        // order on 200, otherwise throwApiError and then null.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseJsonObject(Response response) throws Exception {

        // Reader for fetchSubmission, with the same steps as parseJsonBody: an unordered
        // whole-body parse on 200, otherwise throwApiError and then null.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseJsonPayload(Response response) throws Exception {

        // Reader for fetchDefaultZ, with the same steps as parseJsonBody: an unordered whole-body
        // parse on 200, otherwise throwApiError and then null.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    // Non-200 responses yield null without reporting an error
    public static JSONObject parseJsonNullable(Response response) throws Exception {

        // On 200 it parses with OrderedField, so keys keep their body order. This is the only JSON
        // reader here that never passes the response to ApiErrorParser; fetchPagedApprovals relies
        // on it.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        return null;
    }

    public static Boolean parseSuccessFlag(Response response) throws Exception {

        // Only the status matters: 200 gives true without reading the body; any other code goes to
        // throwApiError, and false is returned only if that call returns. checkLeaveRight uses it.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return true;
        }
        ApiErrorParser.throwApiError(response);
        return false;
    }

    public static Boolean parseBooleanResult(Response response) throws Exception {

        // Same status-only check as parseSuccessFlag, used by checkLeaveStatus: true on 200,
        // otherwise throwApiError and then false.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return true;
        }
        ApiErrorParser.throwApiError(response);
        return false;
    }

    public static Boolean verifyModuleSuccess(Response response) throws Exception {

        // The check is inverted compared with parseSuccessFlag: a non-200 goes to throwApiError,
        // and true is returned whenever that call returns, so a non-200 that is not thrown still
        // gives true rather than false. fetchEmployeeModule uses it.
        if (response.code() != HttpURLConnection.HTTP_OK) {
            ApiErrorParser.throwApiError(response);
        }
        return true;
    }
    public static Boolean verifyManagerSuccess(Response response) throws Exception {

        // Same inverted check as verifyModuleSuccess, used by fetchManagerModule: it ends in true
        // whenever throwApiError returns.
        if (response.code() != HttpURLConnection.HTTP_OK) {
            ApiErrorParser.throwApiError(response);
        }
        return true;
    }

    public static Boolean checkOkFlag(Response response) throws Exception {

        // Status-only check for checkLeaveAppFooter: true on 200, otherwise throwApiError and then
        // false; the body is not read.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return true;
        }
        ApiErrorParser.throwApiError(response);
        return false;
    }

    public static Boolean checkLeaveCancelFlag(Response response) throws Exception {

        // Status-only check for checkLeaveCancelExists, with the same steps as checkOkFlag.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return true;
        }
        ApiErrorParser.throwApiError(response);
        return false;
    }

    // A 400 response is passed on to the caller instead of being reported
    public static Response checkResponseStatus(Response response) throws Exception {

        // It returns the Response itself, not a parsed value, so the subscriber of
        // submitModuleJson reads the body and tells a 200 from a 400 by code().
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return response;
        }
        if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
            return response;
        }
        // Any other code goes to throwApiError; if that call returns, the response is still
        // emitted unchanged.
        ApiErrorParser.throwApiError(response);
        return response;
    }

    public static Integer getStatusCode(Response response) throws Exception {

        // On the success path the emitted code is always 200; on other codes it is returned only
        // if throwApiError returns. submitAssessment uses this emission only as the trigger for
        // reloading the job application.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return response.code();
        }
        ApiErrorParser.throwApiError(response);
        return response.code();
    }

    public static Observable<JSONObject> fetchLeaveType(long id) {

        // Emits the whole readLeaveType reply for one id, with key order kept; a non-200 reaches
        // ApiErrorParser inside parseOrderedJsonP.
        return ApiFacade.getInstance().getCurrentApi().readLeaveType(id)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonP);
    }

    public static ObservableSource<JSONObject> fetchJobApplication(long jobAppId, Integer code) throws Exception {

        // Delegates to fetchJobAppById, so the emitted value is the data object of the
        // getInterview reply. The ObservableSource return type lets submitAssessment use it
        // directly inside flatMap.
        return fetchJobAppById(jobAppId);
    }

    public static Observable<JSONObject> fetchPendingItems() {

        // Emits the whole getPayDocOptions reply with key order kept; takes no arguments.
        return ApiFacade.getInstance().getCurrentApi().getPayDocOptions()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonH);
    }

    public static Observable<JSONObject> fetchSubmittedItems() {

        // Emits the whole getHKMLSetup reply with key order kept; takes no arguments.
        return ApiFacade.getInstance().getCurrentApi().getHKMLSetup()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonI);
    }

    public static Observable<JSONObject> fetchDetail(long empId) {

        // Emits the getWorkGroupConfig reply for empId, parsed without key order by
        // parseJsonResponse.
        return ApiFacade.getInstance().getCurrentApi().getWorkGroupConfig(empId)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseJsonResponse);
    }

    public static Observable<JSONObject> fetchHoldRecords(String startDate, String endDate, String type) {

        // All three values go in unchanged and unencoded, and nulls are stored as null because
        // HashMap accepts them; type is sent under exHoldType.
        Map<String, String> params = new HashMap<>();
        params.put("dateFrom", startDate);
        params.put("dateTo", endDate);
        params.put("exHoldType", type);
        return ApiFacade.getInstance().getCurrentApi().getHolidayDates(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonS);
    }

    public static Observable<JSONObject> fetchFormById(long id) {

        // Emits the getWorkGroupShiftList reply for the id, parsed without key order.
        return ApiFacade.getInstance().getCurrentApi().getWorkGroupShiftList(id)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseJsonBody);
    }

    public static Observable<JSONObject> fetchByDateRange(String startDate, String endDate) {

        // The dates are sent under startDate and endDate as given; the reply keeps its key order
        // through parseOrderedJsonAsAt.
        Map<String, Object> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        return ApiFacade.getInstance().getCurrentApi().getDayRangeDetail(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonAsAt);
    }

    public static Observable<JSONObject> fetchByMap(HashMap<String, Object> map) {

        // The caller's map is forwarded to addRoster as it is; nothing here adds keys or encodes
        // values, and the reply keeps its key order.
        return ApiFacade.getInstance().getCurrentApi().addRoster(map)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonWithFeature);
    }
    public static Observable<JSONObject> fetchByMapY(HashMap<String, Object> map) {

        // Forwards the caller's map to delRoster as it is; the reply is parsed without key order
        // by parseJsonData.
        return ApiFacade.getInstance().getCurrentApi().delRoster(map)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseJsonData);
    }

    public static Observable<JSONObject> fetchSubmission(long empId, long rosterId, String startDate, String endDate, String fixedCycle) {

        // The five arguments go positionally to getEmpRoster, so their order has to match that
        // method's parameters; the reply is parsed without key order.
        return ApiFacade.getInstance().getCurrentApi().getEmpRoster(empId, rosterId, startDate, endDate, fixedCycle)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseJsonObject);
    }

    public static Observable<JSONObject> fetchDefaultZ() {

        // Emits the getWorkgroupList reply parsed without key order; takes no arguments.
        return ApiFacade.getInstance().getCurrentApi().getWorkgroupList()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseJsonPayload);
    }

    public static Observable<String> fetchText(long employeeId) {

        // Emits the reply as raw text through getResponseText rather than parsed JSON; after a
        // non-200 it emits the empty string if throwApiError returns.
        return ApiFacade.getInstance().getCurrentApi().checkMultiProfileEntTypeId(employeeId)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::getResponseText);
    }

    public static Observable<ResponseBody> downloadFileByName(long fileRecId, String fileName) {

        Map<String, Object> params = new HashMap<>();
        // fileRecId goes under the key fileDataId and only fileName is URL-encoded. Like the other
        // downloads it emits the raw ResponseBody with no status check here.
        params.put("fileDataId", fileRecId);
        params.put("fileName", HttpUtils.encodeUrl(fileName));
        return ApiFacade.getInstance().getCurrentApi().getEmpIR56BFormPdf(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Response::body);
    }

    public static Observable<ResponseBody> downloadDocument(long fileDataId, String fileName, String docOption, boolean byId) {

        Map<String, Object> params = new HashMap<>();
        params.put("fileDataId", fileDataId);
        params.put("fileName", HttpUtils.encodeUrl(fileName));
        params.put("docOption", docOption);
        // byId chooses the path. true calls downloadFile with the id and the fileName as given,
        // unencoded, and the params map built above is not sent. false sends that map, with the
        // encoded name and docOption, through downloadFileWithOption.
        if (byId) {
            return ApiFacade.getInstance().getCurrentApi().downloadFile(fileDataId, fileName)
                    .flatMap(LongRequestClient::checkLongRequest)
                    .map(Response::body);
        }
        return ApiFacade.getInstance().getCurrentApi().downloadFileWithOption(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Response::body);
    }

    public static Observable<JSONObject> fetchListRecords() {

        // Emits the whole getMyLeaveBalanceDefDate reply with key order kept.
        return ApiFacade.getInstance().getCurrentApi().getMyLeaveBalanceDefDate()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonR);
    }

    public static Observable<JSONObject> fetchDefaultRecords() {

        // Emits the whole getDefCompLeaveSetup reply with key order kept.
        return ApiFacade.getInstance().getCurrentApi().getDefCompLeaveSetup()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonCancel);
    }

    public static Observable<JSONObject> fetchByMapFeature(HashMap<String, Object> map) {

        // Forwards the caller's map to addLeaveApp without changes; the reply keeps its key order
        // through parseOrderedJsonFeature.
        return ApiFacade.getInstance().getCurrentApi().addLeaveApp(map)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonFeature);
    }

    public static Observable<JSONObject> fetchById(long id) {

        // Emits the getRosterEmpLeaveInfo reply for the id with key order kept.
        return ApiFacade.getInstance().getCurrentApi().getRosterEmpLeaveInfo(id)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonZ);
    }

    public static Observable<JSONObject> fetchEntitlements(long empId, String entTypeId, String date, boolean flag) {

        Map<String, Object> params = new HashMap<>();
        params.put("empId", empId);
        params.put("entitleTypeIdStr", entTypeId);
        // The single date is sent as both dateFrom and dateTo, so the query covers one day; flag
        // becomes incFuture 1 or 0, so true sends incFuture=1.
        params.put("dateFrom", date);
        params.put("dateTo", date);
        params.put("incFuture", flag ? 1 : 0);
        return ApiFacade.getInstance().getCurrentApi().getEmpDetailLeaveBalance(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonApp);
    }

    /**
     * Like fetchEntitlements but with no empId: the date goes as asAtDate and flag as incFuture 1
     * or 0; the reply is read by parseOrderedJsonV.
     */
    public static Observable<JSONObject> fetchEntitlementsAsAt(String entTypeId, String date, boolean flag) {

        Map<String, Object> params = new HashMap<>();
        params.put("entitleTypeIdStr", entTypeId);
        params.put("asAtDate", date);
        params.put("incFuture", flag ? 1 : 0);
        return ApiFacade.getInstance().getCurrentApi().getEmpLeaveBalance(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonV);
    }

    public static Observable<JSONObject> fetchLeaveCancel(long leaveCancelId, String rosterEmpCode) {

        Map<String, Object> params = new HashMap<>();
        // Both identifiers are optional: leaveCancelId is sent only when it is positive, and the
        // code only when it is non-null and non-empty. Example: (0, null) sends an empty map, and
        // (12, null) sends only leaveCancelId=12.
        if (leaveCancelId > 0) {

            params.put("leaveCancelId", leaveCancelId);
        }
        if (rosterEmpCode != null && !rosterEmpCode.isEmpty()) {

            params.put("leaveCancelCode", rosterEmpCode);
        }
        return ApiFacade.getInstance().getCurrentApi().getEmpLeaveCancelEnquiry(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonW);
    }

    public static Observable<JSONObject> fetchLeaveApp(long leaveAppId, String leaveAppCode) {

        Map<String, Object> params = new HashMap<>();
        // leaveAppId is left out only when it is exactly 0, so a negative id is still sent;
        // leaveAppCode is always put, even when it is null.
        if (leaveAppId != 0) params.put("leaveAppId", leaveAppId);
        params.put("leaveAppCode", leaveAppCode);
        return ApiFacade.getInstance().getCurrentApi().getEmpLeaveEnquiry(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonX);
    }

    public static Observable<JSONObject> fetchLeaveAppByCode(long leaveAppId, String leaveAppCode, long empId) {

        Map<String, Object> params = new HashMap<>();
        // Same rules as fetchLeaveApp, and empId is also left out at 0, but the call goes to
        // getLeaveEnquiry and is read by parseOrderedJsonO.
        if (leaveAppId != 0) params.put("leaveAppId", leaveAppId);
        params.put("leaveAppCode", leaveAppCode);
        if (empId != 0) params.put("empId", empId);
        return ApiFacade.getInstance().getCurrentApi().getLeaveEnquiry(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonO);
    }

    public static Observable<JSONObject> fetchEntitleTypes(long entTypeId, String firstDate) {

        Map<String, Object> params = new HashMap<>();
        // A single numeric id goes under entitleTypeId, unlike the entitleTypeIdStr string the
        // balance calls send; firstDate becomes asAtDate.
        params.put("entitleTypeId", entTypeId);
        params.put("asAtDate", firstDate);
        return ApiFacade.getInstance().getCurrentApi().getEmpLeaveEnt(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonY);
    }

    public static Observable<JSONObject> fetchListH() {

        // Emits the whole getLeaveType reply with key order kept; takes no arguments.
        return ApiFacade.getInstance().getCurrentApi().getLeaveType()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonQ);
    }


    public static Observable<Response<ResponseBody>> submitModuleJson(long tranId, String moduleType, String mainJson, String footerJson, String attachJson) {

        // id and moduleType go in the first map and the JSON parts in the second, so saveEsspTran
        // receives them separately.
        Map<String, Object> params = new HashMap<>();
        params.put("id", tranId);
        params.put("moduleType", moduleType);

        Map<String, String> content = new HashMap<>();
        // Each part is put only when non-null and non-empty, so a missing part is left out rather
        // than sent empty. Example: with mainJson set, footerJson null and attachJson empty,
        // content holds mainJson only.
        if (mainJson != null && !mainJson.isEmpty()) {
            content.put("mainJson", mainJson);
        }
        if (footerJson != null && !footerJson.isEmpty()) {
            content.put("footerJson", footerJson);
        }
        if (attachJson != null && !attachJson.isEmpty()) {
            content.put("attachJson", attachJson);
        }
        // Emits the Response from checkResponseStatus, so a 400 reaches the subscriber as a value
        // instead of passing through ApiErrorParser.
        return ApiFacade.getInstance().getCurrentApi().saveEsspTran(params, content)
                .flatMap(LongRequestClient::checkLongRequest).map(response -> ApiFacade.checkResponseStatus(response));
    }

    public static Observable<JSONObject> submitModuleJsons(long leaveAppId, String jsonString, String footerJson, String attachJson) {

        // Only the id goes in the first map; no moduleType is sent, unlike submitModuleJson.
        Map<String, Object> footerParams = new HashMap<>();
        footerParams.put("id", leaveAppId);

        Map<String, String> leaveAppParams = new HashMap<>();
        // All three parts are put unconditionally, so nulls and empty strings stay in the map; the
        // checkLeaveApp reply keeps its key order through parseOrderedJsonN.
        leaveAppParams.put("mainJson", jsonString);
        leaveAppParams.put("footerJson", footerJson);
        leaveAppParams.put("attachJson", attachJson);

        return ApiFacade.getInstance().getCurrentApi().checkLeaveApp(footerParams, leaveAppParams)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonN);
    }

    public static Observable<JSONObject> submitScore(long jobappId, String marks) {

        // marks is sent unchanged as score; the emission is only the data child of the reply,
        // taken by getDataObject.
        Map<String, Object> scoreParams = new HashMap<>();
        scoreParams.put("id", jobappId);
        scoreParams.put("score", marks);

        return ApiFacade.getInstance().getCurrentApi().getAssessmentGrade(scoreParams)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> getDataObject(response));
    }

    public static JSONObject getDataObject(Response response) throws Exception {

        if (response.code() == HttpURLConnection.HTTP_OK) {
            // It parses without OrderedField and returns only the data child; fastjson returns
            // null from getJSONObject when a 200 body has no data key.
            return JSON.parseObject(HttpUtils.getResponseBody(response)).getJSONObject("data");
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    // Saves the assessment, then reloads the job application
    public static Observable<JSONObject> submitAssessment(long jobAppId, long assessId, long statusId, String remark, JSONArray jsonArray) {

        Map<String, Object> assessParams = new HashMap<>();
        assessParams.put("jobAppId", jobAppId);
        assessParams.put("assessStatusId", statusId);
        assessParams.put("assessType", assessId);
        // comments is put only for a non-null remark, and URL-encoded; the three ids go in
        // unencoded, with assessId under assessType.
        if (remark != null) assessParams.put("comments", HttpUtils.encodeUrl(remark));

        Map<String, String> dataParams = new HashMap<>();
        // jsonArray has to be non-null: toJSONString runs while the request is being built, before
        // anything subscribes.
        dataParams.put("dataJson", jsonArray.toJSONString());
        // The steps run in order: save, long-request check, getStatusCode, then
        // fetchJobApplication. An error at any step ends the chain, so the reload starts only
        // after the save maps without throwing, and the emitted object is the reloaded job
        // application's data.
        return ApiFacade.getInstance().getCurrentApi().saveInterview(assessParams, dataParams)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> ApiFacade.getStatusCode(response))
                .flatMap(integer -> ApiFacade.fetchJobApplication(jobAppId, integer));
    }

    public static Observable<JSONObject> searchAttRegula(String empName, int pageNo) {

        // Pages hold 20 rows and are numbered from 1: startRow is (pageNo - 1) * 20 + 1 and endRow
        // is pageNo * 20. Example: pageNo 3 gives startRow 41 and endRow 60.
        int firstIndex = (pageNo - 1) * 20 + 1;
        int lastIndex = pageNo * 20;
        // The query string is built by hand; only empName is URL-encoded, and the other parts are
        // fixed text or integers, so they need no encoding.
        String options = "quickSearchStr=" + HttpUtils.encodeUrl(empName)
                + "&lookupField=true&fieldDesc=true&startRow=" + firstIndex + "&endRow=" + lastIndex;
        return ApiClient.lookup("attRegula", options);
    }


    public static Observable<JSONArray> fetchArrayData(String empCode, String startDate, String endDate) {

        // Goes through getApiWithTimeout(30), which also replaces currentApi for every later call;
        // the emission is the data array of the ordered parse.
        return ApiFacade.getInstance().getApiWithTimeout(30).getEmpAttResult(empCode, startDate, endDate)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::getDataArray);
    }

    public static Observable<JSONArray> fetchDateRange(String empCode, String startDate, String endDate, String attType) {

        // Only the two dates go in the map; empCode and attType are separate arguments to
        // getManAttResult, again on the service built with a timeout of 30.
        Map<String, String> dateParams = new HashMap<>();
        dateParams.put("dateFrom", startDate);
        dateParams.put("dateTo", endDate);

        return ApiFacade.getInstance().getApiWithTimeout(30).getManAttResult(empCode, dateParams, attType)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::getDataArrayR);
    }

    public static Observable<JSONArray> fetchListL(String finYearDateFrom, String finDateFrom, String attDate, String startTm) {

        // All four strings go positionally to getManAttResultDates on the service built with 30;
        // getApiWithTimeout stores that service as currentApi, as in fetchArrayData.
        return ApiFacade.getInstance().getApiWithTimeout(30).getManAttResultDates(finYearDateFrom, finDateFrom, attDate, startTm)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::getDataArrayS);
    }

    public static JSONArray getDataArray(Response response) throws Exception {

        // Reader for fetchArrayData: it parses with OrderedField and returns the data array;
        // fastjson's getJSONArray gives null when a 200 body has no data key.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            JSONObject jsonObject = JSON.parseObject(responseBody, Feature.OrderedField);
            return jsonObject.getJSONArray("data");
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONArray getDataArrayR(Response response) throws Exception {

        // Reader for fetchDateRange, with the same steps as getDataArray: the ordered parse, then
        // the data array, or throwApiError and null.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            JSONObject jsonObject = JSON.parseObject(responseBody, Feature.OrderedField);
            return jsonObject.getJSONArray("data");
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONArray getDataArrayS(Response response) throws Exception {

        // Reader for fetchListL, with the same steps as getDataArray.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            JSONObject jsonObject = JSON.parseObject(responseBody, Feature.OrderedField);
            return jsonObject.getJSONArray("data");
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static Observable<Boolean> checkFlagT() {

        // Emits data.isHKLawEmp from the isHKLawEmp reply through isHkLawEmployee.
        return ApiFacade.getInstance().getCurrentApi().isHKLawEmp()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::isHkLawEmployee);
    }

    public static Observable<JSONObject> fetchWorkflow(long wfId) {

        Map<String, Object> options = new HashMap<>();
        Map<String, Object> rows = new HashMap<>();
        // The id is wrapped in a one-key JSON object, serialized and URL-encoded into options,
        // while rows stays an empty map. Example: wfId 42 becomes {"wfId":42} before encoding.
        JSONObject object = new JSONObject();
        object.put("wfId", wfId);
        options.put("options", HttpUtils.encodeUrl(object.toJSONString()));

        return ApiFacade.getInstance().getCurrentApi().getWfsTracking(options, rows)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonE);
    }

    public static Observable<JSONObject> fetchWorkflowInstance(long instanceId) {

        Map<String, Object> options = new HashMap<>();
        Map<String, Object> rows = new HashMap<>();
        // Same wrapping as fetchWorkflow, but under wfInstanceId and sent to filterTasks; rows is
        // again empty.
        JSONObject object = new JSONObject();
        object.put("wfInstanceId", instanceId);
        options.put("options", HttpUtils.encodeUrl(object.toJSONString()));

        return ApiFacade.getInstance().getCurrentApi().filterTasks(options, rows)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonZ2);
    }


    public static Observable<JSONObject> fetchProfile() {

        // Emits the whole getMgtLeaveAppDefDate reply with key order kept.
        return ApiFacade.getInstance().getCurrentApi().getMgtLeaveAppDefDate()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJson);
    }

    public static Observable<JSONObject> fetchUnitRecords() {

        // Emits only the data object of the getMyLeaveBalanceFields reply, with key order kept.
        return ApiFacade.getInstance().getCurrentApi().getMyLeaveBalanceFields()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::getWorkflowDataObject);
    }

    public static Observable<Boolean> fetchApprovalFlag() {

        // Emits data.isDisplayOTType through isDisplayOtType.
        return ApiFacade.getInstance().getCurrentApi().isDisplayOTType()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> ApiFacade.isDisplayOtType(response));
    }

    public static Boolean isDisplayOtType(Response response) throws Exception {

        // It reads data.isDisplayOTType straight from the body; unlike isHkLawEmployee and
        // checkVisitRight, it has no 200 branch and never calls ApiErrorParser.
        return JSON.parseObject(HttpUtils.getResponseBody(response)).getJSONObject("data").getBoolean("isDisplayOTType");
    }

    public static Observable<JSONObject> fetchListN() {

        // Emits only the data object of the getMgtLeaveBalanceFields reply, with key order kept,
        // through getDataObjectU.
        return ApiFacade.getInstance().getCurrentApi().getMgtLeaveBalanceFields()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::getDataObjectU);
    }

    public static Observable<JSONObject> fetchPagedEntitlements(String entitleTypeIdStr, String firstDate, String deptDesc, String empName, boolean flag, int pageNo) {

        Map<String, Object> params = new HashMap<>();
        params.put("entitleTypeIdStr", entitleTypeIdStr);
        params.put("asAtDate", firstDate);
        // deptDesc and empName are put only when non-empty, and URL-encoded. Paging sends pageNo
        // as given with a fixed pageSize of 20, and flag becomes incFuture 1 or 0.
        if (deptDesc != null && !deptDesc.isEmpty()) {
            params.put("deptDesc", HttpUtils.encodeUrl(deptDesc));
        }
        if (empName != null && !empName.isEmpty()) {
            params.put("empName", HttpUtils.encodeUrl(empName));
        }
        params.put("incFuture", flag ? 1 : 0);
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        return ApiFacade.getInstance().getCurrentApi().getManLeaveBalance(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonV2);
    }

    public static Observable<JSONObject> fetchFilteredLeaves(String firstDate, String endDate, String typeId, String deptDesc, String empName, String apvStatus) {

        // Only an empty firstDate is widened to 1900-01-01; a null firstDate stays null and is put
        // as null. deptDesc and empName go through encodeUrl whatever their value.
        String dateFrom = firstDate != null && firstDate.isEmpty() ? "1900-01-01" : firstDate;
        Map<String, Object> params = new HashMap<>();
        params.put("dateFrom", dateFrom);
        params.put("dateTo", endDate);
        params.put("leaveTypeId", typeId);
        params.put("deptDesc", HttpUtils.encodeUrl(deptDesc));
        params.put("empName", HttpUtils.encodeUrl(empName));
        params.put("apvStatus", apvStatus);
        return ApiFacade.getInstance().getCurrentApi().getManLeaveDate(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonX2);
    }

    public static Observable<JSONObject> fetchPagedLeaves(String firstDate, String endDate, String typeId, String deptDesc, String empName, String apvStatus, int pageNo) {

        // Same filters and date rule as fetchFilteredLeaves, plus pageNo with pageSize 20, sent to
        // getManLeaveCancelEnquiry.
        String dateFrom = firstDate != null && firstDate.isEmpty() ? "1900-01-01" : firstDate;
        Map<String, Object> params = new HashMap<>();
        params.put("dateFrom", dateFrom);
        params.put("dateTo", endDate);
        params.put("leaveTypeId", typeId);
        params.put("deptDesc", HttpUtils.encodeUrl(deptDesc));
        params.put("empName", HttpUtils.encodeUrl(empName));
        params.put("apvStatus", apvStatus);
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        return ApiFacade.getInstance().getCurrentApi().getManLeaveCancelEnquiry(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonW2);
    }

    public static Observable<JSONObject> fetchPagedApprovals(String firstDate, String endDate, String typeId, String deptDesc, String empName, String apvStatus, int pageNo) {

        Map<String, Object> params = new HashMap<>();
        // Same filters, date rule and paging as fetchPagedLeaves, sent to getManLeaveEnquiry; the
        // reader is parseJsonNullable, so a non-200 gives null here with no ApiErrorParser call.
        String dateFrom = firstDate != null && firstDate.isEmpty() ? "1900-01-01" : firstDate;
        params.put("dateFrom", dateFrom);
        params.put("dateTo", endDate);
        params.put("leaveTypeId", typeId);
        params.put("deptDesc", HttpUtils.encodeUrl(deptDesc));
        params.put("empName", HttpUtils.encodeUrl(empName));
        params.put("apvStatus", apvStatus);
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        return ApiFacade.getInstance().getCurrentApi().getManLeaveEnquiry(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseJsonNullable);
    }


    public static Observable<String> fetchClaimTypes(String date, long claimTypeId) {

        Map<String, Object> params = new HashMap<>();
        // date and claimTypeId go in unchanged; the emission is a single string taken out of the
        // reply by getPaymentDate.
        params.put("date", date);
        params.put("claimTypeId", claimTypeId);
        return ApiFacade.getInstance().getCurrentApi().getPaymentDate(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::getPaymentDate);
    }

    public static String getResponseText(Response response) throws Exception {

        // On 200 it returns the body text unparsed; other codes go to throwApiError, and the empty
        // string is returned if that call returns.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return HttpUtils.getResponseBody(response);
        }
        ApiErrorParser.throwApiError(response);
        return "";
    }

    public static Observable<JSONObject> fetchVersionList() {
        // Emits the whole getInterviewSetup reply with key order kept.
        return ApiFacade.getInstance().getCurrentApi().getInterviewSetup()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonM);
    }

    public static String getPaymentDate(Response response) throws Exception {
        // There are three outcomes. A 200 whose data holds paymentDate gives that string. A 200
        // without data, or without the key, falls through to the empty string. Any other code goes
        // to throwApiError, and then also gives the empty string if that call returns.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            JSONObject data = JSON.parseObject(responseBody).getJSONObject("data");
            if (data != null && data.containsKey("paymentDate"))
                return data.getString("paymentDate");
        } else {
            ApiErrorParser.throwApiError(response);
        }
        return "";
    }

    public static Observable<JSONObject> fetchDefaultList() {
        // Emits the whole getBeCur reply with key order kept.
        return ApiFacade.getInstance().getCurrentApi().getBeCur()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonRoot);
    }


    public static Observable<JSONObject> fetchWorkflowList() {
        // Emits the whole getMyInterviewDefDate reply with key order kept.
        return ApiFacade.getInstance().getCurrentApi().getMyInterviewDefDate()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonG);
    }

    public static Observable<JSONObject> fetchFinYear(String dateFrom, String dateTo) {

        Map<String, Object> params = new HashMap<>();
        // The arguments are renamed on the wire: dateFrom is sent as finYearFrom and dateTo as
        // finYearTo.
        params.put("finYearFrom", dateFrom);
        params.put("finYearTo", dateTo);

        return ApiFacade.getInstance().getCurrentApi().getEmpIR56BFormRecord(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonT);
    }


    public static Observable<Boolean> checkLeaveStatus(long recordId) {

        // The emitted Boolean comes from the status alone, through parseBooleanResult; the body of
        // the callBackLeaveApp reply is not read.
        return ApiFacade.getInstance().getCurrentApi().callBackLeaveApp(recordId)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> ApiFacade.parseBooleanResult(response));
    }

    public static Observable<Boolean> checkLeaveRight(long leaveCancelId) {

        // The emitted Boolean comes from the status alone, through parseSuccessFlag, for the
        // callBackLeaveCancel reply.
        return ApiFacade.getInstance().getCurrentApi().callBackLeaveCancel(leaveCancelId)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> ApiFacade.parseSuccessFlag(response));
    }

    public static Observable<Boolean> fetchEmployeeModule() {

        Map<String, Object> content = new HashMap<>();
        // Same endpoint as fetchManagerModule, differing only in moduleType employee; it ends in
        // true whenever throwApiError inside verifyModuleSuccess returns.
        content.put("moduleType", "employee");

        return ApiFacade.getInstance().getCurrentApi().isNonEmpUser(content)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> ApiFacade.verifyModuleSuccess(response));
    }

    public static Observable<Boolean> fetchManagerModule() {

        // Same call with moduleType manager, read by verifyManagerSuccess with the same
        // status-only result.
        Map<String, Object> content = new HashMap<>();
        content.put("moduleType", "manager");

        return ApiFacade.getInstance().getCurrentApi().isNonEmpUser(content)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> ApiFacade.verifyManagerSuccess(response));
    }


    public static Observable<Boolean> checkLeaveAppFooter(long appId, long footerId) {

        Map<String, Object> params = new HashMap<>();

        // id, footerId and moduleType leaveapp go to deleteEsspTran; the Boolean reports only that
        // the status was 200.
        params.put("id", appId);
        params.put("footerId", footerId);
        params.put("moduleType", "leaveapp");

        return ApiFacade.getInstance().getCurrentApi().deleteEsspTran(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::checkOkFlag);
    }

    public static Observable<Boolean> checkLeaveCancelExists(long id) {

        Map<String, Object> params = new HashMap<>();
        // Same deleteEsspTran call with moduleType leavecancel and no footerId; the result again
        // depends on the status alone.
        params.put("id", id);
        params.put("moduleType", "leavecancel");

        return ApiFacade.getInstance().getCurrentApi().deleteEsspTran(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::checkLeaveCancelFlag);
    }


    // Returns null when the argument combination matches no request
    public static Observable<JSONObject> fetchByType(int empId, int advPayId, String ref) {

        // The order of tests matters, because the first branch is the empty-ref case of the
        // second. Examples: (5, 0, "") calls getEmpSalary(5, ""), (5, 0, "R") calls
        // getEmpSalary(5, "R"), (5, 3, "") calls getEmpCasSalary(5, 3), and (5, 3, "R") or any
        // empId of 0 returns null. ref has to be non-null whenever empId > 0, since isEmpty is
        // called on it.
        if (empId > 0 && advPayId == 0 && ref.isEmpty()) {

            return ApiFacade.getInstance().getCurrentApi()
                    .getEmpSalary(empId, "")
                    .flatMap(LongRequestClient::checkLongRequest)
                    .map(ApiFacade::parseOrderedJsonB);
        } else if (empId > 0 && advPayId == 0) {

            return ApiFacade.getInstance().getCurrentApi()
                    .getEmpSalary(empId, ref)
                    .flatMap(LongRequestClient::checkLongRequest)
                    .map(ApiFacade::parseOrderedJsonC);
        } else if (empId > 0 && advPayId > 0 && ref.isEmpty()) {

            return ApiFacade.getInstance().getCurrentApi()
                    .getEmpCasSalary(empId, advPayId)
                    .flatMap(LongRequestClient::checkLongRequest)
                    .map(ApiFacade::parseOrderedJsonD);
        }
        return null;
    }

    public static Observable<JSONObject> fetchDefaultRecordsR() {

        // Emits the whole getEmpLeaveInfo reply with key order kept.
        return ApiFacade.getInstance().getCurrentApi().getEmpLeaveInfo()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonA);
    }


    public static Observable<JSONObject> fetchDefaultZ3() {

        // Emits the whole getIR56BSetup reply with key order kept.
        return ApiFacade.getInstance().getCurrentApi().getIR56BSetup()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::parseOrderedJsonSetup);
    }


    public static Observable<JSONObject> fetchByCode(String code) {

        // code goes straight to getEsspModuleFieldRight; the whole reply is emitted with key order
        // kept.
        return ApiFacade.getInstance().getCurrentApi().getEsspModuleFieldRight(
                code).flatMap(LongRequestClient::checkLongRequest).map(ApiFacade::parseOrderedJsonData);
    }

    public static Observable<Boolean> checkMenuAccess(String code) {

        // The map named password carries only menuCode; the emitted Boolean is data.visitRight,
        // read by checkVisitRight.
        Map<String, Object> password = new HashMap<>();
        password.put("menuCode", code);
        return ApiFacade.getInstance().getCurrentApi().getModuleSetting(
                password).flatMap(LongRequestClient::checkLongRequest).map(ApiFacade::checkVisitRight);
    }

    public static Observable<Integer> fetchYearSummary() {

        // Emits data.year from the getIR56BFinancialYearAsAt reply through getYear.
        return ApiFacade.getInstance().getCurrentApi().getIR56BFinancialYearAsAt()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::getYear);
    }
    // Falls back to the current year when the request fails
    public static Integer getYear(Response response) throws Exception {

        if (response.code() == HttpURLConnection.HTTP_OK) {
            // The year is data.year of a 200 body. For the fallback, Calendar.getInstance uses the
            // device's default time zone.
            return JSON.parseObject(HttpUtils.getResponseBody(response)).getJSONObject("data").getInteger("year");
        }
        ApiErrorParser.throwApiError(response);
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static Boolean isHkLawEmployee(Response response) throws Exception {

        if (response.code() == HttpURLConnection.HTTP_OK) {

            // data.isHKLawEmp from a 200 body; any other code goes to throwApiError, then false.
            return JSON.parseObject(HttpUtils.getResponseBody(response)).getJSONObject("data").getBoolean("isHKLawEmp");
        }
        ApiErrorParser.throwApiError(response);
        return false;
    }

    public static Boolean checkVisitRight(Response response) throws Exception {

        if (response.code() == HttpURLConnection.HTTP_OK) {

            // data.visitRight from a 200 body; any other code goes to throwApiError, then false.
            return JSON.parseObject(HttpUtils.getResponseBody(response)).getJSONObject("data").getBoolean("visitRight");
        }
        ApiErrorParser.throwApiError(response);
        return false;
    }


    public static JSONObject getWorkflowDataObject(Response response) throws Exception {

        // Reader for fetchUnitRecords: it parses with OrderedField and returns only the data
        // child.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            JSONObject jsonObject = JSON.parseObject(responseBody, Feature.OrderedField);
            return jsonObject.getJSONObject("data");
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject getDataObjectL(Response response) throws Exception {

        // Reader for fetchJobAppById: it returns the data child of a parse that does not keep key
        // order.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody).getJSONObject("data");
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject getDataObjectU(Response response) throws Exception {

        // Reader for fetchListN, with the same steps as getWorkflowDataObject: an ordered parse,
        // then the data child.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            JSONObject jsonObject = JSON.parseObject(responseBody, Feature.OrderedField);
            return jsonObject.getJSONObject("data");
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }


    public static JSONObject parseOrderedJson(Response response) throws Exception {

        // Base form of the ordered readers below, used by fetchProfile: on 200 it returns the
        // whole body with key order kept, otherwise throwApiError and then null.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonFeature(Response response) throws Exception {

        // Reader for fetchByMapFeature, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonWithFeature(Response response) throws Exception {

        // Reader for fetchByMap, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonRoot(Response response) throws Exception {

        // Reader for fetchDefaultList, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonData(Response response) throws Exception {

        // Reader for fetchByCode; despite its name it returns the whole body, not the data child.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonR(Response response) throws Exception {

        // Reader for fetchListRecords, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonCancel(Response response) throws Exception {

        // Reader for fetchDefaultRecords, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonApp(Response response) throws Exception {

        // Reader for fetchEntitlements, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonW(Response response) throws Exception {

        // Reader for fetchLeaveCancel, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonW2(Response response) throws Exception {

        // Reader for fetchPagedLeaves, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonX(Response response) throws Exception {

        // Reader for fetchLeaveApp, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonO(Response response) throws Exception {

        // Reader for fetchLeaveAppByCode, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonX2(Response response) throws Exception {

        // Reader for fetchFilteredLeaves, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonZ(Response response) throws Exception {

        // Reader for fetchById, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonZ2(Response response) throws Exception {

        // Reader for fetchWorkflowInstance, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonN(Response response) throws Exception {

        // Reader for submitModuleJsons, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonY(Response response) throws Exception {

        // Reader for fetchEntitleTypes, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonT(Response response) throws Exception {

        // Reader for fetchFinYear, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonV2(Response response) throws Exception {

        // Reader for fetchPagedEntitlements, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonAsAt(Response response) throws Exception {

        // Reader for fetchByDateRange, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonV(Response response) throws Exception {

        // Reader for fetchEntitlementsAsAt, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonG(Response response) throws Exception {

        // Reader for fetchWorkflowList, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonC(Response response) throws Exception {

        // Reader for the second fetchByType branch, getEmpSalary with a non-empty ref.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonD(Response response) throws Exception {

        // Reader for the third fetchByType branch, getEmpCasSalary.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonSetup(Response response) throws Exception {

        // Reader for fetchDefaultZ3, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonE(Response response) throws Exception {

        // Reader for fetchWorkflow, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonB(Response response) throws Exception {

        // Reader for the first fetchByType branch, getEmpSalary with an empty ref.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonP(Response response) throws Exception {

        // Reader for fetchLeaveType, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonI(Response response) throws Exception {

        // Reader for fetchSubmittedItems, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonH(Response response) throws Exception {

        // Reader for fetchPendingItems, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonQ(Response response) throws Exception {

        // Reader for fetchListH, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonM(Response response) throws Exception {

        // Reader for fetchVersionList, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonK(Response response) throws Exception {

        // Reader for fetchAssessments, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonA(Response response) throws Exception {

        // Reader for fetchDefaultRecordsR, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseOrderedJsonS(Response response) throws Exception {

        // Reader for fetchHoldRecords, with the same steps as parseOrderedJson.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String responseBody = HttpUtils.getResponseBody(response);
            return JSON.parseObject(responseBody, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static Observable<JSONObject> fetchJobAppById(long jobAppId) {

        Map<String, Object> params = new HashMap<>();
        // The id travels in a map under jobAppId, and the emission is the data child of the
        // getInterview reply. This call is also the reload step that submitAssessment reaches
        // through fetchJobApplication.
        params.put("jobAppId", jobAppId);

        return ApiFacade.getInstance().getCurrentApi().getInterview(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ApiFacade::getDataObjectL);
    }
}
