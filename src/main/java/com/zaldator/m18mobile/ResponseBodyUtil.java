/*
 * Helpers for URL encoding a value and for reading the body or error body of a Retrofit response
 * as text.
 */
package com.zaldator.m18mobile;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class ResponseBodyUtil {

    public static String encodeUrl(String value) {
        // An empty value is returned unchanged, and an encoding failure yields an empty string.
        if (value.isEmpty()) return value;
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void checkResponse(final ResponseBody data) throws Exception {
        if (data == null)
            throw new Exception("ResponseBody is null");
    }

    /**
     * Throws when the body is null; otherwise string() reads the body, which OkHttp allows only
     * once.
     */
    public static String getResponseBody(final Response<ResponseBody> response) throws Exception {
        ResponseBody data = response.body();
        checkResponse(data);
        return data.string();
    }

    public static String getCallBody(final Response<?> response) throws Exception {
        ResponseBody data = response.errorBody();
        checkResponse(data);
        return data.string();
    }

}
