/*
 * Stand-in for the ERP server the app talks to: test/dev use only.
 * Paths of m18erptrdg's TMS (task management) under jsf/rfws/tms/, from erp-stub-data-tms.json: the user's rule
 * setups, a rule setup's settings (search conditions, list fields, tabs, tables, status colours), the tasks a
 * search finds, a task's detail and the saving of it. A save checks the rule's required fields and refuses a
 * finished task, answering {"error_msg": ...} as the server does; a saved detail is read back and its revision
 * goes up.
 */
package com.zaldator.stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TmsRoutes implements Routes {

    private static final String BASE = "jsf/rfws/tms/";

    @Override
    public void register(Router router, DataStore store) {
        // The rule setups open to the user: a setup without "uids" is open to everyone.
        router.get(BASE + "userRuleSetupList", r -> {
            List<Object> result = new ArrayList<>();
            synchronized (store) {
                for (Object o : store.records("tmsRuleSetups")) {
                    Map<String, Object> rule = cast(o);
                    List<Object> uids = Json.list(rule, "uids");
                    if (uids == null || uids.isEmpty() || containsNumber(uids, r.uid())) {
                        result.add(Json.obj("id", rule.get("id"), "code", rule.get("code"), "desc", rule.get("desc"),
                                "srcModule", rule.get("srcModule"), "id_st_desc", rule.get("desc")));
                    }
                }
            }
            return Response.json(Json.obj("result", result));
        });

        router.get(BASE + "ruleSetupDetail", r -> Response.json(Json.copy(rule(store, r.query("tmsRuleSetupId")).get("settings"))));

        // conds = {"criteria": [{field, operator, value}]}; operators =, like, not like, >, <, >=, <=.
        router.get(BASE + "taskQueryList", r -> {
            Map<String, Object> rule = rule(store, r.query("tmsRuleSetupId"));
            Map<String, Object> conds = r.query("conds") == null ? null : Json.parseObject(r.query("conds"));
            List<Object> criteria = conds == null ? null : Json.list(conds, "criteria");
            List<Object> result = new ArrayList<>();
            synchronized (store) {
                for (Object o : store.records("tmsTasks")) {
                    Map<String, Object> task = cast(o);
                    if (Json.num(task, "tmsRuleSetupId", 0) == Json.num(rule, "id", -1) && matches(task, criteria)) {
                        Map<String, Object> row = cast(Json.copy(task));
                        row.remove("detail");
                        row.remove("tmsRuleSetupId");
                        result.add(row);
                    }
                }
            }
            return Response.json(Json.obj("result", result, "displaySeqNo", Json.bool(rule, "displaySeqNo", true)));
        });

        router.get(BASE + "taskQueryDetail", r -> {
            Map<String, Object> task = task(store, rule(store, r.query("tmsRuleSetupId")), r.query("key"));
            synchronized (store) {
                return Response.json(Json.obj("result", Json.copy(task.get("detail"))));
            }
        });

        router.post(BASE + "taskUpdateDetail", r -> {
            Map<String, Object> rule = rule(store, r.query("tmsRuleSetupId"));
            Map<String, Object> task = task(store, rule, r.query("key"));
            Map<String, Object> detail = r.jsonBody();
            synchronized (store) {
                if ("Y".equals(Json.str(task, "status", ""))) {
                    return Response.json(Json.obj("error_msg", "The task is finished and can no longer be changed"));
                }
                String missing = missingRequired(rule, detail);
                if (missing != null) {
                    return Response.json(Json.obj("error_msg", missing + " is required"));
                }
                Map<String, Object> saved = cast(task.get("detail"));
                for (Map.Entry<String, Object> e : detail.entrySet()) {
                    if (!"id".equals(e.getKey())) {
                        saved.put(e.getKey(), Json.copy(e.getValue()));
                    }
                }
                // The list row follows the main table's fields it shows.
                String mainTable = Json.str(Json.map(Json.map(rule, "settings"), "tables"), "mainTable", "");
                Map<String, Object> main = Json.map(saved, mainTable);
                if (main != null) {
                    for (String key : new ArrayList<>(task.keySet())) {
                        if (main.containsKey(key) && !"id".equals(key) && !"code".equals(key)) {
                            task.put(key, main.get(key));
                        }
                    }
                }
                task.put("iRev", Json.num(task, "iRev", 0) + 1);
            }
            return Response.json(Json.obj("result", true, "iRev", task.get("iRev")));
        });
    }

    private static Map<String, Object> rule(DataStore store, String id) {
        synchronized (store) {
            for (Object o : store.records("tmsRuleSetups")) {
                if (String.valueOf(Json.num(cast(o), "id", 0)).equals(id)) {
                    return cast(o);
                }
            }
        }
        throw ApiError.notFound("TMS rule setup not found");
    }

    private static Map<String, Object> task(DataStore store, Map<String, Object> rule, String code) {
        synchronized (store) {
            for (Object o : store.records("tmsTasks")) {
                Map<String, Object> task = cast(o);
                if (Json.num(task, "tmsRuleSetupId", 0) == Json.num(rule, "id", -1) && Json.str(task, "code", "").equals(code)) {
                    return task;
                }
            }
        }
        throw ApiError.notFound("Task not found");
    }

    /** The label of the first required field of a tab that the saved detail leaves empty, or null. */
    private static String missingRequired(Map<String, Object> rule, Map<String, Object> detail) {
        List<Object> tabs = Json.list(Json.map(rule, "settings"), "tabs");
        if (tabs == null) return null;
        for (Object tab : tabs) {
            List<Object> pages = Json.list(cast(tab), "page");
            if (pages == null) continue;
            for (Object page : pages) {
                List<Object> fields = Json.list(cast(page), "fields");
                if (fields == null) continue;
                for (Object f : fields) {
                    Map<String, Object> field = cast(f);
                    if (!Json.bool(field, "required", false)) continue;
                    String[] parts = Json.str(field, "field", "").split("\\.");
                    if (parts.length != 2) continue;
                    Map<String, Object> table = Json.map(detail, parts[0]);
                    Object value = table == null ? null : table.get(parts[1]);
                    if (value == null || String.valueOf(value).trim().isEmpty()) {
                        return Json.str(field, "fieldMess", parts[1]);
                    }
                }
            }
        }
        return null;
    }

    private static boolean matches(Map<String, Object> task, List<Object> criteria) {
        if (criteria == null) return true;
        for (Object o : criteria) {
            Map<String, Object> c = cast(o);
            String field = Json.str(c, "field", "");
            if (field.contains(".")) field = field.substring(field.indexOf('.') + 1);
            String have = Json.str(task, field, "");
            String want = Json.str(c, "value", "");
            String op = Json.str(c, "operator", "=");
            int cmp = compare(have, want);
            boolean ok;
            switch (op) {
                case "like": ok = have.toLowerCase().contains(want.toLowerCase()); break;
                case "not like": ok = !have.toLowerCase().contains(want.toLowerCase()); break;
                case ">": ok = cmp > 0; break;
                case "<": ok = cmp < 0; break;
                case ">=": ok = cmp >= 0; break;
                case "<=": ok = cmp <= 0; break;
                case "<>": ok = cmp != 0; break;
                default: ok = cmp == 0;
            }
            if (!ok) return false;
        }
        return true;
    }

    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static boolean containsNumber(List<Object> list, long n) {
        for (Object o : list) {
            if (o instanceof Number && ((Number) o).longValue() == n) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }
}
