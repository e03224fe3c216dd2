/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * ESSP (staff self-service) paths: essp/esspPhone/1.0/getFlags, getModuleSetting (menu access) and
 * getEsspModuleFieldRight (field rights of a menu).
 */
package com.zaldator.stub.server;

import java.util.ArrayList;
import java.util.List;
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

        // Menu access of an ESSP screen (header menuCode): an employee may visit every menu except those listed
        // in the user's "deniedMenus"; a user with no employee behind it may visit none.
        router.get(BASE + "getModuleSetting", r -> {
            DataStore.User user = user(store, r);
            String menuCode = r.param("menuCode");
            boolean visitRight;
            synchronized (store) {
                List<Object> denied = Json.list(user.record, "deniedMenus");
                visitRight = Json.num(user.record, "employeeId", 0L) != 0L && !denied.contains(menuCode);
            }
            return Response.json(Json.obj("data", Json.obj("menuCode", menuCode, "visitRight", visitRight)));
        });

        // Field rights of a menu (header menuCode): the setting "esspFieldRights" maps menu codes to the list the
        // app reads, [{tableName, fieldRight: [{field: right}]}]; a menu with none set answers an empty list
        // (every field editable).
        router.get(BASE + "getEsspModuleFieldRight", r -> {
            user(store, r);
            String menuCode = r.param("menuCode");
            Object rights = store.setting("esspFieldRights");
            Object menuRights = rights instanceof Map ? ((Map<?, ?>) rights).get(menuCode) : null;
            return Response.json(Json.obj("data", menuRights == null ? new ArrayList<>() : Json.copy(menuRights)));
        });
    }

    private static DataStore.User user(DataStore store, Request r) {
        DataStore.User user = store.userById(r.uid());
        if (user == null) {
            throw new ApiError(400, ApiError.ID_NO_USER, "core_user_not_found", "User not found");
        }
        return user;
    }
}
