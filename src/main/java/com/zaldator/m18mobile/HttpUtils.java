package com.zaldator.m18mobile;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Reads Retrofit response bodies as text, file names from Content-Disposition, and encodes query
 * values.
 */
public class HttpUtils {

    /**
     * The body of a successful response, or else the error body, as a string; "" when there is none.
     */
    public static String getResponseBody(Response<?> response) throws IOException {
        Object body = response.body();
        if (body instanceof ResponseBody) {
            return ((ResponseBody) body).string();
        }
        if (body != null) {
            return String.valueOf(body);
        }
        ResponseBody errorBody = response.errorBody();
        return errorBody == null ? "" : errorBody.string();
    }

    /**
     * The file name in a decoded Content-Disposition value: the text after the first double quote
     * up to the last character (attachment; filename="a b.pdf" gives a b.pdf), or without a quote
     * the text after '='.
     */
    public static String dispositionFileName(String disposition) {
        int quote = disposition.indexOf('"');
        return quote >= 0 ? disposition.substring(quote + 1, disposition.length() - 1)
                : disposition.substring(disposition.indexOf('=') + 1).trim();
    }

    /**
     * URL-encodes the text as UTF-8; null gives "".
     */
    public static String encodeUrl(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
