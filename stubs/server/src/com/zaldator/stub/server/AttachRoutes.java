/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Paths of m18base attachments and shared viewers/editors: jrPrint/fetchPdf (the printout of a saved record, a PDF the
 * app shows in its PDF viewer) and dashboard/getPivotData (the data of a dashboard's pivot grid). Uploads and
 * attachment limits are in MediaRoutes.
 */
package com.zaldator.stub.server;

import java.util.Map;

public final class AttachRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    @Override
    public void register(Router router, DataStore store) {
        // HttpRequest.submitWorkflowRequest: the printout of record recId of module menuCode. The "canPrint" header
        // says whether the user may share it ("base_print" in the data file: menuCode and canPrint; default false).
        router.post(BASE + "jrPrint/fetchPdf", r -> {
            String menuCode = r.param("menuCode");
            String recId = r.param("recId");
            if (menuCode == null || menuCode.isEmpty() || recId == null || recId.isEmpty()) {
                throw ApiError.badRequest("core_print_missing", "menuCode and recId are required");
            }
            boolean canPrint = false;
            synchronized (store) {
                for (Object o : store.records("base_print")) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> print = (Map<String, Object>) o;
                    if (menuCode.equals(Json.str(print, "menuCode", ""))) {
                        canPrint = Json.bool(print, "canPrint", false);
                    }
                }
            }
            return EsspModulesRoutes.pdf(menuCode + " " + recId).header("canPrint", String.valueOf(canPrint));
        });

        // ChartApi.fetchPivotData: the pivot of a dashboard format ("base_pivots" in the data file, by formatId).
        router.get(BASE + "dashboard/getPivotData", r -> {
            String formatId = r.param("formatId");
            synchronized (store) {
                for (Object o : store.records("base_pivots")) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> pivot = (Map<String, Object>) o;
                    if (String.valueOf(Json.num(pivot, "formatId", -1L)).equals(formatId)) {
                        return Response.json(Json.obj("pivotData", pivot.get("pivotData"), "showZero",
                                Json.bool(pivot, "showZero", false)));
                    }
                }
            }
            throw ApiError.notFound("No pivot for format " + formatId);
        });
    }
}
