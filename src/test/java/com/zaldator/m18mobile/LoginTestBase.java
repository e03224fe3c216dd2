package com.zaldator.m18mobile;

import com.zaldator.stub.server.ErpStubServer;

import org.junit.After;
import org.junit.Before;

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

    /** Launcher, first-start dialogs, server setting: the login screen with the stand-in's URL. */
    protected void openLoginWithServer() {
        steps.start();
        steps.setServer(server.getBaseUrl());
    }
}
