/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Lookup search: GET jsf/rfws/search/search?stSearch=<table> over the tables in the data file's
 * settings.searchTables ({"<stSearch>": {"fieldDesc": {field: label}, "rows": [{id, code, desc, ...}]}}; a table with
 * "extraResultFields": true answers its described fields plus resultFields).
 * Query: quickSearchStr or keyword (case-insensitive part of any returned field), conds (f=equal|unequal|like|in=v,
 * joined by "=and="; in takes ";"- or ","-separated values), sorts (field list, ";"), resultFields (";", id always
 * included), startRow/endRow (1-based, inclusive), fieldDesc=false (leave formatFieldDesc out), lookupField=true
 * (a lookup field's list: each row also carries st_id/st_code/st_desc from its id/code/desc), refId / tranType (rows
 * that carry the field: only those of that client / document type).
 * Answer: {"stSearch", "size" (matches before paging), "values": [rows], "data": [the same rows], "formatFieldDesc":
 * {field: label}}. The app's lookup readers take the rows as "values"; its paged document search loaders
 * (M18ApiClient.searchDocuments) take them as "data".
 */
package com.zaldator.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SearchRoutes implements Routes {

    @Override
    public void register(Router router, DataStore store) {
        router.get("jsf/rfws/search/search", r -> search(r, store));
    }

    @SuppressWarnings("unchecked")
    private static Response search(Request r, DataStore store) {
        String stSearch = r.query("stSearch");
        if (stSearch == null || stSearch.isEmpty()) {
            throw ApiError.badRequest("core_search_missing", "stSearch is required");
        }
        Map<String, Object> tables = (Map<String, Object>) store.setting("searchTables");
        Map<String, Object> table = tables == null ? null : (Map<String, Object>) tables.get(stSearch);
        if (table == null) {
            throw ApiError.notFound("No lookup named " + stSearch);
        }
        Map<String, Object> fieldDesc = Json.map(table, "fieldDesc");
        List<String> resultFields = split(r.query("resultFields"), ";");
        // A table marked "extraResultFields" keeps its described fields and adds the asked ones.
        if (!resultFields.isEmpty() && Json.bool(table, "extraResultFields", false)) {
            List<String> all = new ArrayList<>(fieldDesc.keySet());
            all.addAll(resultFields);
            resultFields = all;
        }

        // The paged document search loaders (M18ApiClient.searchDocuments) send the same text as "keyword".
        String quick = r.query("quickSearchStr") != null ? r.query("quickSearchStr") : r.query("keyword");
        List<Map<String, Object>> matches = new ArrayList<>();
        for (Object o : Json.list(table, "rows")) {
            Map<String, Object> row = (Map<String, Object>) o;
            if (matchesConds(row, r.query("conds")) && matchesQuick(row, resultFields, fieldDesc, quick) && matchesOwner(row, r)) {
                matches.add(row);
            }
        }
        List<String> sorts = split(r.query("sorts"), ";");
        if (!sorts.isEmpty()) {
            Comparator<Map<String, Object>> order = null;
            for (String field : sorts) {
                Comparator<Map<String, Object>> c = Comparator.comparing(row -> text(row.get(field)));
                order = order == null ? c : order.thenComparing(c);
            }
            matches.sort(order);
        }

        int size = matches.size();
        int start = (int) Math.max(1, number(r.query("startRow"), 1));
        int end = (int) Math.min(size, number(r.query("endRow"), size));
        List<Map<String, Object>> values = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            Map<String, Object> row = pick(matches.get(i - 1), resultFields);
            if ("true".equalsIgnoreCase(r.query("lookupField"))) {
                row.put("st_id", matches.get(i - 1).get("id"));
                row.put("st_code", matches.get(i - 1).get("code"));
                row.put("st_desc", matches.get(i - 1).get("desc"));
            }
            values.add(row);
        }

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("stSearch", stSearch);
        answer.put("size", size);
        answer.put("values", values);
        answer.put("data", values);
        if (!"false".equalsIgnoreCase(r.query("fieldDesc"))) {
            Map<String, Object> desc = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : fieldDesc.entrySet()) {
                if (resultFields.isEmpty() || resultFields.contains(e.getKey())) {
                    desc.put(e.getKey(), e.getValue());
                }
            }
            answer.put("formatFieldDesc", desc);
        }
        return Response.json(answer);
    }

    private static Map<String, Object> pick(Map<String, Object> row, List<String> resultFields) {
        if (resultFields.isEmpty()) {
            return new LinkedHashMap<>(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", row.get("id"));
        for (String field : resultFields) {
            if (row.containsKey(field)) {
                out.put(field, row.get(field));
            }
        }
        return out;
    }

    /** The quick search looks in the fields the answer shows (resultFields, else the described ones). */
    private static boolean matchesQuick(Map<String, Object> row, List<String> resultFields, Map<String, Object> fieldDesc,
                                        String quick) {
        if (quick == null || quick.isEmpty()) {
            return true;
        }
        String needle = quick.toLowerCase(Locale.ROOT);
        List<String> fields = !resultFields.isEmpty() ? resultFields : new ArrayList<>(fieldDesc.keySet());
        for (String field : fields) {
            if (text(row.get(field)).toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    /** A row that carries refId (its customer) or tranType (its document type) is listed only where the query asks for it. */
    private static boolean matchesOwner(Map<String, Object> row, Request r) {
        for (String key : new String[] {"refId", "tranType"}) {
            if (row.containsKey(key) && r.query(key) != null && !text(row.get(key)).equals(r.query(key))) {
                return false;
            }
        }
        return true;
    }

        private static boolean matchesConds(Map<String, Object> row, String conds) {
        if (conds == null || conds.isEmpty()) {
            return true;
        }
        for (String cond : conds.split("=and=")) {
            String[] parts = cond.split("=", 3);
            if (parts.length < 3) {
                throw ApiError.badRequest("core_search_bad_cond", "Bad condition: " + cond);
            }
            String value = text(row.get(parts[0]));
            String wanted = parts[2];
            boolean ok;
            switch (parts[1]) {
                case "equal":
                    ok = value.equalsIgnoreCase(wanted);
                    break;
                case "unequal":
                    ok = !value.equalsIgnoreCase(wanted);
                    break;
                case "like":
                    ok = value.toLowerCase(Locale.ROOT).contains(wanted.toLowerCase(Locale.ROOT));
                    break;
                case "in":
                    ok = split(wanted, "[;,]").contains(value);
                    break;
                default:
                    throw ApiError.badRequest("core_search_bad_cond", "Unknown operator: " + parts[1]);
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static List<String> split(String s, String sep) {
        if (s == null || s.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(s.split(sep)));
    }

    private static String text(Object o) {
        if (o instanceof Number && ((Number) o).doubleValue() == Math.rint(((Number) o).doubleValue())) {
            return String.valueOf(((Number) o).longValue());
        }
        return o == null ? "" : String.valueOf(o);
    }

    private static long number(String s, long def) {
        try {
            return s == null || s.isEmpty() ? def : Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("core_search_bad_row", "Not a number: " + s);
        }
    }
}
