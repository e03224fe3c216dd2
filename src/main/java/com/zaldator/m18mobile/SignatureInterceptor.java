/*
 * OkHttp interceptor that adds authentication headers to outgoing requests and reworks error
 * responses. When the part of the URL after "jsf/" contains "oauth/token", the request gets API
 * key, request id and UTC timestamp headers plus an HMAC-SHA256 signature over a canonical string
 * built by headerList and buildCanonicalString. Other requests get client credentials, a language
 * header and the stored access token. A non-200 response with an error_info header is decoded,
 * then rewritten, retried with a refreshed token, or given the decoded status code. The singleton
 * keeps the latest token and refresh error, and a lock on itself guards the token check and
 * refresh.
 */
package com.zaldator.m18mobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18networks.networkSetting.model.NetErrorInfo;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SignatureInterceptor implements Interceptor {
    /**
     * Created lazily by getInstance under the class lock.
     */
    public static SignatureInterceptor INSTANCE;
    /**
     * Emits two lowercase hex digits per byte, high nibble first, so the output is twice the input
     * length; for example, bytes {0x0A, 0xFF} give "0aff".
     */
    public static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so both nibble indexes
            // fall in 0 to 15.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = "0123456789abcdef".charAt(v >>> 4);
            hexChars[j * 2 + 1] = "0123456789abcdef".charAt(v & 0x0F);
        }
        return new String(hexChars);
    }

    /**
     * Keys the MAC with the UTF-8 bytes of secretKey, signs the UTF-8 bytes of data, and returns
     * the 32-byte result as 64 hex characters; algorithm or key errors propagate as Exception.
     */
    public static String hmacSha256(String secretKey, String data) throws Exception {
        final String HMAC_SHA256 = "HmacSHA256";
        Mac sha256Hmac = Mac.getInstance(HMAC_SHA256);
        SecretKeySpec secretKeySpec = new SecretKeySpec(
                secretKey.getBytes(StandardCharsets.UTF_8),
                HMAC_SHA256
        );
        sha256Hmac.init(secretKeySpec);
        return toHex(sha256Hmac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    public static synchronized SignatureInterceptor getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SignatureInterceptor();
        }
        return INSTANCE;
    }

    /**
     * Written by the refresh error callback and checked right after subscribing. It is cleared
     * before each refresh and on refresh-token expiry.
     */
    public Throwable lastError = null;
    /**
     * Last token read from AppConfig; it is compared with a failed request's authorization header
     * to decide whether to refresh.
     */
    public String accessToken;

    /**
     * Updates both the in-memory copy and AppConfig, so later requests and the retry below see the
     * refreshed token.
     */
    private void saveToken(AppConfig config, String accessToken) throws Exception {
        this.accessToken = accessToken;
        config.setAccessToken(accessToken);
    }
    private void saveError(Throwable throwable) throws Exception {
        this.lastError = throwable;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        AppConfig config = AppConfig.getInstance();

        HttpUrl url =  chain.request().url();

        String authorization = "";

        // Holds everything from the first "jsf/" onward, or is empty, so a URL without "jsf/"
        // never takes the signing branch.
        String tempEndpoint = url.uri().toString().contains("jsf/")
                ? url.uri().toString().substring(url.uri().toString().indexOf("jsf/"))
                : "";

        if(tempEndpoint.contains("oauth/token")) {
            String host = config.getServerUrl();
            host = host.replace("http://", "");
            host = host.replace("https://", "");

            // Signing relies on java.time, so below API 26 the token request goes out without any
            // of these headers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmssX")
                    .withZone(ZoneOffset.UTC);
                String timestamp = dtf.format(Instant.now());

                // Captured from the original request before the new headers are added, so only
                // headers that were already present are signed.
                List<String> signedHeaders = headerList(chain.request());
                builder.addHeader("X-Caw-ApiKey",config.getApiKey());
                builder.addHeader("X-Caw-RequestId",System.currentTimeMillis()+"Radom");
                builder.addHeader("Host",url.host());
                builder.addHeader("X-Caw-Timestamp",timestamp);

                try {
                    // A signing failure is only printed, and the request is sent without a
                    // Signature header.
                    authorization = hmacSha256(config.getApiSecret(),buildCanonicalString(url, signedHeaders,chain.request().method()));
                    builder.addHeader("Signature",authorization);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The Host header added above is taken off again; it was never in the signed
                // header list.
                builder.removeHeader("Host");
            }
        } else {
            // A non-empty new client id is sent alone, without a secret; a null or empty one falls
            // back to the old id and secret pair.
            if(config.getNewClientId()!=null) {
                if(config.getNewClientId().isEmpty()) {

                    builder.addHeader("client_id",config.getClientId());
                    builder.addHeader("client_secret",config.getClientSecret());
                } else {
                    builder.addHeader("client_id",config.getNewClientId());
                }
            } else {
                builder.addHeader("client_id",config.getClientId());
                builder.addHeader("client_secret",config.getClientSecret());
            }
            builder.addHeader("userLang_reset",ApiErrorParser.currentLanguage());
            if(config.getAccessToken()!=null) {
                builder.addHeader("authorization",config.getAccessToken());
            }


        }


        // Updated under the same lock that guards the refresh block, so the header comparison
        // below uses the latest stored token.
        synchronized (this) {
            accessToken=config.getAccessToken();
        }
        Request request=builder.build();

        Response response = null;
        try {
            response = chain.proceed(request);
            String errorInfo = response.header("error_info");
            // Only non-200 responses with a non-empty error_info header are rewritten; every other
            // response is returned unchanged.
            if (response.code() != HttpURLConnection.HTTP_OK && errorInfo != null && !errorInfo.isEmpty()) {
                String decodedErrorInfo = URLDecoder.decode(errorInfo, "UTF-8");

                NetErrorInfo error;
                try {
                    // The decoded header may hold one object or an array; if parsing it as an
                    // object fails, the first array element is used.
                    error = JSON.parseObject(decodedErrorInfo, NetErrorInfo.class);
                } catch (Exception exception) {
                    error = JSON.parseArray(decodedErrorInfo, NetErrorInfo.class).get(0);
                }
                Response.Builder respBuilder = response.newBuilder();


                // Error code 201 turns the response into a 200 with an empty text body.
                if (error.getCode() == 201) {
                    respBuilder.code(200);
                    respBuilder.body(ResponseBody.create(MediaType.parse("text"), "".getBytes("utf-8")));
                } else {

                    // For these three ids, a refresh runs only if the failed request carried the
                    // token now stored, so requests that failed with an older token skip it. A
                    // refresh error that is an RxApiException is rethrown into the catch below.
                    if(error.getId() == 1001 || error.getId()==100022 || error.getId()==100023) {
                        synchronized (this) {
                            String defaultToken = accessToken;
                            if(defaultToken != null && defaultToken.equals(response.networkResponse().request().header("authorization"))) {
                                lastError = null;
                                AuthApiClient.refreshAccessToken().subscribe(
                                        accessToken -> {
                                            saveToken(config,accessToken);
                                        },
                                        error1 -> {
                                            saveError(error1);
                                        }
                                );
                                if(lastError instanceof RxApiException) {
                                    throw (RxApiException)this.lastError;
                                }
                            }
                        }
                        // If the failed request's token differs from the current one, it is resent
                        // once with the current token and the first response is closed. Otherwise
                        // the rebuilt response keeps its original status.
                        if (response.networkResponse().request().header("authorization") != null
                                && !response.networkResponse().request().header("authorization").equals(accessToken)) {
                            request = request.newBuilder()
                                        .header("authorization", accessToken)
                                        .build();
                            response.close();
                            return chain.proceed(request);
                        }

                    } else if(error.getCode()>0) {
                        // Any other positive error code replaces the HTTP status; zero or negative
                        // codes leave it unchanged.
                        respBuilder.code(error.getCode());
                    }
                }

                return respBuilder.build();
            } else {
                return response;
            }
        } catch (Exception e) {
            // Any failure, including the rethrown refresh error, closes a response that was
            // already received before throwing.
            if (response != null) {
                response.close();
            }

            // OkHttp hands only IOExceptions back to the caller; the RxApiException rides along as the cause.
            if(Objects.equals(e.getMessage(), "Refresh Token Expired")) {
                // A refresh-token expiry clears the stored error, broadcasts the token-expired
                // action locally and rethrows with id 1001; any other failure is wrapped with id
                // 10000.
                lastError = null;
                LocalBroadcastHelper.send(AppUtils.getAppContext(), new Intent("m18.inner.action.tokenExpired"));
                throw new IOException("Refresh Token Expired", new RxApiException(1001, "Refresh Token Expired"));
            } else {
                throw new IOException(e.getMessage(), new RxApiException(10000,e.getMessage()));
            }
        }
    }

    /**
     * The request's headers as a list alternating name and value.
     */
    private static List<String> headerList(Request request) {
        // For example, headers Accept: a and X: b give [Accept, a, X, b]; a repeated name appears
        // once for each of its values.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < request.headers().size(); i++) {
            list.add(request.headers().name(i));
            list.add(request.headers().value(i));
        }
        return list;
    }

    /**
     * Joins the method, the encoded path, the sorted query and the sorted header lines with
     * newlines, and the header part ends in its own newline. For example, GET /jsf/x?b=2&a=1 with
     * header Accept: y gives "GET\n/jsf/x\na=1&b=2\naccept:y\n". An encoding failure returns an
     * empty string.
     */
    public final String buildCanonicalString(HttpUrl url,List<String> signedHeaders,String method) {

        StringBuilder canonicalString = new StringBuilder();
        try {
            List<String> temp = new ArrayList<String>();
            StringBuilder headerString = new StringBuilder();
            if(signedHeaders!=null && !signedHeaders.isEmpty()) {

                // signedHeaders alternates header names and values
                StringBuilder headerBuilder = new StringBuilder();
                for (int i=0;i<signedHeaders.size();i++) {
                    String tempOBJ = signedHeaders.get(i);

                    // Names at even positions are lowercased with the root locale and values at
                    // odd positions are appended verbatim; a trailing name with no value is
                    // dropped.
                    if (i % 2 == 0) {
                        headerBuilder.append(tempOBJ.toLowerCase(Locale.ROOT));
                        headerBuilder.append(":");
                    } else {
                        headerBuilder.append(tempOBJ);
                        temp.add(headerBuilder.toString());
                        headerBuilder = new StringBuilder();
                    }
                }
            }

            if(!temp.isEmpty()) {

                // Lines are sorted as whole "name:value" strings and joined with newlines, plus
                // one final newline; no headers leaves this part empty.
                Collections.sort(temp);

                for (String tempOBJ : temp) {
                    if(headerString.toString().isEmpty()) {
                        headerString.append(tempOBJ);
                    }else {
                        headerString.append("\n");
                        headerString.append(tempOBJ);
                    }
                }
                headerString.append("\n");
            }


            StringBuilder queryString = new StringBuilder();
            String query = url.query();
            String[] queryStrArry = {};
            // Each parameter is split at its first "=", and name and value are URL-encoded with
            // "+" turned into "%20"; a bare name gets a trailing "=". For example, "b=x y&a"
            // becomes "b=x%20y" and "a=", which sort to "a=&b=x%20y".
            if (query!=null && query.contains("&")) {

                String[] querys = query.split("&");
                queryStrArry = new String[querys.length];
                for (int i = 0; i < querys.length; i++) {
                    String q = querys[i];
                    StringBuilder preq = new StringBuilder();
                    if (q.contains("=")) {
                        String[] nameAndValue = q.split("=",2);
                        String paramName = nameAndValue[0];
                        String paramValue = nameAndValue[1];
                        preq.append(URLEncoder.encode(paramName,"UTF-8").replace("+","%20"));
                        preq.append("=");
                        preq.append(URLEncoder.encode(paramValue,"UTF-8").replace("+","%20"));
                    } else {
                        preq.append(URLEncoder.encode(q,"UTF-8").replace("+","%20"));
                        preq.append("=");
                    }
                    queryStrArry[i] = preq.toString();
                }

                Arrays.sort(queryStrArry);

            } else if(query!=null) {
                // A single parameter gets the same encoding, with nothing to sort.
                queryStrArry = new String[1];
                StringBuilder preq = new StringBuilder();
                if (query.contains("=")) {
                    String[] nameAndValue = query.split("=",2);
                    String paramName = nameAndValue[0];
                    String paramValue = nameAndValue[1];
                    preq.append(URLEncoder.encode(paramName, StandardCharsets.UTF_8.toString()).replace("+","%20"));
                    preq.append("=");
                    preq.append(URLEncoder.encode(paramValue, StandardCharsets.UTF_8.toString()).replace("+","%20"));
                } else {
                    preq.append(URLEncoder.encode(query, StandardCharsets.UTF_8.toString()).replace("+","%20"));
                    preq.append("=");
                }
                queryStrArry[0] = preq.toString();
            }
            // Joins the encoded pairs with "&"; a URL without a query leaves this part empty.
            for (String q : queryStrArry) {
                if(!q.isEmpty() && queryString.toString().isEmpty()) {
                    queryString.append(q);
                } else if(!q.isEmpty()) {
                    queryString.append("&");
                    queryString.append(q);
                }
            }


            canonicalString.append(method);
            canonicalString.append("\n");
            // The decoded path is re-encoded by Uri.encode, with "/" left unescaped.
            canonicalString.append(Uri.encode(url.uri().getPath() ,"/"));
            canonicalString.append("\n");
            canonicalString.append(queryString);
            canonicalString.append("\n");
            canonicalString.append(headerString);


            return canonicalString.toString();
        } catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
        return "";
    }

}
