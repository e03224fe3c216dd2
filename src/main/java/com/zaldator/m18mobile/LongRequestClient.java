/*
 * Follows up server requests that are still running and turns their eventual result into an
 * ordinary Retrofit response. checkLongRequest starts polling when a response has code 414 and a
 * wsLrKey header. pollAfterDelay waits five seconds, then retryAfterDelay calls fetchRequest.
 * retryIfLongRequest repeats that cycle for as long as the answer is still 414. fetchRequest
 * unpacks the server's JSON envelope into a response. The shared singleton gets apiService only
 * from init, so getApi returns null until init has run.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class LongRequestClient extends BaseService {

    public LongRequestApi apiService;
    public static LongRequestClient instance;


    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized LongRequestClient getInstance() {
        if (instance == null) {
            instance = new LongRequestClient();
        }
        return instance;
    }

    public LongRequestApi getApi() {
        return apiService;
    }

    public static Observable<Response<ResponseBody>> fetchRequest(String lrKey) {
        return getInstance().getApi().fetchResult(lrKey)
                .map(response -> {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        ResponseBody malResponseBody = response.body();
                        if (malResponseBody != null) {
                            String rawResponseBody = malResponseBody.string();
                            // Both tests reduce to "the body is not that exact JSON string". A
                            // cache-is-null body throws a timeout. A not-finished body becomes a
                            // 414 error, which retryIfLongRequest answers by polling again.
                            if (rawResponseBody.isEmpty() || !rawResponseBody.equals("\"cache is null\"")) {
                                if (rawResponseBody.isEmpty() || !rawResponseBody.equals("\"long request is not finished\"")) {
                                    // The envelope's status, statusInfo, stringHeaders and entity
                                    // fields become the code, message, headers and body of a
                                    // rebuilt response.
                                    JSONObject responseObj = JSON.parseObject(rawResponseBody);
                                    int status = responseObj.getInteger("status");
                                    String statusInfo = responseObj.getString("statusInfo");
                                    Map<String, String> stringHeaders = new HashMap<>();
                                    if (responseObj.containsKey("stringHeaders")) {
                                        JSONObject stringHeadersObj = responseObj.getJSONObject("stringHeaders");
                                        // Each header maps to an array, but only its first value
                                        // is kept; an empty array becomes "".
                                        for (String key : stringHeadersObj.keySet()) {
                                            JSONArray value = stringHeadersObj.getJSONArray(key);
                                            stringHeaders.put(key, (value.size() > 0)? value.getString(0) : "");
                                        }
                                    }
                                    String mediaType = null;
                                    if (stringHeaders.containsKey("Content-Type")) {
                                        mediaType = stringHeaders.get("Content-Type");
                                    }
                                    // lrKey is added as a header, so consumers of the rebuilt
                                    // response can see which key produced it.
                                    stringHeaders.put("lrKey", lrKey);
                                    Object entity = responseObj.get("entity");

                                    ResponseBody responseBody;
                                    // With no Content-Type or no entity, the body is empty text.
                                    if (mediaType == null || mediaType.isEmpty() || entity == null) {
                                        responseBody = ResponseBody.create(MediaType.parse("charset"),"");
                                    } else {
                                        // The entity is converted to its string form, so a JSON
                                        // object entity becomes its JSON text.
                                        String contentString = String.valueOf(entity);
                                        responseBody = ResponseBody.create(MediaType.parse(mediaType), contentString);
                                    }

                                    Response<ResponseBody> restResponse;
                                    // The rebuilt response carries the configured base URL as its
                                    // request, not the polling URL.
                                    okhttp3.Response httpResponse = new okhttp3.Response.Builder()
                                            .code(status)
                                            .message(statusInfo)
                                            .protocol(Protocol.HTTP_1_1)
                                            .headers(Headers.of(stringHeaders))
                                            .request(new okhttp3.Request.Builder()
                                                    .url(AppConfig.getInstance().getBaseUrl())
                                                    .build())
                                            .build();

                                    // Only a 2xx status in the envelope yields a success; any
                                    // other status keeps the body as an error body.
                                    if (status >= 200 && status < 300) {
                                        restResponse = Response.success(responseBody, httpResponse);
                                    } else {
                                        restResponse = Response.error(responseBody, httpResponse);
                                    }

                                    return restResponse;
                                }
                                // The server is still processing; 414 marks the response for polling
                                return Response.<ResponseBody>error(414,
                                        malResponseBody);
                            }
                            throw new SocketTimeoutException("Connection Timeout");
                        }
                        throw new SocketTimeoutException("Connection Timeout");
                    }
                    return response;
                });
    }

    public static Observable<Response<ResponseBody>> checkLongRequest(Response<ResponseBody> apiResult) {
        // Only a 414 that carries a non-empty wsLrKey header leads to polling. Every other
        // response, including a 414 without that header, is emitted unchanged.
        if (apiResult.code() == 414) {
            okhttp3.Response httpResponse = apiResult.raw();
            String lrKey = httpResponse.header("wsLrKey");
            if (lrKey != null && !lrKey.isEmpty()) {
                return pollAfterDelay(lrKey);
            }
        }
        return Observable.just(apiResult);
    }

    public static Observable<Response<ResponseBody>> pollAfterDelay(String lrKey) {
        // Emits once after 5000 ms and then starts a fetch; the emitted boolean only triggers the
        // flatMap. Each further 414 adds another five-second round through retryIfLongRequest.
        return Observable.just(true)
                .delay(5000, TimeUnit.MILLISECONDS)
                .flatMap(aBoolean -> LongRequestClient.retryAfterDelay(lrKey, aBoolean));
    }

    public static ObservableSource retryIfLongRequest(String lrKey, Response response) throws Exception {
        if (response.code() == 414) {
            return pollAfterDelay(lrKey);
        }
        return Observable.just(response);
    }

    public static ObservableSource retryAfterDelay(String lrKey, Boolean aBoolean) throws Exception {
        return fetchRequest(lrKey).flatMap(response -> retryIfLongRequest(lrKey, response));
    }

    @Override
    public void init() {
        AppConfig appConfig = AppConfig.getInstance();
        apiService = appConfig.createService(appConfig.getBaseUrl(), LongRequestApi.class);
    }
}
