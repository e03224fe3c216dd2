/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Dispatches (method, path template) to handlers and applies the protocol rules every path shares:
 *  - the token check: header "authorization" = the raw access token (no "Bearer");
 *    missing -> 401 id 1001, unknown -> 401 id 100023, expired -> 401 id 100022 (the ids on which
 *    the app's SignatureInterceptor refreshes the token and retries once);
 *  - errors: a non-200 status with header error_info = URL-encoded NetErrorInfo JSON;
 *  - long requests: for a path marked long (DataStore.isLongRequestPath) the answer is parked and
 *    the client gets 414 with header wsLrKey, to fetch it later from LongRequestRoutes.
 */
package com.zaldator.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Router implements HttpHandler {

    /** One endpoint's logic. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean auth;
        final Handler handler;

        Route(String method, String template, boolean auth, Handler handler) {
            this.method = method;
            this.segments = split(template);
            this.auth = auth;
            this.handler = handler;
        }

        /** Fills params and returns true when the path fits this template. */
        boolean matches(String[] path, Map<String, String> params) {
            if (path.length != segments.length) {
                return false;
            }
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final DataStore store;
    private final LongRequests longRequests;
    private volatile boolean verbose;

    public Router(DataStore store, LongRequests longRequests) {
        this.store = store;
        this.longRequests = longRequests;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    // ---- registration; templates are full paths without the leading '/', e.g.
    // "jsf/rfws/image/getImage/{imgKey}"; a query fixed in a Retrofit path is not part of it ----

    public void add(String method, String template, boolean auth, Handler handler) {
        routes.add(new Route(method, template, auth, handler));
    }

    /** Routes that need a valid access token. */
    public void get(String template, Handler h) { add("GET", template, true, h); }
    public void post(String template, Handler h) { add("POST", template, true, h); }
    public void put(String template, Handler h) { add("PUT", template, true, h); }
    public void delete(String template, Handler h) { add("DELETE", template, true, h); }

    /** Routes the app calls before login (no token check). */
    public void publicGet(String template, Handler h) { add("GET", template, false, h); }
    public void publicPost(String template, Handler h) { add("POST", template, false, h); }
    public void publicPut(String template, Handler h) { add("PUT", template, false, h); }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Response response;
        String method = exchange.getRequestMethod().toUpperCase();
        String rawPath = exchange.getRequestURI().getRawPath();
        String path = joinDecoded(split(rawPath));
        try {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request request = new Request(method, path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders(), body);
            response = dispatch(request);
        } catch (ApiError e) {
            response = Response.error(e);
        } catch (Exception e) {
            e.printStackTrace();
            response = Response.error(new ApiError(500, ApiError.ID_SERVER_ERROR, "core_server_error",
                    "Server error: " + e));
        }
        if (verbose) {
            System.out.println("[erp-stub] " + method + " /" + path + " -> " + response.status);
        }
        send(exchange, response);
    }

    private Response dispatch(Request request) throws Exception {
        String[] segments = split(request.path);
        boolean pathKnown = false;
        for (Route route : routes) {
            request.pathParams.clear();
            if (!route.matches(segments, request.pathParams)) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(request.method)) {
                continue;
            }
            if (route.auth) {
                request.session = store.authenticate(request.header("authorization"));
            }
            if (!store.isLongRequestPath(request.path)) {
                return route.handler.handle(request);
            }
            Response response;
            try {
                response = route.handler.handle(request);
            } catch (ApiError e) {
                response = Response.error(e);
            }
            // a long request: the answer (or error) is parked and fetched with the key
            String lrKey = longRequests.park(response, store.longRequestDelayMs());
            return Response.json(414, "long request").header("wsLrKey", lrKey);
        }
        if (pathKnown) {
            throw new ApiError(405, ApiError.ID_NOT_FOUND, "core_method_not_allowed",
                    request.method + " is not allowed on /" + request.path);
        }
        throw ApiError.notFound("No service at /" + request.path);
    }

    private static void send(HttpExchange exchange, Response response) throws IOException {
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        long length = response.body.length == 0 || head ? -1 : response.body.length;
        exchange.sendResponseHeaders(response.status, length);
        if (length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        }
        exchange.close();
    }

    private static String[] split(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private static String joinDecoded(String[] rawSegments) {
        StringBuilder sb = new StringBuilder();
        for (String s : rawSegments) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            // path segments: '+' stays '+'
            sb.append(Request.decode(s.replace("+", "%2B")));
        }
        return sb.toString();
    }
}
