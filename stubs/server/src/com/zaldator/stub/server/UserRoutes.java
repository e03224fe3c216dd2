/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * User paths: User/getUserSimpleInfo, User/getUserBriefInfo, User/getRegDeviceEnabled,
 * User/regDevice, User/getImage, onlineUser/setDeviceId.
 */
package com.zaldator.stub.server;

import java.util.Map;

public final class UserRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    /** The fields of com.zaldator.m18core.model.User that fastjson fills (LoginSessionHelper.applyUserProfile). */
    private static final String[] TEXT_FIELDS = {
            "code", "desc", "tel", "telCountry", "telArea", "mobile", "mobileCountry", "email", "userType"};

    @Override
    public void register(Router router, DataStore store) {
        // AuthApiClient.getUserDetail(uid, true): query userId; the answer is parsed into User.
        router.get(BASE + "User/getUserSimpleInfo", r -> {
            String userId = r.query("userId");
            long uid = userId == null || userId.isEmpty() ? r.uid() : parseId(userId);
            return Response.json(userInfo(store, uid));
        });

        // AuthApiClient.getUserDetail(uid, false): the logged-in user.
        router.get(BASE + "User/getUserBriefInfo", r -> Response.json(userInfo(store, r.uid())));

        // AuthApiClient.parseDeviceRegResult reads the boolean "enableDeviceReg".
        router.publicGet(BASE + "User/getRegDeviceEnabled", r -> Response.json(Json.obj(
                "enableDeviceReg", store.settingFlag("enableDeviceReg", false))));

        // AuthApiClient.registerDevice: POST with query devType, devName, userName, regKey, ip,
        // remarks (LoginPresenter.register passes the e-mail there), lang. Sent before login.
        // On 200 the app says a mail was sent.
        router.publicPost(BASE + "User/regDevice", r -> {
            if (!store.settingFlag("enableDeviceReg", false)) {
                throw new ApiError(400, ApiError.ID_REG_DISABLED, "core_reg_device_disabled",
                        "Device registration is not enabled on this server.");
            }
            String userName = r.query("userName");
            DataStore.User user = store.userByCode(userName);
            if (user == null) {
                throw new ApiError(400, ApiError.ID_NO_USER, "core_user_not_found",
                        "User \"" + (userName == null ? "" : userName) + "\" does not exist.");
            }
            String regKey = r.query("regKey");
            if (regKey == null || regKey.isEmpty()) {
                throw ApiError.badRequest("core_reg_key_empty", "The device key is empty.");
            }
            String remarks = r.query("remarks");
            String to = remarks != null && remarks.contains("@") ? remarks : user.email();
            if (to.isEmpty()) {
                throw new ApiError(400, ApiError.ID_NO_EMAIL, "core_no_email",
                        "No e-mail address is set up for user \"" + user.code + "\".");
            }
            store.addDevice(Json.obj(
                    "devType", r.query("devType"),
                    "devName", r.query("devName"),
                    "userName", user.code,
                    "uid", user.uid,
                    "regKey", regKey,
                    "ip", r.query("ip"),
                    "remarks", remarks,
                    "lang", r.query("lang"),
                    "time", System.currentTimeMillis()));
            store.sendMail(to, "Device registration",
                    "Device \"" + r.query("devName") + "\" was registered for " + user.code + ".");
            return Response.ok();
        });

        // ServerHelper.buildUserImageUrl: User/getImage?id=<uid>&type=user&thumbnail=true.
        router.get(BASE + "User/getImage", r -> {
            long uid = parseId(r.query("id"));
            DataStore.User user = store.userById(uid);
            if (user == null) {
                throw ApiError.notFound("No image for user " + uid);
            }
            int size = "false".equals(r.query("thumbnail")) ? 128 : 48;
            int colour = 0x3F51B5 ^ (int) ((uid * 0x9E3779B1L) & 0x7F7F7F);
            return Response.png(Png.badge(size, colour, 0xFFFFFF));
        });

        // AuthApiClient.setDeviceId: PUT onlineUser/setDeviceId?deviceId=<push alias>; only 200 counts.
        router.put(BASE + "onlineUser/setDeviceId", r -> {
            String deviceId = r.query("deviceId");
            if (deviceId == null || deviceId.isEmpty()) {
                throw ApiError.badRequest("core_device_id_empty", "deviceId is empty.");
            }
            r.session.pushDeviceId = deviceId;
            return Response.ok();
        });
    }

    /** {id, code, desc, tel, telCountry, telArea, mobile, mobileCountry, email, userType, employeeId}. */
    static Map<String, Object> userInfo(DataStore store, long uid) {
        DataStore.User user = store.userById(uid);
        if (user == null) {
            throw new ApiError(400, ApiError.ID_NO_USER, "core_user_not_found", "User " + uid + " does not exist.");
        }
        Map<String, Object> info = Json.obj("id", user.uid);
        synchronized (store) {
            for (String field : TEXT_FIELDS) {
                info.put(field, Json.str(user.record, field, ""));
            }
            info.put("employeeId", Json.num(user.record, "employeeId", 0L));
        }
        return info;
    }

    private static long parseId(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException | NullPointerException e) {
            throw ApiError.badRequest("core_bad_id", "Not a user id: " + text);
        }
    }
}
