/*
 * Stand-in for the ERP server the app talks to (the M18 "jsf/rfws" web services): test/dev use only.
 * Paths of m18common (DMS, dashboards, announcements, AI square, score board, doc radar).
 */
package com.zaldator.stub.server;

public final class CommonRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    @Override
    public void register(Router router, DataStore store) {
    }
}
