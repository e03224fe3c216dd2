/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * The poll of a long request (LongRequestApi.fetchResult(lrKey); the app's interface has no path
 * yet): GET jsf/rfws/longRequest/fetchResult/{lrKey}, or .../fetchResult?lrKey=..., or with the
 * key in header lrKey. See LongRequests for the answers.
 */
package com.zaldator.stub.server;

public final class LongRequestRoutes implements Routes {

    private final LongRequests longRequests;

    public LongRequestRoutes(LongRequests longRequests) {
        this.longRequests = longRequests;
    }

    @Override
    public void register(Router router, DataStore store) {
        router.publicGet("jsf/rfws/longRequest/fetchResult/{lrKey}",
                r -> longRequests.fetch(r.pathParam("lrKey")));
        router.publicGet("jsf/rfws/longRequest/fetchResult", r -> longRequests.fetch(r.param("lrKey")));
    }
}
