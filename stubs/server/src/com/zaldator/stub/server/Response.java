/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * One HTTP answer: status, headers, body.
 */
package com.zaldator.stub.server;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Response {

    public static final String JSON_TYPE = "application/json; charset=UTF-8";
    public static final String TEXT_TYPE = "text/plain; charset=UTF-8";

    public final int status;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final byte[] body;

    public Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.body = body == null ? new byte[0] : body;
        if (contentType != null) {
            headers.put("Content-Type", contentType);
        }
    }

    public Response header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public String contentType() {
        return headers.get("Content-Type");
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** 200 with the JSON text of a Map / List / String / Number / Boolean. */
    public static Response json(Object value) {
        return json(200, value);
    }

    public static Response json(int status, Object value) {
        return new Response(status, JSON_TYPE, Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with plain text (the app reads some answers as raw text, e.g. "true"/"false"). */
    public static Response text(String text) {
        return new Response(200, TEXT_TYPE, text.getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with an HTML page (the SSO login page the app's web view shows). */
    public static Response html(String html) {
        return new Response(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with an empty body. */
    public static Response ok() {
        return new Response(200, TEXT_TYPE, new byte[0]);
    }

    public static Response png(byte[] png) {
        return new Response(200, "image/png", png);
    }

    /** The ESSP services' envelope: {"data": value}. */
    public static Response data(Object value) {
        return json(Json.obj("data", value));
    }

    /** status + error_info header (URL-encoded NetErrorInfo JSON) + a JSON body with the message. */
    public static Response error(ApiError e) {
        Object body = e.body != null ? e.body
                : Json.obj("error", e.key, "error_description", e.getMessage(), "message", e.getMessage());
        Response r = json(e.status, body);
        r.header("error_info", urlEncode(Json.write(e.errorInfo())));
        return r;
    }

    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
