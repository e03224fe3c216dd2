/*
 * Sets 60-second connect, read and write timeouts, plus OkHttp's default hostname verifier, on a
 * builder passed in. configure takes the verifier from getHostnameVerifier, so a subclass
 * overriding that method changes what gets installed.
 */
package com.zaldator.m18mobile;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * The settings every OkHttp client of the app shares: timeouts and the hostname verifier.
 */
public class HttpClientConfigurator {

    private static final int TIMEOUT_SECONDS = 60;

    public HostnameVerifier getHostnameVerifier() {
        return OkHostnameVerifier.INSTANCE;
    }

    public void configure(OkHttpClient.Builder builder) {
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .hostnameVerifier(getHostnameVerifier());
    }
}
