/*
 * Stand-in for the ERP server the app talks to (the M18 "jsf/rfws" web services): test/dev use only.
 * Paths of m18erpcore (customer, vendor and product enquiry).
 */
package com.zaldator.stub.server;

public final class ErpCoreRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    @Override
    public void register(Router router, DataStore store) {
    }
}
