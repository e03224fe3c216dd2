package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import java.net.HttpURLConnection;

/**
 * ERP transaction facade (the twin name of BarCodeService, which is not in the build yet): the POS
 * scanner pairing (link, send scanned products, end the pairing saved as the device's ref code) and
 * attachment download.
 */
public class TransactionApi extends BaseService {

    interface DeviceApi {
        @GET("jsf/rfws/posScanner/disconnect")
        Observable<Response<ResponseBody>> disconnect(@Header("sessionToken") String sessionToken);

        @GET("jsf/rfws/posScanner/connect")
        Observable<Response<ResponseBody>> connect(@Header("sessionToken") String sessionToken);

        @retrofit2.http.POST("jsf/rfws/posScanner/sendData")
        Observable<Response<ResponseBody>> sendData(@Header("sessionToken") String sessionToken,
                @retrofit2.http.Body okhttp3.RequestBody body);

        @GET("jsf/rfws/file/download")
        @retrofit2.http.Streaming
        Observable<Response<ResponseBody>> download(@retrofit2.http.Query("fileId") long fileId,
                @retrofit2.http.Query("compress") boolean compress, @retrofit2.http.Query("token") String token);
    }

    private static TransactionApi instance;
    private DeviceApi deviceApi;

    public static synchronized TransactionApi getInstance() {
        if (instance == null) {
            instance = new TransactionApi();
        }
        return instance;
    }

    @Override
    public void init() {
        AppConfig config = AppConfig.getInstance();
        deviceApi = config.createService(config.getBaseUrl(), DeviceApi.class);
    }

    public static Observable<JSONObject> disconnectDevice(String sessionToken) {
        return getInstance().deviceApi.disconnect(sessionToken)
                .map(TransactionApi::parseDisconnectResponse);
    }

    /** Links this phone to the POS till whose code was scanned. */
    public static Observable<JSONObject> connectDevice(String sessionToken) {
        return getInstance().deviceApi.connect(sessionToken)
                .map(TransactionApi::parseDisconnectResponse);
    }

    /** Sends the scanned products ({barCode, qty} each) to the linked till. */
    public static Observable<JSONObject> sendScanData(String sessionToken, com.alibaba.fastjson.JSONArray items) {
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), items.toJSONString());
        return getInstance().deviceApi.sendData(sessionToken, body)
                .map(TransactionApi::parseDisconnectResponse);
    }

    /** The file (attachment) with this id; the answer's "filename" header names it. */
    public static Observable<Response<ResponseBody>> fetchAttachment(long fileId, boolean compress, String token) {
        return getInstance().deviceApi.download(fileId, compress, token);
    }

    private static JSONObject parseDisconnectResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        }
        ApiErrorParser.throwApiError(response);
        return null;
    }
}
