/*
 * Stand-in for the server ID directory (M18ApiClient.fetchSignedResult, ServerSettingPresenter.saveM18Id,
 * LoginPresenter.resolveServerUrl): test/dev use only. The app asks the server it knows for the server of an ID:
 *   GET m18id/getServerInfo?key=&tk= (public): tk must be the lower-case MD5 of "<minutes since 1970 / 100>.<key>"
 *       (M18ApiClient.buildTimedHash; else 400 with code 100002); the ID from the data's "serverIds" answers
 *       {data:{server, httpsPort}} (httpsPort 0 = this stand-in's own https port); an unknown ID answers 400 with
 *       {code: "100006"}.
 */
package com.zaldator.stub.server;

import java.util.Map;

public final class ServerIdRoutes implements Routes {

    @Override
    public void register(Router router, DataStore store) {
        router.publicGet("jsf/rfws/m18id/getServerInfo", r -> {
            String key = r.query("key");
            long bucket = System.currentTimeMillis() / 1000L / 60L / 100L;
            if (key == null || !DataStore.hex("MD5", bucket + "." + key).equals(r.query("tk"))) {
                return Response.json(400, Json.obj("code", String.valueOf(ApiError.ID_BAD_REQUEST),
                        "message", "The server ID request is not signed."));
            }
            for (Object o : store.records("serverIds")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> entry = (Map<String, Object>) o;
                if (key.equals(Json.str(entry, "id", null))) {
                    long port = Json.num(entry, "httpsPort", 0L);
                    return Response.data(Json.obj("server", Json.str(entry, "server", ""),
                            "httpsPort", String.valueOf(port != 0 ? port : store.setting("httpsPort"))));
                }
            }
            return Response.json(400, Json.obj("code", "100006", "message", "Unknown server ID."));
        });
    }
}
