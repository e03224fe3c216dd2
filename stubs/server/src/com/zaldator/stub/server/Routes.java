/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * One area of paths (one class per area, e.g. AuthRoutes); ErpStubServer.areas() lists them.
 */
package com.zaldator.stub.server;

public interface Routes {
    void register(Router router, DataStore store);
}
