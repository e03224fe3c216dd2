/*
 * Stand-in for the ERP server the app talks to (the M18 "jsf/rfws" web services): test/dev use only.
 * Paths of m18erptrdg (trading documents, WMS, picking, POS, TMS).
 */
package com.zaldator.stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TrdgRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    @Override
    public void register(Router router, DataStore store) {
        // POS scanner: the phone links to the till whose code it scanned (header sessionToken = the code),
        // then sends scanned products ({barCode, qty}) to it, and ends the link.
        router.get(BASE + "posScanner/connect", r -> {
            synchronized (store) {
                Map<String, Object> till = till(store, r.header("sessionToken"));
                till.put("linked", true);
                till.put("linkedUid", r.uid());
                return Response.json(Json.obj("code", till.get("code"), "desc", till.get("desc")));
            }
        });
        router.post(BASE + "posScanner/sendData", r -> {
            Object items = Json.parse(r.bodyText());
            if (!(items instanceof List) || ((List<?>) items).isEmpty()) {
                throw ApiError.badRequest("pos_no_items", "Nothing to send");
            }
            synchronized (store) {
                Map<String, Object> till = till(store, r.header("sessionToken"));
                if (!Json.bool(till, "linked", false)) {
                    throw ApiError.badRequest("pos_not_linked", "The POS is not linked");
                }
                @SuppressWarnings("unchecked")
                List<Object> scans = (List<Object>) till.computeIfAbsent("scans", k -> new ArrayList<>());
                scans.addAll((List<?>) items);
                return Response.json(Json.obj("count", scans.size()));
            }
        });
        router.get(BASE + "posScanner/disconnect", r -> {
            synchronized (store) {
                Map<String, Object> till = till(store, r.header("sessionToken"));
                till.put("linked", false);
                return Response.json(Json.obj("code", till.get("code")));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> till(DataStore store, String code) {
        for (Object o : store.records("trdgPosTills")) {
            Map<String, Object> till = (Map<String, Object>) o;
            if (String.valueOf(till.get("code")).equals(code)) {
                return till;
            }
        }
        throw ApiError.badRequest("pos_not_found", "No POS with code " + code);
    }
}
