/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * All data in memory, seeded from the data file (stubs/server/data/erp-stub-data.json): settings,
 * users and their passwords, plus what the app changes at run time (sessions and tokens, changed
 * passwords, registered devices, push device ids, sent mails).
 */
package com.zaldator.stub.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DataStore {

    /** One user from the data file. */
    public static final class User {
        public final long uid;
        public final String code;
        /** The password as the data file gives it, or, after a change, exactly as the app sent it. */
        String secret;
        public final Map<String, Object> record;

        User(Map<String, Object> record) {
            this.record = record;
            this.uid = Json.num(record, "uid", 0L);
            this.code = Json.str(record, "code", "");
            this.secret = Json.str(record, "password", "");
        }

        public boolean pwdExpired() {
            return Json.bool(record, "pwdExpired", false);
        }

        public String mfaCode() {
            return Json.str(record, "mfaCode", "");
        }

        public String email() {
            return Json.str(record, "email", "");
        }
    }

    /** One login: its tokens and what the app set on it. */
    public static final class Session {
        public final long uid;
        public volatile String accessToken;
        public volatile long accessExpiresAt;
        public final String refreshToken;
        public final long refreshExpiresAt;
        public final long loginTime;
        public volatile long logoutTime;
        public volatile String pushDeviceId;
        public final String loginRegKey;

        Session(long uid, String accessToken, long accessExpiresAt, String refreshToken,
                long refreshExpiresAt, String loginRegKey) {
            this.uid = uid;
            this.accessToken = accessToken;
            this.accessExpiresAt = accessExpiresAt;
            this.refreshToken = refreshToken;
            this.refreshExpiresAt = refreshExpiresAt;
            this.loginTime = System.currentTimeMillis();
            this.loginRegKey = loginRegKey;
        }

        public boolean loggedOut() {
            return logoutTime != 0L;
        }
    }

    private final Map<String, Object> settings;
    private final Map<Long, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByCode = new HashMap<>();
    private final Map<String, Session> byAccessToken = new HashMap<>();
    private final Map<String, Session> byRefreshToken = new HashMap<>();
    private final List<Map<String, Object>> devices = new ArrayList<>();
    private final List<Map<String, Object>> mails = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private long accessTokenTtlMs;
    private long refreshTokenTtlMs;
    private long longRequestDelayMs;
    private final List<String> longRequestPaths = new ArrayList<>();
    private final Map<String, Object> data;

    public DataStore(Map<String, Object> data) {
        this.data = data;
        this.settings = Json.map(data, "settings") != null ? Json.map(data, "settings") : new LinkedHashMap<>();
        for (Object o : Json.list(data, "users")) {
            @SuppressWarnings("unchecked")
            User user = new User((Map<String, Object>) o);
            usersById.put(user.uid, user);
            usersByCode.put(user.code.toLowerCase(Locale.ROOT), user);
        }
        for (Object o : Json.list(data, "devices")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> device = (Map<String, Object>) o;
            devices.add(device);
        }
        accessTokenTtlMs = Json.num(settings, "accessTokenTtlSeconds", 3600L) * 1000L;
        refreshTokenTtlMs = Json.num(settings, "refreshTokenTtlSeconds", 7L * 24L * 3600L) * 1000L;
        longRequestDelayMs = Json.num(settings, "longRequestDelayMs", 0L);
        for (Object p : Json.list(settings, "longRequestPaths")) {
            longRequestPaths.add(String.valueOf(p));
        }
    }

    /** The live list under this top-level key of the data (a module's records; created empty when absent). */
    @SuppressWarnings("unchecked")
    public synchronized List<Object> records(String key) {
        return (List<Object>) data.computeIfAbsent(key, k -> new ArrayList<>());
    }

    // ---- settings ----

    /** A copy of a settings value from the data file (null when absent). */
    public synchronized Object setting(String key) {
        return Json.copy(settings.get(key));
    }

    public synchronized boolean settingFlag(String key, boolean def) {
        return Json.bool(settings, key, def);
    }

    public synchronized String settingText(String key, String def) {
        return Json.str(settings, key, def);
    }

    public synchronized void setSetting(String key, Object value) {
        settings.put(key, value);
    }

    public synchronized void setAccessTokenTtlSeconds(long seconds) {
        accessTokenTtlMs = seconds * 1000L;
    }

    public synchronized void setRefreshTokenTtlSeconds(long seconds) {
        refreshTokenTtlMs = seconds * 1000L;
    }

    public synchronized long longRequestDelayMs() {
        return longRequestDelayMs;
    }

    public synchronized void setLongRequestDelayMs(long ms) {
        longRequestDelayMs = ms;
    }

    /** Answers of this path (e.g. "jsf/rfws/User/getUserBriefInfo") go through the 414 + wsLrKey poll. */
    public synchronized void addLongRequestPath(String path) {
        longRequestPaths.add(path);
    }

    public synchronized boolean isLongRequestPath(String path) {
        return longRequestPaths.contains(path);
    }

    // ---- users ----

    public synchronized User userByCode(String code) {
        return code == null ? null : usersByCode.get(code.toLowerCase(Locale.ROOT));
    }

    public synchronized User userById(long uid) {
        return usersById.get(uid);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(usersById.values());
    }

    /**
     * Whether the password the app sent fits the stored one. The app sends the login-encode hash
     * (LoginSessionHelper.signWithAlgorithm: hex SHA-1 or SHA-256 of the password), or, for a
     * domain login, PasswordEncryptor's form (taken here as the plain text or its Base64).
     */
    public synchronized boolean passwordMatches(User user, String given, boolean domainLogin) {
        if (given == null) {
            return false;
        }
        String secret = user.secret;
        if (given.equalsIgnoreCase(hex("SHA-1", secret)) || given.equalsIgnoreCase(hex("SHA-256", secret))) {
            return true;
        }
        if (isHex(secret) && given.equalsIgnoreCase(secret)) {
            // a password set through changePassword is stored in the hashed form the app sent
            return true;
        }
        if (domainLogin) {
            return given.equals(secret)
                    || given.equals(Base64.getEncoder().encodeToString(secret.getBytes(StandardCharsets.UTF_8)));
        }
        return false;
    }

    public synchronized void setPassword(User user, String newSecret) {
        user.secret = newSecret;
    }

    // ---- sessions and tokens ----

    public synchronized Session login(User user, String loginRegKey) {
        long now = System.currentTimeMillis();
        Session s = new Session(user.uid, newToken(), now + accessTokenTtlMs, newToken(),
                now + refreshTokenTtlMs, loginRegKey);
        byAccessToken.put(s.accessToken, s);
        byRefreshToken.put(s.refreshToken, s);
        return s;
    }

    /**
     * The token check of every route that needs one: the header "authorization" carries the raw
     * access token.
     */
    public synchronized Session authenticate(String authorization) {
        if (authorization == null || authorization.isEmpty()) {
            throw new ApiError(401, ApiError.ID_NOT_LOGGED_IN, "core_not_login", "Not logged in");
        }
        Session s = byAccessToken.get(authorization);
        if (s == null || s.loggedOut()) {
            throw new ApiError(401, ApiError.ID_TOKEN_INVALID, "core_token_invalid", "Invalid access token");
        }
        if (System.currentTimeMillis() >= s.accessExpiresAt) {
            throw new ApiError(401, ApiError.ID_TOKEN_EXPIRED, "core_token_expired", "Access token expired");
        }
        return s;
    }

    /** The refresh_token grant: a new access token for the session; the old one stops working. */
    public synchronized Session refresh(String refreshToken) {
        Session s = refreshToken == null ? null : byRefreshToken.get(refreshToken);
        long now = System.currentTimeMillis();
        if (s == null || s.loggedOut() || now >= s.refreshExpiresAt) {
            return null;
        }
        byAccessToken.remove(s.accessToken);
        s.accessToken = newToken();
        s.accessExpiresAt = now + accessTokenTtlMs;
        byAccessToken.put(s.accessToken, s);
        return s;
    }

    public synchronized void logout(Session s) {
        s.logoutTime = System.currentTimeMillis();
        byAccessToken.remove(s.accessToken);
        byRefreshToken.remove(s.refreshToken);
    }

    /** For tests: every access token issued so far is expired now (refresh tokens stay valid). */
    public synchronized void expireAccessTokens() {
        long now = System.currentTimeMillis();
        for (Session s : byAccessToken.values()) {
            s.accessExpiresAt = now;
        }
    }

    public synchronized List<Session> sessions() {
        return new ArrayList<>(byRefreshToken.values());
    }

    // ---- devices and mails ----

    public synchronized void addDevice(Map<String, Object> device) {
        devices.add(device);
    }

    public synchronized List<Map<String, Object>> devices() {
        return Collections.unmodifiableList(new ArrayList<>(devices));
    }

    /** Whether a device with this key was registered for the user (login with device registration). */
    public synchronized boolean deviceRegistered(User user, String regKey) {
        if (regKey == null || regKey.isEmpty()) {
            return false;
        }
        for (Map<String, Object> d : devices) {
            if (regKey.equals(Json.str(d, "regKey", null))
                    && user.code.equalsIgnoreCase(Json.str(d, "userName", ""))) {
                return true;
            }
        }
        return false;
    }

    public synchronized void sendMail(String to, String subject, String body) {
        mails.add(Json.obj("to", to, "subject", subject, "body", body, "time", System.currentTimeMillis()));
        System.out.println("[erp-stub] mail to " + to + ": " + subject);
    }

    public synchronized List<Map<String, Object>> mails() {
        return Collections.unmodifiableList(new ArrayList<>(mails));
    }

    // ---- helpers ----

    public String newToken() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        return toHex(bytes);
    }

    public static String hex(String algorithm, String text) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            return toHex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isHex(String s) {
        return s.length() >= 40 && s.chars().allMatch(c -> Character.digit(c, 16) >= 0);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
