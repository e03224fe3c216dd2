package com.zaldator.m18mobile;

import com.zaldator.stub.server.ErpStubServer;
import com.zaldator.stub.server.SelfSignedKey;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;

/** Starts the stand-in server in-process for a test class (the app starts once per JVM: one test per class). */
public abstract class LoginTestBase {

    protected ErpStubServer server;
    protected LoginSteps steps;

    @Before
    public void startServer() throws Exception {
        server = new ErpStubServer();
        server.start(0);
        steps = new LoginSteps(new AppHost());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * This JVM trusts the stand-in's https key: the platform trust store, which the app's clients read when they are
     * built, holds its certificate, and the login screen's certificate check takes the key's socket factory.
     */
    protected void trustServerKey() throws Exception {
        SelfSignedKey key = server.httpsKey();
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("stand-in", key.certificate());
        File file = File.createTempFile("stand-in-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trusted.store(out, "stand-in".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        HttpsURLConnection.setDefaultSSLSocketFactory(key.socketFactory());
    }

    /** Launcher, first-start dialogs, server setting: the login screen with the stand-in's URL. */
    protected void openLoginWithServer() {
        steps.start();
        steps.setServer(server.getBaseUrl());
    }
}
