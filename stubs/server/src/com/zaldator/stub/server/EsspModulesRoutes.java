/*
 * Stand-in for the ERP server the app talks to (the M18 "jsf/rfws" web services): test/dev use only.
 * Paths of m18attessp, m18claimessp, m18payessp, m18recruitessp and m18hklawessp.
 */
package com.zaldator.stub.server;

public final class EsspModulesRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    @Override
    public void register(Router router, DataStore store) {
    }
}
