/*
 * Stand-in for the ERP server the app talks to: test/dev use only.
 * Path of the POS web front (m18erptrdg PosActivity): the one-time key the POS web page is opened with. The tree
 * names no path for it; the app's AuthApiClient.fetchNnlKey and this stand-in share User/getNnlKey. Keys issued
 * are kept under "posKeys" (erp-stub-data-pos.json): {key, uid}.
 */
package com.zaldator.stub.server;

import java.util.UUID;

public final class PosRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    @Override
    public void register(Router router, DataStore store) {
        // A key for the logged-in user only, and only for a user of the ERP modules; the body is the key.
        router.get(BASE + "User/getNnlKey", r -> {
            DataStore.User user = store.userById(r.uid());
            if (user == null || !String.valueOf(user.uid).equals(r.param("uid"))) {
                throw new ApiError(400, ApiError.ID_NO_USER, "core_user_not_found", "User not found");
            }
            synchronized (store) {
                if (!Json.bool(Json.map(user.record, "flags"), "erp", false)) {
                    throw new ApiError(400, ApiError.ID_BAD_REQUEST, "pos_no_right", "You may not open the POS.");
                }
                String key = UUID.randomUUID().toString().replace("-", "");
                store.records("posKeys").add(Json.obj("key", key, "uid", user.uid));
                return Response.text(key);
            }
        });
    }
}
