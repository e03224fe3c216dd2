/*
 * Client for the server's sign-in, token, device and app-setting endpoints, each exposed as an
 * Observable. A lazily created singleton holds two LoginApi services that init builds from
 * AppConfig's base URL. They stay null until init runs, so every public method needs init to have
 * been called first. Session state lives in AppConfig: a 200 login reply stores the access and
 * refresh tokens, a failed refresh clears the refresh token, and a 200 logout clears both. Most
 * tokenApi calls pass the raw Response through LongRequestClient.checkLongRequest before parsing,
 * and the parsers differ in whether a non-200 reply becomes a stream error or a plain false or
 * text value.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18networks.networkSetting.model.MfaApiException;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Static wrappers for login, token and app-setting calls. Each public method builds its request
 * parameters, calls publicApi or tokenApi, and maps the Response through one of the static
 * parsers below. Parsers that call ApiErrorParser.handleError return their fallback value only if
 * that call returns.
 */
public class AuthApiClient extends BaseService {

    /**
     * Shared singleton, created on the first getInstance call; it is public and non-final, so any
     * code can replace it.
     */
    public static AuthApiClient instance;
    /**
     * Used by getPasswordAlgorithm, login, refreshAccessToken, applyResetPassword, getServerInfo,
     * checkCawService and getRegDeviceEnabled; every other call goes through tokenApi.
     */
    public LoginApi publicApi;
    /**
     * Built in init from the same base URL and the same LoginApi interface as publicApi, but held
     * as a separate service instance.
     */
    public LoginApi tokenApi;

    /**
     * Synchronized, so concurrent first calls still create only one instance; it does not call
     * init, so the service fields may still be null.
     */
    public static synchronized AuthApiClient getInstance() {
        if (instance == null) {
            instance = new AuthApiClient();
        }
        return instance;
    }

    public LoginApi getTokenApi() {
        return tokenApi;
    }

    public LoginApi getPublicApi() {
        return publicApi;
    }

    @Override
    public void init() {
        // Calling init again replaces both services with new ones built from the current base URL.
        AppConfig appConfig = AppConfig.getInstance();
        publicApi = appConfig.createService(appConfig.getBaseUrl(), LoginApi.class);
        tokenApi = appConfig.createService(appConfig.getBaseUrl(), LoginApi.class);
    }

    /**
     * Unlike most calls here, a 404 reply is parsed as JSON and emitted instead of becoming an
     * error (see parseJsonObject).
     */
    public static Observable<JSONObject> getPasswordAlgorithm() {
        return getInstance().getPublicApi()
                .getLoginEncodeMethod().map(AuthApiClient::parseJsonObject);
    }

    /**
     * For 400 the message is the error_description field when the body parses as JSON, otherwise
     * the raw body text; for example, the body {"error_description":"bad grant"} gives
     * RxApiException(400, "bad grant"). A 401 becomes MfaApiException carrying the raw body. Every
     * other code is left to ApiErrorParser.throwApiError.
     */
    public static void throwOnError(Response httpResponse) throws Exception {
        if (httpResponse.code() == 400) {
            ResponseBody errorBody = httpResponse.errorBody();
            if (errorBody == null) {
                throw new Exception("ResponseBody is null");
            }
            // The error body can be read only once, so the text is kept in bodyString and reused
            // as the message if JSON parsing fails.
            String bodyString = errorBody.string();
            try {
                JSONObject jsonObj = JSON.parseObject(bodyString);
                bodyString = jsonObj.getString("error_description");
            } catch (Exception e) {
                e.printStackTrace();
            }
            throw new RxApiException(400, bodyString);
        }
        if (httpResponse.code() == 401) {
            ResponseBody errorBody = httpResponse.errorBody();
            if (errorBody == null) {
                throw new Exception("ResponseBody is null");
            }
            throw new MfaApiException(401, errorBody.string());
        }

        ApiErrorParser.throwApiError(httpResponse);
    }

    /**
     * Codes 200 and 404 both yield the parsed body. Every other code goes to throwOnError, and the
     * trailing parse of an empty string is reached only if that call returns.
     */
    private static JSONObject parseJsonObject(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            return JSON.parseObject(
                    HttpUtils.getResponseBody(httpResponse));
        }
        if (httpResponse.code() == 404) {
            return JSON.parseObject(
                    HttpUtils.getResponseBody(httpResponse));
        }
        throwOnError(httpResponse);
        return JSON.parseObject("");
    }

    /**
     * On 200 the tokens are written into AppConfig before the parsed body is emitted, so
     * subscribers see the new session already in place.
     */
    private static JSONObject parseLoginResponse(Response httpResponse) throws Exception {
        String body = "";
        if (httpResponse.code() == 200) {
            body = HttpUtils.getResponseBody(httpResponse);
            AppConfig appConfig = AppConfig.getInstance();
            appConfig.setAccessToken(JSON.parseObject(body).getString("access_token"));
            appConfig.setRefreshToken(JSON.parseObject(body).getString("refresh_token"));

            // The client id is replaced only when the reply carries it; otherwise AppConfig keeps
            // its current value.
            String clientIdInBody = "client_id";
            if (JSON.parseObject(body).containsKey(clientIdInBody)) {
                appConfig.setNewClientId(JSON.parseObject(body)
                        .getString(clientIdInBody));
            }
        } else if (httpResponse.code() == 404) {
            return JSON.parseObject(HttpUtils.getResponseBody(httpResponse));
        } else {
            // If throwOnError returns, body is still "" and that is what gets parsed.
            throwOnError(httpResponse);
        }

        return JSON.parseObject(body);
    }

    /**
     * Never throws, so setDeviceId emits false on a non-200 reply rather than failing the stream.
     */
    private static Boolean isOkResponse(Response httpResponse) throws Exception {
        return httpResponse.code() == 200;
    }

    /**
     * Null or empty loginRegKey and mfaKey are left out of the request. encodePwd both encrypts
     * the password and adds domainLogin=true.
     */
    public static Observable<JSONObject> login(String loginRegKey, String userCode,
                                               String password, String mfaKey,
                                               boolean encodePwd) {

        if (encodePwd) {
            try {
                password = PasswordEncryptor.encrypt(password);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Map<String, String> paraMap = new HashMap<>();
        AppConfig appConfig = AppConfig.getInstance();
        paraMap.put("client_id", appConfig.getClientId());
        paraMap.put("client_secret", appConfig.getClientSecret());
        paraMap.put("grant_type", "password");
        paraMap.put("username", userCode);
        paraMap.put("password", password);

        if (encodePwd) {
            paraMap.put("domainLogin", "true");
        }
        if (loginRegKey != null && !loginRegKey.isEmpty()) {
            paraMap.put("login_regKey", loginRegKey);
        }
        if (mfaKey != null && !mfaKey.isEmpty()) {
            paraMap.put("mfaNum", mfaKey);
        }
        // Login takes its language from ApiErrorParser.currentLanguage, while registerDevice uses
        // LocaleUtil.getLanguageCode.
        paraMap.put("lang", ApiErrorParser.currentLanguage());

        return getInstance().getPublicApi().getOAuthToken(paraMap)
                .map(AuthApiClient::parseLoginResponse);
    }

    /**
     * A 200 reply with a body yields access_token, or "" when that key is absent; this parser does
     * not store the token in AppConfig. Any other reply, including a 200 with no body, clears the
     * stored refresh token and fails with RxApiException(401).
     */
    private static String parseRefreshToken(Response httpResponse) throws Exception {
        ResponseBody body = (ResponseBody) httpResponse.body();
        if (httpResponse.code() == 200 && body != null) {
            JSONObject jsonObj = JSON.parseObject(body.string());
            String jwtName = "access_token";
            if (jsonObj.containsKey(jwtName)) {
                return jsonObj.getString(jwtName);
            }
            return "";
        }
        AppConfig.getInstance().setRefreshToken("");
        throw new RxApiException(401, "Refresh Token Expired");
    }

    /**
     * Sends the refresh token currently held in AppConfig, so a token cleared by a failed refresh
     * or by logout goes out as "".
     */
    public static Observable<String> refreshAccessToken() {
        Map<String, String> paraMap = new HashMap<>();
        AppConfig appConfig = AppConfig.getInstance();
        paraMap.put("client_id", appConfig.getClientId());
        paraMap.put("client_secret", appConfig.getClientSecret());
        paraMap.put("grant_type", "refresh_token");
        paraMap.put("refresh_token", appConfig.getRefreshToken());
        paraMap.put("type", "web_server");

        return getInstance().getPublicApi().postOAuthToken(paraMap)
                .map(AuthApiClient::parseRefreshToken);
    }

    /**
     * Emits true on 200; other codes are passed to ApiErrorParser.throwApiError, and false is
     * emitted only if that call returns.
     */
    private static Boolean parseBooleanStatus(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            return true;
        }
        ApiErrorParser.throwApiError(httpResponse);
        return false;
    }

    /**
     * Sent through tokenApi and tagged with the device's local IP from NetUtils.
     */
    public static Observable<Boolean> registerDevice(String deviceName, String deviceOwner,
                                                     String regKey, String remarks) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("devType", "Mobile");
        paraMap.put("devName", deviceName);
        paraMap.put("userName", deviceOwner);
        paraMap.put("regKey", regKey);
        paraMap.put("ip", NetUtils.getLocalIpAddress());
        paraMap.put("remarks", remarks);
        paraMap.put("lang", LocaleUtil.getLanguageCode());
        return getInstance().getTokenApi()
                .registerDevice(paraMap).map(AuthApiClient::parseBooleanStatus);
    }

    private static Boolean isOkStatus(Response httpResponse) throws Exception {
        return httpResponse.code() == 200;
    }

    /**
     * An empty 200 body gives an empty array instead of being parsed.
     */
    private static JSONArray parseJsonArray(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            String body = HttpUtils.getResponseBody(httpResponse);
            if (body.isEmpty()) {
                return new JSONArray();
            }
            return JSON.parseArray(body);
        }
        ApiErrorParser.throwApiError(httpResponse);
        return null;
    }

    private static JSONObject parseJsonBody(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            return JSON.parseObject(HttpUtils.getResponseBody(httpResponse));
        }
        ApiErrorParser.throwApiError(httpResponse);
        return null;
    }

    private static String parseTextBody(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            return HttpUtils.getResponseBody(httpResponse);
        }
        ApiErrorParser.throwApiError(httpResponse);
        return null;
    }

    /**
     * Returns an ObservableSource because it is applied with flatMap; OrderedField keeps the JSON
     * keys in the order they appear in the body.
     */
    private static ObservableSource<JSONObject> parseOrderedJson(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            return Observable.just(JSON.parseObject(
                    HttpUtils.getResponseBody(httpResponse), Feature.OrderedField));
        }
        ApiErrorParser.throwApiError(httpResponse);
        return null;
    }

    /**
     * Same as parseOrderedJson; used for the brief-info branch of getUserDetail.
     */
    private static ObservableSource<JSONObject> parseOrderedJsonBody(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            return Observable.just(JSON.parseObject(
                    HttpUtils.getResponseBody(httpResponse), Feature.OrderedField));
        }
        ApiErrorParser.throwApiError(httpResponse);
        return null;
    }

    private static String parseRawText(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            return HttpUtils.getResponseBody(httpResponse);
        }
        ApiErrorParser.throwApiError(httpResponse);
        return null;
    }

    /**
     * With hasOrder the request carries userId; without it getUserBriefInfo is called and userId
     * is not sent.
     */
    public static Observable<JSONObject> getUserDetail(long userId, boolean hasOrder) {
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("userId", userId);
        if (hasOrder) {
            return getInstance().getTokenApi().getUserSimpleInfo(paraMap).flatMap(LongRequestClient::checkLongRequest)
                    .flatMap(AuthApiClient::parseOrderedJson);
        }
        return getInstance()
                .getTokenApi().getUserBriefInfo().flatMap(LongRequestClient::checkLongRequest)
                .flatMap(AuthApiClient::parseOrderedJsonBody);
    }

    public static Observable<JSONObject> getServerNotice() {
        return getInstance().getTokenApi().getPasswordRequiredSetup().map(AuthApiClient::parseJsonBody);
    }


    /**
     * Emits the raw 200 body of the getEsspFlags endpoint as text.
     */
    public static Observable<String> getServerTime() {
        return getInstance().getTokenApi().getEsspFlags().flatMap(LongRequestClient::checkLongRequest)
                .map(AuthApiClient::parseRawText);
    }

    /**
     * The one-time key the POS web page is opened with (PosWebPresenter); the body of a 200 reply is
     * the key.
     */
    public static Observable<String> fetchNnlKey(long userId) {
        return getInstance().getTokenApi().getNnlKey(userId).flatMap(LongRequestClient::checkLongRequest)
                .map(AuthApiClient::parseBody);
    }

    // Not implemented; always returns null.
    public static Observable<String> fetchPlaceholder(String placeKey, String userCode) {
        return null;
    }

    private static String parseBody(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            return HttpUtils.getResponseBody(httpResponse);
        }
        ApiErrorParser.throwApiError(httpResponse);
        return null;
    }

    /**
     * Two maps: the first takes the 200 body as text, the second rewrites it; a body that is not a
     * JSON array fails the stream in convertAppSettings.
     */
    public static Observable<JSONArray> getMobileModuleSetting() {
        return getInstance().getTokenApi().getMobileModuleSetting()
                .map(AuthApiClient::parseBody)
                .map(AuthApiClient::convertAppSettings);
    }

    // Copies the Android launch settings of apps opened externally onto the app entry itself.
    private static JSONArray convertAppSettings(String appSettingText) throws Exception {
        // Example:
        // {"openInOther":true,"setting":{"android":{"appCode":"a1","activityName":"x.Main"}}}
        // gains appCode "a1" and urlScheme "x.Main".
        JSONArray appSettingList = JSON.parseArray(appSettingText);
        for (int i = 0; i < appSettingList.size(); i++) {
            JSONObject appSetByCode = appSettingList.getJSONObject(i);
            // Boolean.TRUE.equals treats a missing or null openInOther as false, so such entries
            // are left unchanged.
            if (!Boolean.TRUE.equals(appSetByCode.getBoolean("openInOther"))) {
                continue;
            }
            JSONObject openSet = appSetByCode.getJSONObject("setting");
            String androidKey = "android";
            if (!openSet.containsKey(androidKey)) {
                continue;
            }
            JSONObject androidSetting = openSet.getJSONObject(androidKey);
            if (androidSetting.containsKey("appCode")) {
                appSetByCode.put("appCode", androidSetting.getString("appCode"));
            }
            if (androidSetting.containsKey("activityName")) {
                // The Android activityName is copied under the key urlScheme, and footer below is
                // copied under extras.
                appSetByCode.put("urlScheme", androidSetting.getString("activityName"));
            }
            if (androidSetting.containsKey("footer")) {
                appSetByCode.put("extras", androidSetting.getJSONObject("footer"));
            }
            appSettingList.set(i, appSetByCode);
        }

        return appSettingList;
    }

    /**
     * Never fails the stream by itself and always emits a message. On 200, a non-empty error
     * message parsed from the response wins over the body; otherwise the body's info field is
     * emitted, or "" when the body, its JSON or the info key is missing. A non-200 reply emits the
     * parsed error message as an ordinary value.
     */
    private static String parseUserInfo(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            if (ApiErrorParser.parseErrorMessage(httpResponse) != null
                    && !ApiErrorParser.parseErrorMessage(httpResponse).isEmpty()) {
                return ApiErrorParser.parseErrorMessage(httpResponse);
            }
            if (httpResponse.body() == null) {
                return "";
            }
            String bodyString = HttpUtils.getResponseBody(httpResponse);
            JSONObject jsonObj = JSON.parseObject(bodyString);
            if (jsonObj == null || !jsonObj.containsKey("info")) {
                return "";
            }

            return jsonObj.getString("info");
        }
        return ApiErrorParser.parseErrorMessage(httpResponse);
    }

    /**
     * Goes through publicApi and sends the device's local IP with the user code.
     */
    public static Observable<String> applyResetPassword(String userCode) {
        String ip = NetUtils.getLocalIpAddress();
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("userCode", userCode);
        paraMap.put("ip", ip);
        paraMap.put("lang", ApiErrorParser.currentLanguage());

        return getInstance().getPublicApi().sendResetPasswordMail(paraMap).map(AuthApiClient::parseUserInfo);
    }

    /**
     * Calls the checkQrCode endpoint with alias and emits the 200 body as text.
     */
    public static Observable<String> getResourceText(String alias) {
        return getInstance().getTokenApi().checkQrCode(alias)
                .flatMap(LongRequestClient::checkLongRequest).map(AuthApiClient::parseText);
    }

    /**
     * Same as parseBody except that the fallback after throwApiError is "" instead of null.
     */
    private static String parseText(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            return HttpUtils.getResponseBody(httpResponse);
        }
        ApiErrorParser.throwApiError(httpResponse);
        return "";
    }

    /**
     * Builds a map from each entry's code to its version, using "1.0" when version is absent. A
     * duplicate code keeps the later entry, so [{"code":"a"},{"code":"a","version":"2"}] gives
     * {a=2}.
     */
    private static Map parseVersionMap(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            String body = HttpUtils.getResponseBody(httpResponse);
            Map<String, String> resultMap = new HashMap<>();
            JSONArray jsonArray = JSON.parseArray(body);
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String versionName = "version";
                String version = jsonObject.containsKey(versionName)
                        ? jsonObject.getString("version") : "1.0";
                resultMap.put(jsonObject.getString("code"), version);
            }
            return resultMap;
        }
        ApiErrorParser.throwApiError(httpResponse);
        return null;
    }

    public static Observable<Map<String, String>> getVersionMap() {
        return getInstance().getTokenApi().getAllAppInfo().flatMap(LongRequestClient::checkLongRequest)
                .map(AuthApiClient::parseVersionMap);
    }

    /**
     * An empty 200 body gives an empty array (see parseJsonArray).
     */
    public static Observable<JSONArray> getAdditionalAppModule() {
        return getInstance().getTokenApi().getMobileAppSetting().map(AuthApiClient::parseJsonArray);
    }

    /**
     * Same URL as checkCawService, but a non-200 reply goes to ApiErrorParser.throwApiError
     * instead of emitting false.
     */
    public static Observable<Boolean> getServerInfo(String cawId) {
        String url = AppConfig.getInstance().getBaseUrl() + "jsf/rfws/checkCawInfo/checkCawId";
        return getInstance().getPublicApi().getByUrl(url).map(AuthApiClient::parseCawIdResult);
    }

    /**
     * Emits false for any non-200 reply and never turns it into an error.
     */
    public static Observable<Boolean> checkCawService() {
        String url = AppConfig.getInstance().getBaseUrl() + "jsf/rfws/checkCawInfo/checkCawId";
        return getInstance().getPublicApi().getByUrl(url).map(AuthApiClient::isCawIdOk);
    }

    private static Boolean parseCawIdResult(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            return true;
        } else {
            ApiErrorParser.throwApiError(httpResponse);
            return false;
        }
    }

    private static Boolean isCawIdOk(Response httpResponse) throws Exception {
        return httpResponse.code() == 200;
    }

    public static Observable<Boolean> changePassword(String oldPwd, String newPwd) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("originalPwd", oldPwd);
        paraMap.put("newPwd", newPwd);

        return getInstance().getTokenApi().changePassword(paraMap).flatMap(LongRequestClient::checkLongRequest)
                .map(AuthApiClient::parseChangePwdResult);
    }

    private static Boolean parseChangePwdResult(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            return true;
        }
        ApiErrorParser.throwApiError(httpResponse);
        return false;
    }

    /**
     * The path is relative and the deviceId goes into the query string exactly as passed.
     */
    public static Observable<Boolean> setDeviceId(String deviceId) {
        String url = "jsf/rfws/onlineUser/setDeviceId?deviceId=" + deviceId;
        return getInstance().getTokenApi().putByUrl(url).flatMap(LongRequestClient::checkLongRequest)
                .map(AuthApiClient::isOkResponse);
    }

    /**
     * With cancel true this calls loginByQrCode, and a non-200 reply goes to throwApiError. With
     * cancel false it calls cancelQrCodeLogin, and a non-200 reply emits false.
     */
    public static Observable<Boolean> checkUserCode(String userCode, boolean cancel) {
        if (cancel) {
            return getInstance().getTokenApi().loginByQrCode(userCode).flatMap(LongRequestClient::checkLongRequest)
                    .map(AuthApiClient::parseSuccessResponse);
        }
        return getInstance().getTokenApi().cancelQrCodeLogin(userCode).flatMap(LongRequestClient::checkLongRequest)
                .map(AuthApiClient::isOkStatus);
    }

    private static Boolean parseSuccessResponse(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            return true;
        }
        ApiErrorParser.throwApiError(httpResponse);
        return false;
    }

    public static Observable<Boolean> checkSession() {
        return getInstance().getTokenApi().isDomainLoginEnabled().map(AuthApiClient::parseEnabledResult);
    }

    /**
     * Any 200 body other than exactly "false" counts as enabled; for example "", "true" or "0" all
     * give true. A non-200 reply gives false without an error.
     */
    private static Boolean parseEnabledResult(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            String responseValue = HttpUtils.getResponseBody(httpResponse);
            return !responseValue.equals("false");
        }
        return false;
    }

    public static Observable<Boolean> getRegDeviceEnabled() {
        return getInstance().getPublicApi().isRegDeviceEnabled().map(AuthApiClient::parseDeviceRegResult);
    }

    /**
     * On 200, a body that does not parse or lacks enableDeviceReg gives false, because the
     * exception from parsing or unboxing is caught. Codes 404 and 401 also give false; every other
     * code goes to throwApiError.
     */
    private static Boolean parseDeviceRegResult(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            String responseValue = HttpUtils.getResponseBody(httpResponse);
            try {
                JSONObject jsonObject = JSON.parseObject(responseValue);
                return jsonObject.getBoolean("enableDeviceReg").booleanValue();
            } catch (Exception e) {
                return false;
            }
        } else if (httpResponse.code() == 404 || httpResponse.code() == 401) {
            return false;
        }
        ApiErrorParser.throwApiError(httpResponse);
        return false;
    }

    public static Observable<Boolean> logout() {
        return getInstance().getTokenApi().logout().flatMap(LongRequestClient::checkLongRequest)
                .map(AuthApiClient::clearSessionOnSuccess);
    }

    /**
     * Clears both tokens only on a 200 reply; on any other code the session is left as it was.
     */
    private static Boolean clearSessionOnSuccess(Response httpResponse) throws Exception {
        if (httpResponse.code() == 200) {
            AppConfig.getInstance().setRefreshToken("");
            AppConfig.getInstance().setAccessToken("");
            return true;
        }
        ApiErrorParser.throwApiError(httpResponse);
        return false;
    }
}
