package com.zaldator.m18mobile;

import com.zaldator.stub.server.ErpStubServer;
import com.zaldator.stub.server.SelfSignedKey;

import org.junit.After;
import org.junit.Before;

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

    /** The app's clients and the login screen's certificate check trust the stand-in's https key (this JVM only). */
    protected void trustServerKey() {
        SelfSignedKey key = server.httpsKey();
        AppConfig.getInstance().getClientConfig().setTrust(key.socketFactory(), key.trustManager());
        HttpsURLConnection.setDefaultSSLSocketFactory(key.socketFactory());
    }

    /** Launcher, first-start dialogs, server setting: the login screen with the stand-in's URL. */
    protected void openLoginWithServer() {
        steps.start();
        steps.setServer(server.getBaseUrl());
    }
}
