package com.zaldator.m18mobile;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ResponseBodyUtil {

    public static String encodeUrl(String value) {
        // Empty input is returned as is. A null value throws NullPointerException here.
        if (value.isEmpty()) return value;
        try {
            // Uses form encoding, so "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 is reported unsupported, and then the result is empty.
        return "";
    }

    public static void checkResponse(final LeaveResult data) throws Exception {
        if (data == null)
            throw new Exception("ResponseBody is null");
    }

    public static String getResponseBody(final HttpResponse<LeaveResult> response) throws Exception {
        LeaveResult data = response.getBody();
        checkResponse(data);
        return data.asString();
    }

    /**
     * Reads the error body, not the success body.
     */
    public static String getCallBody(final HttpResponse response) throws Exception {
        LeaveResult data = response.getErrorBody();
        checkResponse(data);
        return data.asString();
    }

}
