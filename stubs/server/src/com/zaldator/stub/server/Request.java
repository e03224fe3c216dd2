/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * One HTTP request: method, path, query, headers, body, plus the session found by the token check.
 */
package com.zaldator.stub.server;

import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {

    public final String method;
    /** Path without the leading '/', percent-decoded, e.g. "jsf/rfws/oauth/token". */
    public final String path;
    public final Map<String, List<String>> query;
    public final Headers headers;
    public final byte[] body;
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    /** Set by the router for routes that need the authorization token. */
    public DataStore.Session session;

    Request(String method, String path, String rawQuery, Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.query = parseQuery(rawQuery);
        this.headers = headers;
        this.body = body == null ? new byte[0] : body;
    }

    /** First value of a query parameter, or null. */
    public String query(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public List<String> queryAll(String name) {
        List<String> values = query.get(name);
        return values == null ? Collections.emptyList() : values;
    }

    /** Header value (names are case-insensitive), or null. */
    public String header(String name) {
        return headers.getFirst(name);
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** A value from the query string, else from a header (ESSP calls send parameters as headers). */
    public String param(String name) {
        String v = query(name);
        return v != null ? v : header(name);
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as a JSON object; an empty body gives an empty map. */
    public Map<String, Object> jsonBody() {
        String text = bodyText().trim();
        if (text.isEmpty()) {
            return new LinkedHashMap<>();
        }
        try {
            return Json.parseObject(text);
        } catch (IllegalArgumentException e) {
            throw ApiError.badRequest("core_bad_json", "Request body is not a JSON object: " + e.getMessage());
        }
    }

    /** The logged-in user's id (routes with the token check only). */
    public long uid() {
        return session == null ? 0L : session.uid;
    }

    public static Map<String, List<String>> parseQuery(String rawQuery) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    /** Percent-decoding of a query component ('+' is a space, as okhttp encodes a '+' as %2B). */
    public static String decode(String s) {
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
