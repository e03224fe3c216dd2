/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Paths of m18erptrdg's stock take (tranType "stlot"): erp/tran/details (the app setup: header and field settings).
 * Its settings per business entity join erp/moduleSetting, its locations join search/search (lookup "loc"), and
 * its products' bar codes join erp/wms/locationItems (WmsRoutes). A stock take is saved, listed, read back and
 * deleted through the trading document paths (erp/tran/save ..., TrdgRoutes).
 */
package com.zaldator.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StockRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    @Override
    public void register(Router router, DataStore store) {
        offerToOtherAreas(store);
        // BarCodeService.queryTransactionDetails: the app setup of tranType (header and field settings); code 1 when
        // the module has none.
        router.get(BASE + "erp/tran/details", r -> TrdgRoutes.appSetup(store, "stockAppSettings", "tranType", r.query("tranType")));
    }

    /** Settings join erp/moduleSetting, bar codes join erp/wms/locationItems, locations join search/search ("loc"). */
    @SuppressWarnings("unchecked")
    private static void offerToOtherAreas(DataStore store) {
        synchronized (store) {
            store.records("erpcoreModuleSettings").addAll(store.records("stockModuleSettings"));
            store.records("wmsProBarCodes").addAll(store.records("stockProBarCodes"));
            Object current = store.setting("searchTables");
            Map<String, Object> tables = current instanceof Map ? (Map<String, Object>) current : new LinkedHashMap<>();
            List<Object> rows = new ArrayList<>();
            for (Object o : store.records("stockLocations")) {
                Map<String, Object> loc = cast(o);
                rows.add(Json.obj("id", loc.get("id"), "code", loc.get("code"), "desc", loc.get("desc"), "beId", loc.get("beId"),
                        "st_id", loc.get("id"), "st_code", loc.get("code"), "st_desc", loc.get("desc")));
            }
            tables.put("loc", Json.obj("fieldDesc", Json.obj("code", "Code", "desc", "Location"), "rows", rows));
            store.setSetting("searchTables", tables);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }
}
