package com.zaldator.m18mobile;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Network and server configuration of the running app: the server URL the user set up (ending in
 * '/'; every API path starts with jsf/rfws/), the client credentials, the tokens of the session,
 * and the Retrofit services built against that URL.
 */
public class AppConfig {

    public static final String DEFAULT_CLIENT_ID = "m18mobile";
    public static final String DEFAULT_CLIENT_SECRET = "m18mobile-secret";
    private static final int DEFAULT_TIMEOUT_SECONDS = 60;
    private static final int UPLOAD_TIMEOUT_SECONDS = 120;

    private static AppConfig instance;

    private String url = "";
    private String clientId = DEFAULT_CLIENT_ID;
    private String clientSecret = DEFAULT_CLIENT_SECRET;
    // The client id the server issued with the token ("client_id" of oauth/token); "" when none.
    private String newClientId = "";
    private String apiKey = DEFAULT_CLIENT_ID;
    private String apiSecret = DEFAULT_CLIENT_SECRET;
    private String accessToken;
    private String refreshToken;
    private final Map<Integer, String> errorMessages = new HashMap<>();
    private final HttpClientConfigurator clientConfig = new HttpClientConfigurator();
    private OkHttpClient.Builder clientBuilder;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    private AppConfig() {
        errorMessages.put(400, "The request failed.");
        errorMessages.put(401, "The session has expired. Please log in again.");
        errorMessages.put(414, "The server cannot be reached. Please check the network.");
    }

    // ---- server URL ----

    public String getUrl() {
        return url;
    }

    /**
     * Sets the server URL (a '/' is appended when missing) and rebuilds the services against it.
     */
    public void setUrl(String url) {
        String newUrl = url == null ? "" : url.trim();
        if (!newUrl.isEmpty() && !newUrl.endsWith("/")) {
            newUrl = newUrl + "/";
        }
        boolean changed = !newUrl.equals(this.url);
        this.url = newUrl;
        if (changed) {
            BaseService.initAll();
        }
    }

    /**
     * Drops the services built for the previous session: every facade is built again against the
     * current URL and the tokens stored with the new login.
     */
    public void clear() {
        BaseService.initAll();
    }

    public void setBaseUrl(String url) {
        setUrl(url);
    }

    public String getBaseUrl() {
        return url;
    }

    public String getServerUrl() {
        return url;
    }

    public String getCurrentServer() {
        return url;
    }

    public boolean hasServerUrl() {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    // ---- client credentials and tokens ----

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getNewClientId() {
        return newClientId;
    }

    public void setNewClientId(String newClientId) {
        this.newClientId = newClientId == null ? "" : newClientId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecret() {
        return apiSecret;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAuthToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Messages by status: 400 (request failed), 401 (session expired), 414 (server not reachable).
     */
    public Map<Integer, String> getErrorMessages() {
        return errorMessages;
    }

    // ---- HTTP client and Retrofit services ----

    public HttpClientConfigurator getClientConfig() {
        return clientConfig;
    }

    /**
     * The OkHttp client the services use from now on; the services are rebuilt with it.
     */
    public void setClientBuilder(OkHttpClient.Builder clientBuilder) {
        this.clientBuilder = clientBuilder;
        BaseService.initAll();
    }

    private OkHttpClient.Builder newClientBuilder() {
        if (clientBuilder != null) {
            return clientBuilder.build().newBuilder();
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(SignatureInterceptor.getInstance());
        clientConfig.configure(builder);
        return builder;
    }

    public <T> T createServiceWithTimeout(String baseUrl, Class<T> service, int timeoutSeconds) {
        OkHttpClient client = newClientBuilder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    /** A service against the given server URL; the interceptor adds the session's token when there is one. */
    public <T> T createService(String baseUrl, Class<T> service) {
        return createServiceWithTimeout(baseUrl, service, DEFAULT_TIMEOUT_SECONDS);
    }

    public <T> T createUploadApi(String baseUrl, Class<T> service) {
        return createServiceWithTimeout(baseUrl, service, UPLOAD_TIMEOUT_SECONDS);
    }

    // ServiceLocator-style access (ScheduleApi): services against the current server URL.

    public Context getContext() {
        return AppUtils.getAppContext();
    }

    public <T> T getService(Context context, Class<T> service) {
        return createService(getBaseUrl(), service);
    }

    public <T> T getOptionalService(Context context, Class<T> service) {
        return createService(getBaseUrl(), service);
    }

    public <T> T getServiceWithTimeout(Context context, Class<T> service, int timeoutSeconds) {
        return createServiceWithTimeout(getBaseUrl(), service, timeoutSeconds);
    }
}
