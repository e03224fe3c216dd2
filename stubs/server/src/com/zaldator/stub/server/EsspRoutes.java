/*
 * Stand-in for the ERP server the app talks to (the M18 "jsf/rfws" web services): test/dev use only.
 * ESSP (staff self-service) paths. So far: essp/esspPhone/1.0/getFlags.
 */
package com.zaldator.stub.server;

import java.util.Map;

public final class EsspRoutes implements Routes {

    private static final String BASE = "jsf/rfws/essp/esspPhone/1.0/";

    @Override
    public void register(Router router, DataStore store) {
        // AuthApiClient.getServerTime reads the body as raw text (no parser in the tree): the
        // logged-in user's flags as a JSON object, {"erp", "essp", "punchCard", "nonEmpUser"}.
        router.get(BASE + "getFlags", r -> {
            DataStore.User user = store.userById(r.uid());
            if (user == null) {
                throw new ApiError(400, ApiError.ID_NO_USER, "core_user_not_found", "User not found");
            }
            Map<String, Object> flags;
            synchronized (store) {
                Map<String, Object> f = Json.map(user.record, "flags");
                long employeeId = Json.num(user.record, "employeeId", 0L);
                flags = Json.obj(
                        "erp", Json.bool(f, "erp", false),
                        "essp", Json.bool(f, "essp", employeeId != 0L),
                        "punchCard", Json.bool(f, "punchCard", false),
                        "nonEmpUser", employeeId == 0L);
            }
            return Response.json(flags);
        });
    }
}
