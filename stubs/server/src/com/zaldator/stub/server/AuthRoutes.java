/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Login and password paths: oauth/token (password and refresh_token grants), globalconfig,
 * cawLogin/loginout, cawLogin/changePassword, resetPwd/sendMail, checkCawInfo/checkCawId.
 */
package com.zaldator.stub.server;

import java.util.Map;

public final class AuthRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    @Override
    public void register(Router router, DataStore store) {
        // AuthApiClient.login sends GET, AuthApiClient.refreshAccessToken sends POST; both put the
        // parameters in the query string (LoginApi @QueryMap).
        router.publicGet(BASE + "oauth/token", r -> token(r, store));
        router.publicPost(BASE + "oauth/token", r -> token(r, store));

        // LoginSessionHelper.signWithAlgorithm reads methods[0].algorithm: "sha1" / "sha256".
        router.publicGet(BASE + "globalconfig/getLoginEncodeMethod", r -> Response.json(Json.obj(
                "methods", java.util.List.of(Json.obj(
                        "algorithm", store.settingText("loginEncodeMethod", "sha1"))))));

        // AuthApiClient.parseEnabledResult: any 200 body other than "false" means enabled.
        router.publicGet(BASE + "globalconfig/isDomainLoginEnabled", r -> Response.text(
                String.valueOf(store.settingFlag("domainLoginEnabled", false))));

        // LoginApi.logout: PUT ...loginout?updateLogoutTime=true; the app clears its tokens on 200.
        router.put(BASE + "cawLogin/loginout", r -> {
            store.logout(r.session);
            return Response.ok();
        });

        // AuthApiClient.changePassword: body {"originalPwd", "newPwd"}, both hashed like the login
        // password (LoginPresenter.hashPassword / hashSecret).
        router.put(BASE + "cawLogin/changePassword", r -> {
            Map<String, Object> body = r.jsonBody();
            String originalPwd = Json.str(body, "originalPwd", "");
            String newPwd = Json.str(body, "newPwd", "");
            DataStore.User user = store.userById(r.uid());
            if (user == null) {
                throw new ApiError(400, ApiError.ID_NO_USER, "core_user_not_found", "User not found");
            }
            if (!store.passwordMatches(user, originalPwd, false)) {
                throw new ApiError(400, ApiError.ID_WRONG_PASSWORD, "core_wrong_original_pwd",
                        "The original password is incorrect.");
            }
            if (newPwd.isEmpty()) {
                throw ApiError.badRequest("core_new_pwd_empty", "The new password is empty.");
            }
            store.setPassword(user, newPwd);
            synchronized (store) {
                user.record.put("pwdExpired", false);
            }
            return Response.ok();
        });

        // AuthApiClient.getUserInfo: PUT with query userCode, ip, lang. parseUserInfo shows the
        // "info" text of a 200 body, or the app's own "mail sent" text when there is none; an
        // error's error_info text otherwise.
        router.publicPut(BASE + "resetPwd/sendMail", r -> {
            String userCode = r.query("userCode");
            DataStore.User user = store.userByCode(userCode);
            if (user == null) {
                throw new ApiError(400, ApiError.ID_NO_USER, "core_user_not_found",
                        "User \"" + (userCode == null ? "" : userCode) + "\" does not exist.");
            }
            if (user.email().isEmpty()) {
                throw new ApiError(400, ApiError.ID_NO_EMAIL, "core_no_email",
                        "No e-mail address is set up for user \"" + user.code + "\".");
            }
            String resetKey = store.newToken();
            store.sendMail(user.email(), "Reset password",
                    "Open the link to reset the password of " + user.code + ": "
                            + "jsf/rfws/resetPwd/reset?key=" + resetKey + " (request from " + r.query("ip") + ")");
            return Response.json(Json.obj());
        });

        // AuthApiClient.checkCawId / checkCawService: only the status counts (200 = a CAW server).
        router.publicGet(BASE + "checkCawInfo/checkCawId", r -> Response.json(Json.obj(
                "cawId", store.settingText("cawId", "erp-stub"))));
    }

    private static Response token(Request r, DataStore store) {
        String grantType = r.query("grant_type");
        if ("password".equals(grantType)) {
            return passwordGrant(r, store);
        }
        if ("refresh_token".equals(grantType)) {
            return refreshGrant(r, store);
        }
        throw oauthError("unsupported_grant_type", "Unsupported grant_type: " + grantType, ApiError.ID_BAD_REQUEST);
    }

    /**
     * 200 {access_token, refresh_token, uid, ...} as parseLoginResponse / M18Token read it, plus
     * pwdExpired:true only for an expired password (LoginSessionHelper.buildAccountFromToken sets
     * the LOGIN state only when it is absent or false). No client_id: parseLoginResponse would replace
     * the app's client id with it.
     * A wrong user or password: 400 with body {error, error_description} (AuthApiClient.throwOnError
     * shows error_description) and the same text in error_info. A missing MFA number: 401 (the app
     * opens MFA verification, MfaApiException).
     */
    private static Response passwordGrant(Request r, DataStore store) {
        String username = r.query("username");
        String password = r.query("password");
        boolean domainLogin = "true".equals(r.query("domainLogin"));
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            throw oauthError("invalid_request", "User code and password are required.", ApiError.ID_LOGIN_FAILED);
        }
        DataStore.User user = store.userByCode(username);
        if (user == null || !store.passwordMatches(user, password, domainLogin)) {
            throw oauthError("invalid_grant", "Incorrect user code or password.", ApiError.ID_LOGIN_FAILED);
        }
        String regKey = r.query("login_regKey");
        if (store.settingFlag("enableDeviceReg", false) && !store.deviceRegistered(user, regKey)) {
            throw oauthError("invalid_grant", "This device is not registered for user \"" + user.code + "\".",
                    ApiError.ID_LOGIN_DEVICE);
        }
        String mfaCode = user.mfaCode();
        if (!mfaCode.isEmpty()) {
            String mfaNum = r.query("mfaNum");
            if (mfaNum == null || mfaNum.isEmpty()) {
                return Response.json(401, Json.obj("error", "mfa_required",
                        "error_description", "A verification code is required.", "uid", user.uid));
            }
            if (!mfaCode.equals(mfaNum)) {
                throw oauthError("invalid_grant", "Incorrect verification code.", ApiError.ID_LOGIN_FAILED);
            }
        }
        DataStore.Session s = store.login(user, regKey);
        Map<String, Object> body = Json.obj(
                "access_token", s.accessToken,
                "refresh_token", s.refreshToken,
                "uid", user.uid,
                "token_type", "bearer",
                "expires_in", Math.max(0L, (s.accessExpiresAt - System.currentTimeMillis() + 999L) / 1000L));
        if (user.pwdExpired()) {
            body.put("pwdExpired", true);
        }
        return Response.json(body);
    }

    /** 200 {access_token} (AuthApiClient.parseRefreshToken); any other status = refresh failed. */
    private static Response refreshGrant(Request r, DataStore store) {
        DataStore.Session s = store.refresh(r.query("refresh_token"));
        if (s == null) {
            throw oauthError("invalid_grant", "Refresh token expired or invalid.", ApiError.ID_BAD_REFRESH_TOKEN);
        }
        return Response.json(Json.obj(
                "access_token", s.accessToken,
                "token_type", "bearer",
                "expires_in", Math.max(0L, (s.accessExpiresAt - System.currentTimeMillis() + 999L) / 1000L)));
    }

    private static ApiError oauthError(String error, String description, long id) {
        return new ApiError(400, id, error, description,
                Json.obj("error", error, "error_description", description));
    }
}
