/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Paths a notification tap on the module home resolves: the user's module rights (entity/moduleRight),
 * announcements (notice/getNotice) and system alerts (sysAlert/getAlert), from the data file.
 */
package com.zaldator.stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NoticeRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    @Override
    public void register(Router router, DataStore store) {
        // The user's right on a module (wfTask = "my workflow", dms, ...): every right is granted unless the
        // user's "moduleRights" in the data file names the module with false.
        router.get(BASE + "entity/moduleRight/{moduleName}", r -> {
            DataStore.User user = store.userById(r.uid());
            if (user == null) {
                throw new ApiError(400, ApiError.ID_NO_USER, "core_user_not_found", "User not found");
            }
            boolean granted;
            synchronized (store) {
                granted = Json.bool(Json.map(user.record, "moduleRights"), r.pathParam("moduleName"), true);
            }
            return Response.json(Json.obj("module", r.pathParam("moduleName"), "visit", granted, "access", granted,
                    "view", granted, "create", granted, "modify", granted, "delete", granted));
        });

        // The announcement with this id (a one-entry list; empty when there is none).
        router.get(BASE + "notice/getNotice", r -> Response.json(find(store, "notices", "id", r.param("noticeId"))));

        // The system alert with this id (a one-entry list; empty when there is none).
        router.get(BASE + "sysAlert/getAlert", r -> Response.json(find(store, "alerts", "alertId", r.param("alertId"))));
    }

    private static List<Object> find(DataStore store, String list, String key, String id) {
        List<Object> found = new ArrayList<>();
        Object all = store.setting(list);
        if (all instanceof List) {
            for (Object o : (List<?>) all) {
                @SuppressWarnings("unchecked")
                Map<String, Object> entry = (Map<String, Object>) o;
                if (String.valueOf(Json.num(entry, key, -1L)).equals(id)) {
                    found.add(entry);
                }
            }
        }
        return found;
    }
}
