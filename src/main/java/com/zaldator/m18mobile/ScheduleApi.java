/*
 * Wraps a SchedulerApi service for schedule events. A lazily created singleton obtains the service
 * instances in init, and static methods build each request, pass the response through
 * LongRequestClient.checkLongRequest and map it with a parse helper. Each helper accepts only HTTP
 * 200: it reads the body and returns it raw, as a number, or as JSON, and any other status goes to
 * ApiErrorParser.throwApiError. Every call except the two multi-user queries uses rxApi, which
 * stays null until init assigns it.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class ScheduleApi extends BaseService {

    public SchedulerApi api;
    public SchedulerApi rxApi;
    public static ScheduleApi instance;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ScheduleApi getInstance() {
        if (instance == null) {
            instance = new ScheduleApi();
        }

        return instance;
    }

    /**
     * Both fields come from the shared AppConfig context. The static request methods read rxApi,
     * so init has to run before they are used.
     */
    @Override
    public void init() {
        AppConfig locator = AppConfig.getInstance();
        api = locator.getService(locator.getContext(), SchedulerApi.class);
        rxApi = locator.getOptionalService(locator.getContext(), SchedulerApi.class);
    }

    public SchedulerApi getRxApi() {
        return rxApi;
    }

    /**
     * Asks AppConfig for a service with the given timeout on every call instead of reusing rxApi.
     * The multi-user queries pass 90.
     */
    public SchedulerApi getApiWithTimeout(int timeout) {
        AppConfig locator = AppConfig.getInstance();
        return locator.getServiceWithTimeout(locator.getContext(), SchedulerApi.class, timeout);
    }

    /**
     * Parses the body with Feature.OrderedField, so the JSONObject keeps the server's key order.
     * The trailing null is reached only if throwApiError returns without throwing.
     */
    public static JSONObject parseEventList(Response res) throws Exception {
        if (res.code() == HttpURLConnection.HTTP_OK) {
            String result = HttpUtils.getResponseBody(res);
            return JSON.parseObject(result, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(res);
        return null;
    }

    /**
     * Identical to parseEventList, as are parseEventsById, parseUserEvents, parseEventsByUser and
     * parseUserSearch. Each one serves as the mapper for one request method below.
     */
    public static JSONObject parseEventSummary(Response res) throws Exception {
        if (res.code() == HttpURLConnection.HTTP_OK) {
            String result = HttpUtils.getResponseBody(res);
            return JSON.parseObject(result, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(res);
        return null;
    }

    public static JSONObject parseEventsById(Response res) throws Exception {
        if (res.code() == HttpURLConnection.HTTP_OK) {
            String result = HttpUtils.getResponseBody(res);
            return JSON.parseObject(result, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(res);
        return null;
    }

    public static JSONObject parseUserEvents(Response res) throws Exception {
        if (res.code() == HttpURLConnection.HTTP_OK) {
            String result = HttpUtils.getResponseBody(res);
            return JSON.parseObject(result, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(res);
        return null;
    }

    public static JSONObject parseEventsByUser(Response res) throws Exception {
        if (res.code() == HttpURLConnection.HTTP_OK) {
            String result = HttpUtils.getResponseBody(res);
            return JSON.parseObject(result, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(res);
        return null;
    }

    /**
     * Returns true for 200. For any other status, false comes back only if throwApiError returns
     * instead of throwing.
     */
    public static Boolean isSuccessful(Response res) throws Exception {
        if (res.code() == HttpURLConnection.HTTP_OK) {
            return true;
        }
        ApiErrorParser.throwApiError(res);
        return false;
    }

    /**
     * Returns the body text unparsed. getEventSource uses it.
     */
    public static String readBody(Response res) throws Exception {
        if (res.code() == HttpURLConnection.HTTP_OK) {
            return HttpUtils.getResponseBody(res);
        }
        ApiErrorParser.throwApiError(res);
        return null;
    }

    /**
     * Unwraps a code/data envelope, parsed without ordered fields. For example,
     * {"code":0,"data":{...}} returns the inner object, while {"code":5,"message":"x"} throws
     * RxApiException(400, "x"). If code is absent, unboxing the null Integer throws a
     * NullPointerException.
     */
    public static JSONObject parseDataOrThrow(Response res) throws Exception {
        if (res.code() == HttpURLConnection.HTTP_OK) {
            String result = HttpUtils.getResponseBody(res);
            JSONObject object = JSON.parseObject(result);
            int code = object.getInteger("code");
            if (code != 0) {
                throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, object.getString("message"));
            }
            return object.getJSONObject("data");
        }
        ApiErrorParser.throwApiError(res);
        return null;
    }

    public static String readColorBody(Response res) throws Exception {
        if (res.code() == HttpURLConnection.HTTP_OK) {
            return HttpUtils.getResponseBody(res);
        }
        ApiErrorParser.throwApiError(res);
        return null;
    }

    /**
     * The body must be a plain decimal number such as 123, or Long.parseLong throws
     * NumberFormatException. 0L comes back only if throwApiError does not throw.
     */
    public static Long parseLongBody(Response res) throws Exception {
        if (res.code() == HttpURLConnection.HTTP_OK) {
            String result = HttpUtils.getResponseBody(res);
            return Long.parseLong(result);
        }
        ApiErrorParser.throwApiError(res);
        return 0L;
    }

    public static JSONObject parseUserSearch(Response res) throws Exception {
        if (res.code() == HttpURLConnection.HTTP_OK) {
            String result = HttpUtils.getResponseBody(res);
            return JSON.parseObject(result, Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(res);
        return null;
    }

    /**
     * Saves the map as a schEvent entity and emits the Long that the server returns in the body.
     */
    public static Observable<Long> saveEvent(Map<String, Object> map) {
        return getInstance().getRxApi()
                .saveEntity("schEvent", map)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ScheduleApi::parseLongBody);
    }

    /**
     * The name is URL-encoded as UTF-8 before it is placed into the query string.
     */
    public static Observable<JSONObject> searchEventUsers(String name, int size) {
        // Quick search on schEventUser. Only the name is encoded, and the rest of the query string
        // is fixed.
        String url = "jsf/rfws/search/search?stSearch=schEventUser&menuCode=schEventUser&lookupField=true&quickSearchStr="
                + HttpUtils.encodeUrl(name) + "&fieldDesc=true&viewDeleted=false";
        return getInstance().getRxApi().getByUrl(url)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ScheduleApi::parseUserSearch);
    }

    /**
     * Emits true on 200. Other statuses surface as whatever error throwApiError throws.
     */
    public static Observable<Boolean> deleteEvent(long id) {
        return getInstance().getRxApi().deleteEntity("schEvent", id)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ScheduleApi::isSuccessful);
    }

    /**
     * Reads the schEvent app setting. It reuses parseEventList, so keys keep the server's order.
     */
    public static Observable<JSONObject> getAppSetting() {
        return getInstance().getRxApi().getAppSetting("schEvent")
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ScheduleApi::parseEventList);
    }

    public static Observable<JSONObject> getEventTypes() {
        return getInstance().getRxApi().getEventType()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ScheduleApi::parseEventSummary);
    }

    /**
     * ids is appended after id=in= without URL encoding, unlike the name in searchEventUsers.
     */
    public static Observable<JSONObject> lookupUsers(String ids) {
        String url = "jsf/rfws/search/search?stSearch=schEventUser&menuCode=schEventUser&lookupField=true&fieldDesc=true&conds=id=in=" + ids;
        return getInstance().getRxApi().getByUrl(url)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ScheduleApi::parseEventsById);
    }

    /**
     * The user ids are sent as a JSON array string, so {3, 7} becomes "[3,7]". hexColor is the
     * string "true", and the device's default TimeZone ID is added. The request goes through the
     * 90-timeout service.
     */
    public static Observable<JSONObject> getUserEvents(long[] users, String dateFrom, String dateTo, String type) {
        Map<String, Object> para = new HashMap<>();
        para.put("uIds", JSON.toJSONString(users));
        para.put("sDatetime", dateFrom);
        para.put("eDatetime", dateTo);
        para.put("eventTypeCode", type);
        para.put("hexColor", "true");
        para.put("lang", ApiErrorParser.currentLanguage());
        para.put("timeZone", TimeZone.getDefault().getID());

        return getInstance().getApiWithTimeout(90).getScheduleColor(para)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ScheduleApi::parseUserEvents);
    }

    /**
     * Unlike getUserEvents, this sends one uId as a number and hexColor as a Boolean, adds no
     * timeZone, and uses rxApi without the longer timeout.
     */
    public static Observable<JSONObject> getEventsForUser(long user, String dateFrom, String dateTo, String type) {
        Map<String, Object> para = new HashMap<>();
        para.put("sDatetime", dateFrom);
        para.put("eDatetime", dateTo);
        para.put("eventTypeCode", type);
        para.put("uId", user);
        para.put("hexColor", true);
        para.put("lang", ApiErrorParser.currentLanguage());

        return getInstance().getRxApi().getSchedule(para)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ScheduleApi::parseEventsByUser);
    }

    /**
     * An id of 0 asks createEntity for a new schEvent, and any other id reads the stored one. Both
     * paths pass through checkLongRequest and return the raw body.
     */
    public static Observable<String> getEventSource(long id) {
        Observable<Response<ResponseBody>> source;
        if (id == 0L) {
            source = getInstance().getRxApi().createEntity("schEvent")
                    .flatMap(LongRequestClient::checkLongRequest);
        } else {
            source = getInstance().getRxApi().readEntity("schEvent", id)
                    .flatMap(LongRequestClient::checkLongRequest);
        }

        return source.map(ScheduleApi::readBody);
    }

    /**
     * Template responses use the code/data envelope, so parseDataOrThrow returns only the data
     * object.
     */
    public static Observable<JSONObject> getTemplate(long id) {

        return getInstance().getRxApi().getTemplate(id)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ScheduleApi::parseDataOrThrow);
    }

    /**
     * Takes the same parameters as getUserEvents except timeZone and sends them to
     * getScheduleMulti through the 90-timeout service. It returns the body string unparsed.
     */
    public static Observable<String> getUserEventColors(long[] users, String dateFrom, String dateTo, String type) {
        Map<String, Object> para = new HashMap<>();
        para.put("uIds", JSON.toJSONString(users));
        para.put("sDatetime", dateFrom);
        para.put("eDatetime", dateTo);
        para.put("eventTypeCode", type);
        para.put("hexColor", "true");
        para.put("lang", ApiErrorParser.currentLanguage());

        return getInstance().getApiWithTimeout(90).getScheduleMulti(para)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(ScheduleApi::readColorBody);
    }
}
