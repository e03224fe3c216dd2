/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Parked answers of long requests. The client got 414 + header wsLrKey and polls with the key
 * (LongRequestClient.fetchRequest): the answer is the JSON string "long request is not finished"
 * until the answer is ready, then the envelope
 *   {"status": 200, "statusInfo": "OK", "stringHeaders": {"Content-Type": ["..."], ...}, "entity": "<body text>"}
 * once; afterwards (or for an unknown key) the JSON string "cache is null".
 */
package com.zaldator.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LongRequests {

    private static final class Parked {
        final Response response;
        final long readyAt;

        Parked(Response response, long readyAt) {
            this.response = response;
            this.readyAt = readyAt;
        }
    }

    private final Map<String, Parked> parked = new ConcurrentHashMap<>();

    /** Parks an answer and returns its key (sent to the client in header wsLrKey). */
    public String park(Response response, long delayMs) {
        String key = "lr-" + UUID.randomUUID();
        parked.put(key, new Parked(response, System.currentTimeMillis() + Math.max(0L, delayMs)));
        return key;
    }

    /** Web (SSO) logins polled with the same path: key -> token JSON text, "" while the user has not logged in. */
    private final Map<String, String> webLogins = new ConcurrentHashMap<>();

    /** A new pending web login; its key is polled like a long request. */
    public String openWebLogin() {
        String key = "sso-" + UUID.randomUUID();
        webLogins.put(key, "");
        return key;
    }

    public boolean isWebLoginPending(String key) {
        return key != null && "".equals(webLogins.get(key));
    }

    /** The user logged in on the web page: the next poll answers this token JSON (as a JSON string), once. */
    public void completeWebLogin(String key, String tokenJson) {
        webLogins.put(key, tokenJson);
    }

    /** The poll answer for a key (always HTTP 200; see the class comment). */
    public Response fetch(String key) {
        String web = key == null ? null : webLogins.get(key);
        if (web != null) {
            if (web.isEmpty()) {
                return Response.json("long request is not finished");
            }
            webLogins.remove(key);
            return Response.json(web);
        }
        Parked p = key == null ? null : parked.get(key);
        if (p == null) {
            return Response.json("cache is null");
        }
        if (System.currentTimeMillis() < p.readyAt) {
            return Response.json("long request is not finished");
        }
        parked.remove(key);
        Map<String, Object> stringHeaders = new LinkedHashMap<>();
        for (Map.Entry<String, String> h : p.response.headers.entrySet()) {
            List<Object> values = new ArrayList<>();
            values.add(h.getValue());
            stringHeaders.put(h.getKey(), values);
        }
        Map<String, Object> envelope = Json.obj(
                "status", p.response.status,
                "statusInfo", p.response.status == 200 ? "OK" : "Error",
                "stringHeaders", stringHeaders,
                "entity", p.response.body.length == 0 ? null : p.response.bodyText());
        return Response.json(envelope);
    }
}
