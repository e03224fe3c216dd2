package com.zaldator.m18mobile;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * The settings every OkHttp client of the app shares: timeouts and the hostname verifier.
 */
public class HttpClientConfigurator {

    private static final int TIMEOUT_SECONDS = 60;

    // Set by tests only (a stand-in server's own key); null: the platform's trusted roots.
    private SSLSocketFactory sslSocketFactory;
    private X509TrustManager trustManager;

    public HostnameVerifier getHostnameVerifier() {
        return OkHostnameVerifier.INSTANCE;
    }

    public void configure(OkHttpClient.Builder builder) {
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .hostnameVerifier(getHostnameVerifier());
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        }
    }

    /** Test use: the clients built from now on trust this key instead of the platform's roots. */
    public void setTrust(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
    }
}
