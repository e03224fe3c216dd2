package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Singleton holding the scheduler services. Its static helpers turn an HttpResponse into a result,
 * and every helper treats any status other than 200 as an error.
 */
public class ScheduleApi extends BaseService {

    public SchedulerApi api;
    public SchedulerApi rxApi;
    public static ScheduleApi instance;

    /**
     * Synchronized so that two threads calling this for the first time still end up sharing one
     * instance. The first call creates the instance but does not call init().
     */
    public static synchronized ScheduleApi getInstance() {
        if (instance == null) {
            instance = new ScheduleApi();
        }

        return instance;
    }

    @Override
    public void init() {
        ServiceLocator locator = ServiceLocator.getInstance();
        api = locator.getService(locator.getContext(), SchedulerApi.class);
        rxApi = locator.getOptionalService(locator.getContext(), SchedulerApi.class);
    }

    public SchedulerApi getRxApi() {
        return rxApi;
    }

    /**
     * Each call asks the locator for a new service with the given timeout. getUserEvents and
     * getUserEventColors pass 90 here.
     */
    public SchedulerApi getApiWithTimeout(int timeout) {
        ServiceLocator locator = ServiceLocator.getInstance();
        return locator.getServiceWithTimeout(locator.getContext(), SchedulerApi.class, timeout);
    }

    /**
     * Only HTTP 200 is parsed. Any other status goes to throwApiError, and the null return is
     * reached only if that call returns. OrderedField keeps the JSON keys in the order the server
     * sent them.
     */
    public static JSONObject parseEventList(HttpResponse res) throws Exception {
        if (res.getStatusCode() == HttpURLConnection.HTTP_OK) {
            String result = ResponseBodyUtil.getResponseBody(res);
            return JSON.parseObject(result, Feature.OrderedField);
        }
        HttpErrorHandler.throwApiError(res);
        return null;
    }

    public static JSONObject parseEventSummary(HttpResponse res) throws Exception {
        if (res.getStatusCode() == HttpURLConnection.HTTP_OK) {
            String result = ResponseBodyUtil.getResponseBody(res);
            return JSON.parseObject(result, Feature.OrderedField);
        }
        HttpErrorHandler.throwApiError(res);
        return null;
    }

    public static JSONObject parseEventsById(HttpResponse res) throws Exception {
        if (res.getStatusCode() == HttpURLConnection.HTTP_OK) {
            String result = ResponseBodyUtil.getResponseBody(res);
            return JSON.parseObject(result, Feature.OrderedField);
        }
        HttpErrorHandler.throwApiError(res);
        return null;
    }

    public static JSONObject parseUserEvents(HttpResponse res) throws Exception {
        if (res.getStatusCode() == HttpURLConnection.HTTP_OK) {
            String result = ResponseBodyUtil.getResponseBody(res);
            return JSON.parseObject(result, Feature.OrderedField);
        }
        HttpErrorHandler.throwApiError(res);
        return null;
    }

    public static JSONObject parseEventsByUser(HttpResponse res) throws Exception {
        if (res.getStatusCode() == HttpURLConnection.HTTP_OK) {
            String result = ResponseBodyUtil.getResponseBody(res);
            return JSON.parseObject(result, Feature.OrderedField);
        }
        HttpErrorHandler.throwApiError(res);
        return null;
    }

    /**
     * The false result is reached only if throwApiError returns instead of throwing.
     */
    public static Boolean isSuccessful(HttpResponse res) throws Exception {
        if (res.getStatusCode() == HttpURLConnection.HTTP_OK) {
            return true;
        }
        HttpErrorHandler.throwApiError(res);
        return false;
    }

    public static String readBody(HttpResponse res) throws Exception {
        if (res.getStatusCode() == HttpURLConnection.HTTP_OK) {
            return ResponseBodyUtil.getResponseBody(res);
        }
        HttpErrorHandler.throwApiError(res);
        return null;
    }

    /**
     * On HTTP 200 the body is a wrapper object. Code 0 returns its "data" object, and any other
     * code becomes a 400 RxApiException carrying the server's "message". If "code" is missing,
     * getInteger returns null and the unboxing throws NullPointerException.
     */
    public static JSONObject parseDataOrThrow(HttpResponse res) throws Exception {
        if (res.getStatusCode() == HttpURLConnection.HTTP_OK) {
            String result = ResponseBodyUtil.getResponseBody(res);
            JSONObject object = JSON.parseObject(result);
            int code = object.getInteger("code");
            if (code != 0) {
                throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, object.getString("message"));
            }
            return object.getJSONObject("data");
        }
        HttpErrorHandler.throwApiError(res);
        return null;
    }

    public static String readColorBody(HttpResponse res) throws Exception {
        if (res.getStatusCode() == HttpURLConnection.HTTP_OK) {
            return ResponseBodyUtil.getResponseBody(res);
        }
        HttpErrorHandler.throwApiError(res);
        return null;
    }

    /**
     * The body must be a plain decimal number, or Long.parseLong throws NumberFormatException. The
     * 0L is reached only if throwApiError returns.
     */
    public static Long parseLongBody(HttpResponse res) throws Exception {
        if (res.getStatusCode() == HttpURLConnection.HTTP_OK) {
            String result = ResponseBodyUtil.getResponseBody(res);
            return Long.parseLong(result);
        }
        HttpErrorHandler.throwApiError(res);
        return 0L;
    }

    public static JSONObject parseUserSearch(HttpResponse res) throws Exception {
        if (res.getStatusCode() == HttpURLConnection.HTTP_OK) {
            String result = ResponseBodyUtil.getResponseBody(res);
            return JSON.parseObject(result, Feature.OrderedField);
        }
        HttpErrorHandler.throwApiError(res);
        return null;
    }

    /**
     * Sends the map through saveEntity on "schEvent" and reads the response body as a long.
     */
    public static ho3<Long> countEvents(Map<String, Object> map) {
        return getInstance().getRxApi()
                .saveEntity("schEvent", map)
                .F(ResultMapper::checkLongRequest)
                .O(ScheduleApi::parseLongBody);
    }

    /**
     * The name is placed into the query string exactly as given.
     */
    public static ho3<JSONObject> searchEventUsers(String name, int size) {
        String url = "jsf/rfws/search/search?stSearch=schEventUser&menuCode=schEventUser&lookupField=true&quickSearchStr="
                + name + "&fieldDesc=true&viewDeleted=false";
        return getInstance().getRxApi().getByUrl(url)
                .F(ResultMapper::checkLongRequest)
                .O(ScheduleApi::parseUserSearch);
    }

    /**
     * Sends deleteEntity for this id. The result is true only when the status is 200.
     */
    public static ho3<Boolean> isEventExists(long id) {
        return getInstance().getRxApi().deleteEntity("schEvent", id)
                .F(ResultMapper::checkLongRequest)
                .O(ScheduleApi::isSuccessful);
    }

    public static ho3<JSONObject> getEvents() {
        return getInstance().getRxApi().getAppSetting("schEvent")
                .F(ResultMapper::checkLongRequest)
                .O(ScheduleApi::parseEventList);
    }

    public static ho3<JSONObject> getEventSummary() {
        return getInstance().getRxApi().getEventType()
                .F(ResultMapper::checkLongRequest)
                .O(ScheduleApi::parseEventSummary);
    }

    /**
     * The ids text goes right after "id=in=" exactly as given, so it must already be in the form
     * the search expects.
     */
    public static ho3<JSONObject> getEventsByIds(String ids) {
        String url = "jsf/rfws/search/search?stSearch=schEventUser&menuCode=schEventUser&lookupField=true&fieldDesc=true&conds=id=in=" + ids;
        return getInstance().getRxApi().getByUrl(url)
                .F(ResultMapper::checkLongRequest)
                .O(ScheduleApi::parseEventsById);
    }

    /**
     * The user ids are sent as a JSON array, e.g. {3, 7} becomes "[3,7]". The time zone is the
     * device default ID. This call uses the 90 timeout service.
     */
    public static ho3<JSONObject> getUserEvents(long[] users, String dateFrom, String dateTo, String type) {
        Map<String, Object> para = new HashMap<>();
        para.put("uIds", JSON.toJSONString(users));
        para.put("sDatetime", dateFrom);
        para.put("eDatetime", dateTo);
        para.put("eventTypeCode", type);
        para.put("hexColor", "true");
        para.put("lang", HttpErrorHandler.currentLanguage());
        para.put("timeZone", TimeZone.getDefault().getID());

        return getInstance().getApiWithTimeout(90).getScheduleColor(para)
                .F(ResultMapper::checkLongRequest)
                .O(ScheduleApi::parseUserEvents);
    }

    /**
     * Unlike getUserEvents, this sends one numeric uId and a Boolean hexColor, sends no timeZone,
     * and uses rxApi.
     */
    public static ho3<JSONObject> getEventsForUser(long user, String dateFrom, String dateTo, String type) {
        Map<String, Object> para = new HashMap<>();
        para.put("sDatetime", dateFrom);
        para.put("eDatetime", dateTo);
        para.put("eventTypeCode", type);
        para.put("uId", user);
        para.put("hexColor", true);
        para.put("lang", HttpErrorHandler.currentLanguage());

        return getInstance().getRxApi().getSchedule(para)
                .F(ResultMapper::checkLongRequest)
                .O(ScheduleApi::parseEventsByUser);
    }

    public static ho3<String> getEventSource(long id) {
        ho3<HttpResponse> source;
        // An id of 0 asks createEntity for a new record. Any other id reads the existing record.
        // Both paths return the raw body.
        if (id == 0L) {
            source = getInstance().getRxApi().createEntity("schEvent")
                    .F(ResultMapper::checkLongRequest);
        } else {
            source = getInstance().getRxApi().readEntity("schEvent", id)
                    .F(ResultMapper::checkLongRequest);
        }

        return source.O(ScheduleApi::readBody);
    }

    public static ho3<JSONObject> getEventData(long id) {

        return getInstance().getRxApi().getTemplate(id)
                .F(ResultMapper::checkLongRequest)
                .O(ScheduleApi::parseDataOrThrow);
    }

    /**
     * Sends the same parameters as getUserEvents but without timeZone, and returns the raw body
     * text.
     */
    public static ho3<String> getUserEventColors(long[] users, String dateFrom, String dateTo, String type) {
        Map<String, Object> para = new HashMap<>();
        para.put("uIds", JSON.toJSONString(users));
        para.put("sDatetime", dateFrom);
        para.put("eDatetime", dateTo);
        para.put("eventTypeCode", type);
        para.put("hexColor", "true");
        para.put("lang", HttpErrorHandler.currentLanguage());

        return getInstance().getApiWithTimeout(90).getScheduleMulti(para)
                .F(ResultMapper::checkLongRequest)
                .O(ScheduleApi::readColorBody);
    }
}
