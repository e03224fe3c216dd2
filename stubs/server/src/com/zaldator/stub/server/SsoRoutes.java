/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * SSO web login (LoginPresenter.loginWithSso / saveWebLoginUserCode):
 *   GET  sso/isSsoEnabled (public): text true/false (setting "ssoEnabled"; the login screen's SSO row)
 *   GET  sso/getSsoLink (public): {toUrl, key}: a new pending web login; toUrl is the login page (the app adds
 *        "&client_id=..." and shows it in WebViewShowFragment) and the app polls the key with
 *        longRequest/fetchResult?lrKey=key every 3 s
 *   GET  sso/login?key= (public): the login page (an HTML form posting to sso/login)
 *   POST sso/login (public): form key, username, password (plain text, as typed in the browser): checks the user,
 *        opens a session and completes the pending login: the next poll answers the token JSON as a JSON string
 *        (LoginPresenter.handleLoginResponse), once. Unknown/used key: 400; wrong user or password: 400.
 */
package com.zaldator.stub.server;

import java.util.List;
import java.util.Map;

public final class SsoRoutes implements Routes {

    private final LongRequests longRequests;

    public SsoRoutes(LongRequests longRequests) {
        this.longRequests = longRequests;
    }

    @Override
    public void register(Router router, DataStore store) {
        router.publicGet("jsf/rfws/sso/isSsoEnabled",
                r -> Response.text(String.valueOf(store.settingFlag("ssoEnabled", false))));
        router.publicGet("jsf/rfws/sso/getSsoLink", r -> {
            if (!store.settingFlag("ssoEnabled", false)) {
                throw new ApiError(400, ApiError.ID_BAD_REQUEST, "core_sso_disabled", "SSO login is not enabled.");
            }
            String key = longRequests.openWebLogin();
            String toUrl = "http://" + r.header("Host") + "/jsf/rfws/sso/login?key=" + key;
            return Response.json(Json.obj("toUrl", toUrl, "key", key));
        });
        router.publicGet("jsf/rfws/sso/login", r -> {
            String key = r.query("key");
            if (!longRequests.isWebLoginPending(key)) {
                throw new ApiError(400, ApiError.ID_BAD_REQUEST, "core_sso_key", "Unknown or used SSO key.");
            }
            return Response.html("<html><body><form method=\"post\" action=\"login\">"
                    + "<input type=\"hidden\" name=\"key\" value=\"" + key + "\"/>"
                    + "<input name=\"username\"/><input name=\"password\" type=\"password\"/>"
                    + "<button type=\"submit\">Login</button></form></body></html>");
        });
        router.publicPost("jsf/rfws/sso/login", r -> {
            Map<String, List<String>> form = Request.parseQuery(r.bodyText());
            String key = first(form, "key");
            if (!longRequests.isWebLoginPending(key)) {
                throw new ApiError(400, ApiError.ID_BAD_REQUEST, "core_sso_key", "Unknown or used SSO key.");
            }
            DataStore.User user = store.userByCode(first(form, "username"));
            String password = first(form, "password");
            if (user == null || password == null || !store.passwordMatches(user, password, true)) {
                throw new ApiError(400, ApiError.ID_LOGIN_FAILED, "invalid_grant", "Incorrect user code or password.");
            }
            DataStore.Session s = store.login(user, null);
            longRequests.completeWebLogin(key, Json.write(Json.obj(
                    "access_token", s.accessToken, "refresh_token", s.refreshToken, "uid", user.uid)));
            return Response.html("<html><body>Logged in. You can return to the app.</body></html>");
        });
    }

    private static String first(Map<String, List<String>> form, String name) {
        List<String> v = form.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }
}
