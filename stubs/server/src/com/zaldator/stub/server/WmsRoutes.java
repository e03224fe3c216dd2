/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Paths of the m18erptrdg picking list (LSP) and WMS parts, from erp-stub-data-wms.json:
 * the picking list module settings join erp/moduleSetting (tranType lspMainPick) and the location lookup
 * "approvedLoc" joins search/search; erp/wms/unscannedItems (picking lists at a location, open/pending ones
 * only unless all are asked for), erp/tran/recordDetail/{beId} (whether the entity picks by lot),
 * erp/tran/record (one picking list), erp/tran/status (a product's lot numbers), erp/wms/locationItems (product bar codes matching the scanned code),
 * erp/lsp/records (a logistics provider's parcel types) and POST erp/lsp/save (done / pending / clear: the
 * picking list keeps the sent products and parcels, its status and who scanned it when); the WMS data
 * capture's erp/wms/checkModule, beInfo, barcodeFormats (also as tms/ruleList, a scanned QR code's uncached format),
 * settings, POST upload and captured (see registerCapture); the product photo lookup "proPhoto" joins search/search.
 */
package com.zaldator.stub.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WmsRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    @Override
    public void register(Router router, DataStore store) {
        offerToOtherAreas(store);
        registerCapture(router, store);

        // BarCodeService.queryUnscannedItems: the picking lists at location locId in the entities of beIds
        // (all when absent); notYetScannedOnly=true leaves out the done ones.
        router.get(BASE + "erp/wms/unscannedItems", r -> {
            List<Long> beIds = ids(r.query("beIds"));
            long locId = number(r.query("locId"));
            boolean notYetScannedOnly = "true".equalsIgnoreCase(r.query("notYetScannedOnly"));
            List<Object> out = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> list : maps(store.records("wmsPickingLists"))) {
                    if (Json.num(list, "locId", 0L) != locId) {
                        continue;
                    }
                    if (!beIds.isEmpty() && !beIds.contains(Json.num(Json.map(list, "be"), "id", 0L))) {
                        continue;
                    }
                    if (notYetScannedOnly && "done".equals(Json.str(list, "plStatus", ""))) {
                        continue;
                    }
                    out.add(Json.copy(list));
                }
            }
            return Response.data(out);
        });

        // BarCodeService.queryRecordDetail: the entity's picking setting (lot numbers picked by table or not).
        router.get(BASE + "erp/tran/recordDetail/{id}", r -> {
            long beId = number(r.pathParam("id"));
            synchronized (store) {
                for (Map<String, Object> s : maps(store.records("wmsModuleSettings"))) {
                    if (Json.num(s, "beId", 0L) == beId) {
                        return Response.json(Json.obj("beId", beId, "useLotnoTable", Json.bool(s, "useLotnoTable", false)));
                    }
                }
            }
            throw ApiError.notFound("No business entity " + beId);
        });

        // BarCodeService.queryRecordById: one picking list of entity beId, answered as {data: {products: list}}.
        router.get(BASE + "erp/tran/record", r -> {
            synchronized (store) {
                Map<String, Object> list = pickingList(store, number(r.query("beId")), number(r.query("id")));
                return Response.data(Json.obj("products", Json.copy(list)));
            }
        });

        // BarCodeService.queryTransactionStatus (the lot screen): the lot numbers of product id in entity beId.
        router.get(BASE + "erp/tran/status", r -> {
            long beId = number(r.query("beId"));
            long proId = number(r.query("virDeptId"));
            List<Object> out = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> lot : maps(store.records("wmsLotNos"))) {
                    if (Json.num(lot, "beId", 0L) == beId && Json.num(lot, "proId", 0L) == proId) {
                        out.add(Json.copy(lot));
                    }
                }
            }
            return Response.data(out);
        });

        // BarCodeService.searchLocationItems: the bar codes of entity beId equal to the keyword (a bar code
        // field may hold several codes split by ';').
        router.get(BASE + "erp/wms/locationItems", r -> {
            long beId = number(r.query("beId"));
            String keyword = r.query("keyword") == null ? "" : r.query("keyword");
            List<Object> out = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> code : maps(store.records("wmsProBarCodes"))) {
                    if (beId > 0 && Json.num(code, "beId", 0L) != beId) {
                        continue;
                    }
                    for (String one : Json.str(code, "barCode", "").split(";")) {
                        if (one.equals(keyword)) {
                            out.add(Json.copy(code));
                            break;
                        }
                    }
                }
            }
            return Response.data(out);
        });

        // BarCodeService.queryLspRecords: the parcel types of logistics provider lspId in entity beId.
        router.get(BASE + "erp/lsp/records", r -> {
            long beId = number(r.query("beId"));
            long lspId = number(r.query("lspId"));
            List<Object> out = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> parcel : maps(store.records("wmsLspParcels"))) {
                    if ((beId <= 0 || Json.num(parcel, "beId", 0L) == beId) && (lspId <= 0 || Json.num(parcel, "lspId", 0L) == lspId)) {
                        out.add(Json.copy(parcel));
                    }
                }
            }
            return Response.data(out);
        });

        // BarCodeService.saveTransaction: action done or pending keeps the sent products and parcels (JSON
        // texts) with that status; clear sets every product back to nothing scanned and the list to open.
        router.post(BASE + "erp/lsp/save", r -> {
            String action = r.param("action");
            synchronized (store) {
                Map<String, Object> list = pickingList(store, number(r.param("beId")), number(r.param("id")));
                if (Json.num(Json.map(list, "lsp"), "id", 0L) != number(r.param("lspId"))) {
                    throw ApiError.badRequest("lsp_wrong_provider", "The logistics provider does not match the picking list");
                }
                if ("clear".equals(action)) {
                    for (Map<String, Object> product : maps(Json.list(list, "products"))) {
                        product.put("scanned", 0);
                        product.put("finalQty", 0);
                        product.put("adjQty", 0);
                        product.put("lotNos", new ArrayList<>());
                    }
                    list.put("plStatus", "open");
                } else if ("done".equals(action) || "pending".equals(action)) {
                    Object products = Json.parse(r.param("products"));
                    Object parcels = Json.parse(r.param("parcels"));
                    if (!(products instanceof List)) {
                        throw ApiError.badRequest("lsp_no_products", "No products to save");
                    }
                    list.put("products", products);
                    list.put("parcels", parcels instanceof List ? parcels : new ArrayList<>());
                    // The app sends a parcel type by id only; the list keeps its code and description too.
                    for (Map<String, Object> parcel : maps(Json.list(list, "parcels"))) {
                        Map<String, Object> type = Json.map(parcel, "parcel");
                        for (Map<String, Object> known : maps(store.records("wmsLspParcels"))) {
                            if (type != null && Json.num(known, "id", 0L) == Json.num(type, "id", -1L)) {
                                type.put("code", known.get("code"));
                                type.put("desc", known.get("desc"));
                            }
                        }
                    }
                    list.put("plStatus", action);
                } else {
                    throw ApiError.badRequest("lsp_bad_action", "Unknown action " + action);
                }
                DataStore.User user = store.userById(r.uid());
                if (user != null) {
                    list.put("scanBy", Json.obj("id", r.uid(), "code", user.code, "desc", user.code, "avatar", ""));
                }
                list.put("lastScanDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT)));
                return Response.json(Json.obj("success", true, "data", Json.copy(list)));
            }
        });
    }

    /**
     * WMS data capture (WmsApi): whether the WMS module answers, an entity's quantity decimals, the
     * barcode formats, the WMS settings of the entities, and the upload of captured groups (kept under
     * "wmsCaptured", listed by erp/wms/captured).
     */
    private static void registerCapture(Router router, DataStore store) {
        router.get(BASE + "erp/wms/checkModule", r -> {
            synchronized (store) {
                return Response.text(String.valueOf(store.records("wmsModules").contains(r.query("module"))));
            }
        });

        router.get(BASE + "erp/wms/beInfo", r -> {
            long beId = number(r.query("beId"));
            List<Object> out = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> be : maps(store.records("wmsBeInfo"))) {
                    if (Json.num(be, "beId", 0L) == beId) {
                        out.add(Json.copy(be));
                    }
                }
            }
            return Response.json(Json.obj("data", out));
        });

        // formatId 0 (or absent): every format. M18ApiClient.fetchTmsRuleList (WmsScanPresenter.resolveBarcodeFormat) asks
        // tms/ruleList for a scanned QR code's format that the app has not cached, its id sent as tmsRuleSetupId.
        Router.Handler formats = r -> {
            long formatId = number(r.query(r.query("tmsRuleSetupId") != null ? "tmsRuleSetupId" : "formatId"));
            List<Object> out = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> format : maps(store.records("wmsBarcodeFormats"))) {
                    if (formatId <= 0 || Json.num(format, "id", 0L) == formatId) {
                        out.add(Json.copy(format));
                    }
                }
            }
            return Response.json(out);
        };
        router.get(BASE + "erp/wms/barcodeFormats", formats);
        router.get(BASE + "tms/ruleList", formats);

        router.get(BASE + "erp/wms/settings", r -> {
            synchronized (store) {
                return Response.json(Json.copy(store.records("wmsSettings")));
            }
        });

        // Each group (formatId, locId, tDate, draft, saveUserId, its rows with __id) becomes one record of
        // the format's target module; a group without rows fails, and so does a group (not a draft) with a row
        // that names no product (msgs locate the rows). The answer has one result a group.
        router.post(BASE + "erp/wms/upload", r -> {
            Object body = Json.parse(r.bodyText());
            if (!(body instanceof List)) {
                throw ApiError.badRequest("wms_no_groups", "No groups to upload");
            }
            List<Object> results = new ArrayList<>();
            synchronized (store) {
                List<Object> captured = store.records("wmsCaptured");
                for (Map<String, Object> group : maps((List<Object>) body)) {
                    long formatId = Json.num(group, "formatId", 0L);
                    List<Object> rows = new ArrayList<>();
                    List<Object> dataIds = new ArrayList<>();
                    for (Object key : group.keySet()) {
                        if (group.get(key) instanceof List) {
                            for (Map<String, Object> row : maps(Json.list(group, String.valueOf(key)))) {
                                if (row.containsKey("__id")) {
                                    rows.add(row);
                                    dataIds.add(row.get("__id"));
                                }
                            }
                        }
                    }
                    boolean draft = Json.bool(group, "draft", false);
                    // A record saves all its rows or none: a row with no product refuses the group, a draft keeps it anyway.
                    List<Object> msgs = new ArrayList<>();
                    List<Map<String, Object>> checked = draft ? new ArrayList<>() : maps(rows);
                    for (int i = 0; i < checked.size(); i++) {
                        if (!hasProduct(checked.get(i))) {
                            msgs.add(Json.obj("pass", false, "type", "error", "errorDesc", "Product is required",
                                    "info_desc", "Product is required", "locators", List.of(Json.obj("row", i + 1))));
                        }
                    }
                    Map<String, Object> detail;
                    if (rows.isEmpty() || !msgs.isEmpty()) {
                        detail = Json.obj("id", 0, "formatId", formatId, "pass", false, "draft", false, "dataIds", dataIds, "msgs", msgs);
                    } else {
                        long id = captured.size() + 1;
                        String code = (draft ? "WMSD" : "WMS") + String.format(Locale.ROOT, "%05d", id);
                        captured.add(Json.obj("id", id, "code", code, "formatId", formatId, "locId", Json.num(group, "locId", 0L),
                                "tDate", group.get("tDate"), "draft", draft, "saveUserId", Json.num(group, "saveUserId", r.uid()),
                                "rows", rows));
                        detail = Json.obj("id", id, "code", code, "formatId", formatId, "pass", true, "draft", draft, "dataIds", dataIds);
                    }
                    List<Object> details = new ArrayList<>();
                    details.add(detail);
                    results.add(Json.obj("formatId", formatId, "details", details));
                }
            }
            return Response.json(results);
        });

        // WmsApi.fetchSourceProIds: the product ids of source transaction stId (of type sourceType) in entity beId.
        router.get(BASE + "erp/wms/sourceProIds", r -> {
            long stId = number(r.query("stId"));
            long beId = number(r.query("beId"));
            List<Object> out = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> line : maps(store.records("wmsSourceProducts"))) {
                    if (Json.num(line, "stId", 0L) == stId && Json.num(line, "beId", 0L) == beId
                            && Json.str(line, "sourceType", "").equals(r.query("sourceType"))) {
                        out.add(Json.num(line, "proId", 0L));
                    }
                }
            }
            return Response.json(out);
        });

        router.get(BASE + "erp/wms/captured", r -> {
            synchronized (store) {
                return Response.json(Json.copy(store.records("wmsCaptured")));
            }
        });
    }

    /** Whether an uploaded row names a product (its proId, or a table's "xxx.proId" field). */
    private static boolean hasProduct(Map<String, Object> row) {
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if ((e.getKey().equals("proId") || e.getKey().endsWith(".proId"))
                    && e.getValue() != null && !String.valueOf(e.getValue()).isEmpty() && !"0".equals(String.valueOf(e.getValue()))) {
                return true;
            }
        }
        return false;
    }

    /** The picking list settings join erp/moduleSetting; the location, barcode-format and product lookups join search/search. */
    @SuppressWarnings("unchecked")
    private static void offerToOtherAreas(DataStore store) {
        synchronized (store) {
            store.records("erpcoreModuleSettings").addAll(store.records("wmsModuleSettings"));
            Object current = store.setting("searchTables");
            Map<String, Object> tables = current instanceof Map ? (Map<String, Object>) current : new LinkedHashMap<>();
            for (Map<String, Object> table : maps(store.records("wmsLookupTables"))) {
                tables.put(String.valueOf(table.get("stSearch")), table);
            }
            // The barcode-format lookup "wmsbcfmt" (the basic capture's target) lists the barcode formats themselves.
            List<Object> formats = new ArrayList<>();
            for (Map<String, Object> format : maps(store.records("wmsBarcodeFormats"))) {
                formats.add(Json.obj("id", format.get("id"), "code", format.get("code"), "desc", format.get("desc"), "hId", 0,
                        "beId", format.get("beId"), "sourceTypeMess", format.get("sourceType"), "tarModuleMess", format.get("tarModuleMess")));
            }
            tables.put("wmsbcfmt", Json.obj("stSearch", "wmsbcfmt", "extraResultFields", true,
                    "fieldDesc", Json.obj("code", "Code", "desc", "Barcode format"), "rows", formats));
            // The products the WMS bar codes name join the product lookup "pro" with their entity: the capture resolves
            // a scanned row's product there (conds beId=in=0,<entity>=and=code=equal=<code>).
            Map<String, Object> pro = (Map<String, Object>) tables.computeIfAbsent("pro",
                    k -> Json.obj("fieldDesc", Json.obj("code", "Code", "desc", "Description"), "rows", new ArrayList<>()));
            List<Object> products = Json.list(pro, "rows");
            for (Map<String, Object> code : maps(store.records("wmsProBarCodes"))) {
                if (maps(products).stream().noneMatch(row -> String.valueOf(code.get("code")).equals(String.valueOf(row.get("code"))))) {
                    products.add(Json.obj("id", code.get("id"), "code", code.get("code"), "desc", code.get("desc"), "beId", code.get("beId"),
                            "barCode", code.get("barCode")));
                }
            }
            store.setSetting("searchTables", tables);
        }
    }

    private static Map<String, Object> pickingList(DataStore store, long beId, long id) {
        for (Map<String, Object> list : maps(store.records("wmsPickingLists"))) {
            if (Json.num(list, "id", 0L) == id && (beId <= 0 || Json.num(Json.map(list, "be"), "id", 0L) == beId)) {
                return list;
            }
        }
        throw ApiError.notFound("No picking list " + id);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(List<Object> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (list != null) {
            for (Object o : list) {
                out.add((Map<String, Object>) o);
            }
        }
        return out;
    }

    private static List<Long> ids(String text) {
        List<Long> out = new ArrayList<>();
        if (text != null && !text.isEmpty()) {
            for (String id : text.split(",")) {
                out.add(number(id));
            }
        }
        return out;
    }

    private static long number(String text) {
        try {
            return text == null || text.isEmpty() ? 0L : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("wms_bad_number", "Not a number: " + text);
        }
    }
}
