/*
 * Builds requests against M18ApiService endpoints and turns their raw responses into fastjson
 * objects or strings. The single M18ApiClient from getInstance holds the two services that init
 * creates from AppConfig's base URL. The static helpers reach them through getPublicApi or
 * getAuthApi, so init has to have run before a helper is called, or the service field is still
 * null. Most helpers pass each response through LongRequestClient.checkLongRequest and then a
 * parse method. That method parses the body on HTTP 200 and otherwise hands the response to
 * ApiErrorParser.throwApiError.
 */
package com.zaldator.m18mobile;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class M18ApiClient extends BaseService {
    /**
     * Set lazily by getInstance and shared by every static helper.
     */
    public static M18ApiClient instance;
    /**
     * Static, so it is shared across instances, unlike authApi, which belongs to the instance;
     * init assigns both from the same base URL and service interface.
     */
    public static M18ApiService publicApi;

    public M18ApiService authApi;

    public static JSONObject parseSearchConfig(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            // Feature.OrderedField keeps the JSON keys in the order they appear in the body.
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        // This null return is reached only if throwApiError returns without throwing.
        return null;
    }

    public static JSONArray parseJsonArray(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseArray(HttpUtils.getResponseBody(response));
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseChatbotSettings(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseFormatDescription(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    /**
     * Reads the body without checking the status code, so an error body also comes back as text.
     */
    public static String readBodyText(Response<ResponseBody> response) throws Exception {
        return HttpUtils.getResponseBody(response);
    }

    public static JSONObject parseAppInfo(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parsePhotoImage(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseDocSearchResult(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static String parseServerUrl(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            JSONObject json = JSON.parseObject(HttpUtils.getResponseBody(response)).getJSONObject("data");
            String server = json.getString("server");
            String port = json.getString("httpsPort");
            String domain = null;
            if (server != null && !server.isEmpty()) {
                domain = "https://" + server;
            }
            if (domain != null && port != null && !port.isEmpty()) {
                domain += ":" + port;
            }
            return domain;
        } else if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
            JSONObject json = JSON.parseObject(HttpUtils.getResponseBody(response));
            String code = json.getString("code");
            if (code.equals("100006")) {
                throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, null);
            } else {
                throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, String.valueOf(json.get("message")));
            }
        } else {
            // Any other status raises RxApiException with the HTTP code and reason phrase
            // directly, without ApiErrorParser.
            throw new RxApiException(response.code(), response.message());
        }
    }

    public static String readBodyString(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return HttpUtils.getResponseBody(response);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static JSONObject parseLookupResult(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }

    public static Observable<String> fetchLookupText(String searchKey, long recordId) {
        Observable<Response<ResponseBody>> observable;
        // A recordId of 0 selects the key-only endpoint; any other value also sends the id.
        if (recordId == 0) {
            observable = M18ApiClient.getInstance().getPublicApi().fetchText(searchKey)
                    .flatMap(LongRequestClient::checkLongRequest);
        } else {
            observable = M18ApiClient.getInstance().getPublicApi().fetchTextById(searchKey, recordId)
                    .flatMap(LongRequestClient::checkLongRequest);
        }
        // readBodyString returns the body only on 200 and routes other codes to ApiErrorParser.
        return observable.map(response -> readBodyString(response));
    }

    public static Observable<JSONObject> searchLookupRecords(String searchKey, String filterConditions) {
        // searchKey fills both stSearch and menuCode, and filterConditions goes into conds; all
        // values are joined into the URL as given.
        String url = AppConfig.getInstance().getBaseUrl() + "jsf/rfws/search/search?stSearch=" + searchKey + "&menuCode=" + searchKey +
                "&resultFields=beId;hId;barCode" +
                "&fieldDesc=false&lookupField=true&conds=" + filterConditions;
        // This search uses authApi and, unlike the other searches, maps the response straight to
        // parseLookupResult without checkLongRequest.
        return getInstance().getAuthApi()
                .searchByUrl(url)
                .map(response -> parseLookupResult(response));
    }

    // MD5 of the current time in 100-minute steps joined with the key, lower-cased
    public static String buildTimedHash(String key) {
        // The divisions turn milliseconds into whole 100-minute periods. For example, 6,000,000 ms
        // is 6,000 s, which is 100 min, which is period 1, so the input is "1." followed by the
        // key, and the hash changes only when the period number does.
        return Md5Util.md5((System.currentTimeMillis() / 1000L / 60L / 100L) + "." + key).toLowerCase(Locale.ENGLISH);
    }

    public static Observable<JSONObject> searchAppSettings(String searchKey, String filterConditions) {
        // Requests iconCode, enableChatbot, defaultModel and enabledModels; filterConditions goes
        // into quickSearchStr rather than conds.
        String url = AppConfig.getInstance().getBaseUrl() + "jsf/rfws/search/search?stSearch=" + searchKey + "&menuCode=" + searchKey +
                "&resultFields=iconCode;enableChatbot;defaultModel;enabledModels&quickSearchStr=" + filterConditions +
                "&fieldDesc=true&lookupField=true";
        return getInstance().getPublicApi()
                .searchByUrl(url)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> parseSearchConfig(response));
    }

    public static Observable<JSONArray> fetchTmsRuleList(Long tmsRuleSetupId) {
        // The id is sent as its String.valueOf text, and the body is parsed as a JSON array rather
        // than an object.
        return getInstance().getPublicApi().fetchList(String.valueOf(tmsRuleSetupId))
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> parseJsonArray(response));
    }

    public static Observable<JSONObject> searchChatbotSettings(String searchKey, String filterConditions) {
        // Unlike searchAppSettings, this adds the fixed condition default=equal=1 and fetches only
        // enableChatbot and defaultModel.
        String url = AppConfig.getInstance().getBaseUrl() + "jsf/rfws/search/search?stSearch=" + searchKey + "&menuCode=" + searchKey +
                "&conds=default=equal=1&resultFields=enableChatbot;defaultModel&quickSearchStr=" + filterConditions +
                "&fieldDesc=true&lookupField=true";
        return getInstance().getPublicApi()
                .searchByUrl(url)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> parseChatbotSettings(response));
    }

    public static Observable<JSONObject> searchFormatDesc(String menuCode, String filterConditions) {
        // The search key is fixed to ebiFormatWithCreateUser. The menuCode argument only filters
        // through conds, while filterConditions feeds quickSearchStr.
        String url = AppConfig.getInstance().getBaseUrl() + "jsf/rfws/search/search?stSearch=ebiFormatWithCreateUser&menuCode=" +
                "ebiFormatWithCreateUser&resultFields=desc;desc__lang&lookupField=true&fieldDesc=true&quickSearchStr=" +
                filterConditions + "&conds=menuCode=equal=" + menuCode;
        return getInstance().getPublicApi()
                .searchByUrl(url)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> parseFormatDescription(response));
    }

    /**
     * Synchronized, so concurrent first calls create just one instance; it does not call init
     * itself.
     */
    public static synchronized M18ApiClient getInstance() {
        if (null == instance) {
            instance = new M18ApiClient();
        }
        return instance;
    }

    public static Observable<String> geocodeLocation(double lat, double lng) {
        // Longitude is written as lon before lat. The URL is built absolute rather than from
        // AppConfig's base URL, and the body is returned as text with no status check.
        String url = "http://api.tianditu.gov.cn/geocoder?postStr={'lon':" + lng + ",'lat':" + lat +
                ",'ver':1}&type=geocode&tk=YOUR_TIANDITU_KEY";
        return getInstance().getPublicApi()
                .getByUrl(url)
                .map(response -> readBodyText(response));
    }

    public static Observable<JSONObject> fetchAppInfo() {
        return M18ApiClient.getInstance().getPublicApi()
                .getAppInfo()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> parseAppInfo(response));
    }

    public static Observable<JSONObject> fetchPhotoImage(String proCode) {
        // Two conditions are joined with "and": print must be true, and the photo's product code
        // must equal proCode.
        String url = AppConfig.getInstance().getBaseUrl() + "jsf/rfws/search/search?stSearch=proPhoto&menuCode=proPhoto" +
                "&resultFields=prophoto.hId.pro.code;imgCode&fieldDesc=false&lookupField=true&conds=print=equal=true="
                + "and=prophoto.hId.pro.code=equal=" + proCode;
        return getInstance().getPublicApi()
                .searchByUrl(url)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> parsePhotoImage(response));
    }

    public static Observable<JSONObject> searchDocuments(String code, String tranType, long beId, long formatId,
            Map<String, Object> conditions, String keyword, String sorter, int pageNo, int pageSize) {
        // Only parameters with a usable value are added, so the server gets no key at all for an
        // empty tranType, keyword or sorter, or for a beId or formatId of 0 or less.
        Map<String, Object> map = new HashMap<>();
        map.put("stSearch", code);
        if (beId > 0) {
            map.put("beId", String.valueOf(beId));
        }
        if (tranType != null && !tranType.isEmpty()) {
            map.put("tranType", tranType);
        }
        if (formatId > 0) {
            map.put("formatId", String.valueOf(formatId));
        }
        if (keyword != null && !keyword.isEmpty()) {
            // Only the keyword is URL-encoded before it goes into the map.
            map.put("keyword", HttpUtils.encodeUrl(keyword));
        }
        if (sorter != null && !sorter.isEmpty()) {
            map.put("sorting", sorter);
        }
        // A pageNo of 0 means no paging; page 2 with size 20 sends paging as
        // "page_num=2&per_page=20".
        if (pageNo != 0) {
            map.put("paging", "page_num=" + pageNo + "&per_page=" + pageSize);
        }
        if (conditions != null) {
            // Added last, so any entry in conditions replaces a key set above, including stSearch.
            map.putAll(conditions);
        }

        return getInstance().getPublicApi().search(map)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> parseDocSearchResult(response));
    }

    public static Observable<String> fetchSignedResult(String key) {
        // The token comes from the key and the current 100-minute period, so it depends on the
        // device clock.
        String tk = buildTimedHash(key);
        return M18ApiClient.getInstance().getPublicApi().getServerInfo(key, tk).map(response -> parseServerUrl(response));
    }

    @Override
    public void init() {
        // Both services are created from the same base URL and the M18ApiService interface.
        AppConfig config = AppConfig.getInstance();
        authApi = config.createService(config.getBaseUrl(), M18ApiService.class);
        publicApi = config.createService(config.getBaseUrl(), M18ApiService.class);
    }

    public M18ApiService getPublicApi() {
        return publicApi;
    }

    public M18ApiService getAuthApi() {
        return authApi;
    }
}
