package com.zaldator.m18mobile;

/**
 * Entry to the network configuration: the AppConfig singleton and the HTTP client settings
 * (hostname verifier, timeouts) that other OkHttp clients of the app (Glide) share.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static AppConfig getInstance() {
        return AppConfig.getInstance();
    }

    public static HttpClientConfigurator apiClient() {
        return AppConfig.getInstance().getClientConfig();
    }
}
