/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * An error answer: a non-200 status plus the header error_info = URL-encoded JSON NetErrorInfo
 * {id, code, info, info_desc, key, ...}, which the app's SignatureInterceptor / ApiErrorParser read.
 */
package com.zaldator.stub.server;

import java.util.Map;

public class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    // Ids the app gives a meaning to (NetErrorInfo.getCode, SignatureInterceptor): each of these
    // means "401, refresh the access token and retry once".
    public static final long ID_NOT_LOGGED_IN = 1001L;
    public static final long ID_TOKEN_EXPIRED = 100022L;
    public static final long ID_TOKEN_INVALID = 100023L;
    // Ids of the stand-in's own (the app only shows their info_desc).
    public static final long ID_SERVER_ERROR = 100000L;
    public static final long ID_NOT_FOUND = 100001L;
    public static final long ID_BAD_REQUEST = 100002L;
    public static final long ID_LOGIN_FAILED = 100010L;
    public static final long ID_LOGIN_DEVICE = 100011L;
    public static final long ID_BAD_REFRESH_TOKEN = 100012L;
    public static final long ID_WRONG_PASSWORD = 100013L;
    public static final long ID_NO_USER = 100014L;
    public static final long ID_NO_EMAIL = 100015L;
    public static final long ID_REG_DISABLED = 100016L;

    public final int status;
    public final long id;
    public final String key;
    /** Body of the answer; null = {"error": key, "error_description": message, "message": message}. */
    public final Object body;

    public ApiError(int status, long id, String key, String message) {
        this(status, id, key, message, null);
    }

    public ApiError(int status, long id, String key, String message, Object body) {
        super(message);
        this.status = status;
        this.id = id;
        this.key = key;
        this.body = body;
    }

    /** The NetErrorInfo object (field names as NetErrorInfo / its fastjson alternateNames). */
    public Map<String, Object> errorInfo() {
        return Json.obj(
                "id", id,
                "code", status,
                "key", key,
                "info", getMessage(),
                "info_desc", getMessage(),
                "type", "error",
                "pass", false,
                "htmlMessage", false);
    }

    public static ApiError badRequest(String key, String message) {
        return new ApiError(400, ID_BAD_REQUEST, key, message);
    }

    public static ApiError notFound(String message) {
        return new ApiError(404, ID_NOT_FOUND, "core_not_found", message);
    }
}
