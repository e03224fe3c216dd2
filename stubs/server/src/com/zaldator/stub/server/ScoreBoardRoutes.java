/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Paths of m18common's score boards: scoreboard/list (the boards, paged, by code or description), scoreboard/getInfo
 * (a board with its key parameters), scoreboard/render (the board drawn with the given key parameters: the address
 * of its page) and scoreboard/view (that page, opened by the app's web view, which sends no token).
 * Data (erp-stub-data-scoreboard.json): "scoreboards" ({id, code, desc, keyFields [{dsName, name, lookupType, ...,
 * defaultValue {id, desc}}]}), "scoreboardLookups" ({lookupType, label, rows [{id, code, desc}]}: offered to
 * search/search), "scoreboardScores" ({scoreboardId, keys {name: lookup id}, name, score}); live:
 * "scoreboardRenders" ({id, uid, scoreboardId, keys, descs}).
 */
package com.zaldator.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class ScoreBoardRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    @Override
    public void register(Router router, DataStore store) {
        offerLookups(store);

        // The boards whose code or description holds searchText, from offset, at most rows of them.
        router.get(BASE + "scoreboard/list", r -> {
            String needle = r.query("searchText") == null ? "" : r.query("searchText").trim().toLowerCase(Locale.ROOT);
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> board : boards(store)) {
                String code = Json.str(board, "code", "");
                String desc = Json.str(board, "desc", "");
                if (code.toLowerCase(Locale.ROOT).contains(needle) || desc.toLowerCase(Locale.ROOT).contains(needle)) {
                    found.add(Json.obj("id", board.get("id"), "code", code, "desc", desc));
                }
            }
            int offset = (int) Math.min(found.size(), number(r.query("offset"), 0));
            int rows = (int) number(r.query("rows"), found.size());
            return Response.json(new ArrayList<>(found.subList(offset, Math.min(found.size(), offset + rows))));
        });

        // A board with its key parameters (and their default values).
        router.get(BASE + "scoreboard/getInfo", r -> Response.json(Json.copy(board(store, r.query("scoreboardId")))));

        // Every key parameter of the board needs a value (an id of its lookup's rows); the drawn board is kept and
        // its page's address returned.
        router.get(BASE + "scoreboard/render", r -> {
            Map<String, Object> board = board(store, r.query("scoreboardId"));
            Object parsed = Json.parse(r.query("keyParams") == null ? "[]" : r.query("keyParams"));
            if (!(parsed instanceof List)) {
                throw ApiError.badRequest("core_scoreboard_key_params", "keyParams must be a list");
            }
            Map<String, Object> keys = new LinkedHashMap<>();
            Map<String, Object> descs = new LinkedHashMap<>();
            for (Object f : Json.list(board, "keyFields")) {
                Map<String, Object> field = (Map<String, Object>) f;
                long value = given((List<Object>) parsed, Json.str(field, "dsName", ""), Json.str(field, "name", ""));
                if (value == 0L) {
                    throw ApiError.badRequest("core_scoreboard_key_missing", Json.str(field, "mess", "A key parameter") + " has no value");
                }
                Map<String, Object> row = lookupRow(store, Json.str(field, "lookupType", ""), value);
                if (row == null) {
                    throw ApiError.badRequest("core_scoreboard_key_invalid", Json.str(field, "mess", "A key parameter") + " has no record " + value);
                }
                keys.put(Json.str(field, "name", ""), value);
                descs.put(lookupLabel(store, Json.str(field, "lookupType", "")), row.get("desc"));
            }
            long id;
            synchronized (store) {
                List<Object> renders = store.records("scoreboardRenders");
                id = renders.size() + 1L;
                renders.add(Json.obj("id", id, "uid", r.uid(), "scoreboardId", board.get("id"), "keys", keys, "descs", descs));
            }
            return Response.json(Json.obj("url", "/" + BASE + "scoreboard/view?renderId=" + id));
        });

        // The drawn board: its key parameters, and its scores for them, highest first.
        router.publicGet(BASE + "scoreboard/view", r -> {
            Map<String, Object> render = null;
            synchronized (store) {
                for (Object o : store.records("scoreboardRenders")) {
                    if (String.valueOf(((Map<String, Object>) o).get("id")).equals(r.query("renderId"))) {
                        render = (Map<String, Object>) o;
                    }
                }
            }
            if (render == null) {
                throw ApiError.notFound("No drawn board " + r.query("renderId"));
            }
            Map<String, Object> board = board(store, String.valueOf(render.get("scoreboardId")));
            Map<String, Object> keys = Json.map(render, "keys");
            List<Map<String, Object>> scores = new ArrayList<>();
            synchronized (store) {
                for (Object o : store.records("scoreboardScores")) {
                    Map<String, Object> score = (Map<String, Object>) o;
                    if (Json.num(score, "scoreboardId", 0L) == Json.num(board, "id", -1L) && sameKeys(Json.map(score, "keys"), keys)) {
                        scores.add(score);
                    }
                }
            }
            scores.sort((a, b) -> Long.compare(Json.num(b, "score", 0L), Json.num(a, "score", 0L)));
            StringBuilder html = new StringBuilder("<html><body><h1>").append(escape(Json.str(board, "desc", ""))).append("</h1>");
            for (Map.Entry<String, Object> e : Json.map(render, "descs").entrySet()) {
                html.append("<p>").append(escape(e.getKey())).append(": ").append(escape(String.valueOf(e.getValue()))).append("</p>");
            }
            html.append("<ol>");
            for (Map<String, Object> score : scores) {
                html.append("<li>").append(escape(Json.str(score, "name", ""))).append(" ").append(Json.num(score, "score", 0L)).append("</li>");
            }
            return Response.html(html.append("</ol></body></html>").toString());
        });
    }

    /** The key parameters' lookups join search/search. */
    private static void offerLookups(DataStore store) {
        synchronized (store) {
            Object current = store.setting("searchTables");
            Map<String, Object> tables = current instanceof Map ? (Map<String, Object>) current : new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : lookups(store).entrySet()) {
                Map<String, Object> lookup = (Map<String, Object>) e.getValue();
                List<Object> rows = new ArrayList<>();
                for (Object o : Json.list(lookup, "rows")) {
                    Map<String, Object> row = (Map<String, Object>) o;
                    rows.add(Json.obj("id", row.get("id"), "code", row.get("code"), "desc", row.get("desc"),
                            "st_id", row.get("id"), "st_code", row.get("code"), "st_desc", row.get("desc")));
                }
                tables.put(e.getKey(), Json.obj("fieldDesc", Json.obj("code", "Code", "desc", Json.str(lookup, "label", "")), "rows", rows));
            }
            store.setSetting("searchTables", tables);
        }
    }

    private static List<Map<String, Object>> boards(DataStore store) {
        List<Map<String, Object>> boards = new ArrayList<>();
        synchronized (store) {
            for (Object o : store.records("scoreboards")) {
                boards.add((Map<String, Object>) o);
            }
        }
        return boards;
    }

    private static Map<String, Object> board(DataStore store, String id) {
        for (Map<String, Object> board : boards(store)) {
            if (String.valueOf(board.get("id")).equals(id)) {
                return board;
            }
        }
        throw ApiError.notFound("No score board " + id);
    }

    /** The value given for dsName/name (0 when none). */
    private static long given(List<Object> params, String dsName, String name) {
        for (Object o : params) {
            if (o instanceof Map) {
                Map<String, Object> p = (Map<String, Object>) o;
                if (dsName.equals(Json.str(p, "dsName", "")) && name.equals(Json.str(p, "name", ""))) {
                    return Json.num(p, "value", 0L);
                }
            }
        }
        return 0L;
    }

    /** The key parameters' lookups by lookupType. */
    private static Map<String, Object> lookups(DataStore store) {
        Map<String, Object> lookups = new LinkedHashMap<>();
        synchronized (store) {
            for (Object o : store.records("scoreboardLookups")) {
                lookups.put(Json.str((Map<String, Object>) o, "lookupType", ""), o);
            }
        }
        return lookups;
    }

    private static Map<String, Object> lookupRow(DataStore store, String lookupType, long id) {
        for (Object o : Json.list(Json.map(lookups(store), lookupType), "rows")) {
            Map<String, Object> row = (Map<String, Object>) o;
            if (Json.num(row, "id", 0L) == id) {
                return row;
            }
        }
        return null;
    }

    private static String lookupLabel(DataStore store, String lookupType) {
        return Json.str(Json.map(lookups(store), lookupType), "label", lookupType);
    }

    private static boolean sameKeys(Map<String, Object> a, Map<String, Object> b) {
        if (a == null || a.size() != b.size()) {
            return false;
        }
        for (String key : b.keySet()) {
            if (!a.containsKey(key) || Json.num(a, key, 0L) != Json.num(b, key, 0L)) {
                return false;
            }
        }
        return true;
    }

    private static long number(String text, long def) {
        return text == null || text.isEmpty() ? def : Long.parseLong(text);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
