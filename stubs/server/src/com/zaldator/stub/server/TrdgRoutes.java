/*
 * Stand-in for the ERP server the app talks to (the M18 "jsf/rfws" web services): test/dev use only.
 * Paths of m18erptrdg (trading documents, WMS, picking, POS, TMS).
 */
package com.zaldator.stub.server;

public final class TrdgRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    @Override
    public void register(Router router, DataStore store) {
    }
}
