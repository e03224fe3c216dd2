/*
 * Stand-in for the ERP server the app talks to (the M18 "jsf/rfws" web services): test/dev use only.
 * Paths of m18common (DMS, dashboards, announcements, AI square, score board, doc radar).
 */
package com.zaldator.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CommonRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    @Override
    public void register(Router router, DataStore store) {
        registerNotices(router, store);
    }

    // ---- announcements (notice) and system alerts (sysAlert) ----
    // The items are the "notices" / "alerts" of the data file's settings (NoticeRoutes reads the same ones);
    // each user's read and deleted marks are records under "commonNoticeStates" ({uid, kind, id, read, deleted}).
    // readMode: 0 all, 1 read, 2 unread.

    private void registerNotices(Router router, DataStore store) {
        router.get(BASE + "notice/getTotal", r ->
                Response.text(String.valueOf(items(store, r, "notice", intParam(r, "readMode", 0)).size())));

        router.get(BASE + "notice/getSelfNotice", r -> Response.json(page(
                items(store, r, "notice", intParam(r, "readMode", 0)), intParam(r, "page", 1), intParam(r, "pageSize", 20))));

        router.post(BASE + "notice/toggleRead", r -> {
            boolean read = Boolean.parseBoolean(r.param("read"));
            for (long id : ids(r.param("noticeIds"))) {
                mark(store, r.uid(), "notice", id, "read", read);
            }
            return Response.json(true);
        });

        router.delete(BASE + "entity/deleteMulti/notice", r -> {
            for (long id : ids(r.param("idjson"))) {
                mark(store, r.uid(), "notice", id, "deleted", true);
            }
            List<Object> result = new ArrayList<>();
            List<Object> msgs = new ArrayList<>();
            msgs.add(Json.obj("info_desc", ""));
            result.add(Json.obj("msgs", msgs));
            return Response.json(result);
        });

        router.get(BASE + "sysAlert/count", r ->
                Response.text(String.valueOf(items(store, r, "alert", intParam(r, "readMode", 0)).size())));

        router.get(BASE + "sysAlert/getSelfAlerts", r -> Response.json(page(
                items(store, r, "alert", intParam(r, "readMode", 0)), intParam(r, "page", 1), intParam(r, "rows", 20))));

        router.post(BASE + "sysAlert/updateStatus", r -> {
            mark(store, r.uid(), "alert", Long.parseLong(r.param("alertId")), "read", !Boolean.parseBoolean(r.param("unread")));
            return Response.json(true);
        });

        router.post(BASE + "sysAlert/batchUpdateStatus", r -> {
            boolean read = !Boolean.parseBoolean(r.param("unread"));
            for (long id : ids(r.param("alertId"))) {
                mark(store, r.uid(), "alert", id, "read", read);
            }
            return Response.json(true);
        });

        router.post(BASE + "sysAlert/batchDelete", r -> {
            for (long id : ids(r.param("alertId"))) {
                mark(store, r.uid(), "alert", id, "deleted", true);
            }
            return Response.json(true);
        });

        // The page an item's url points at (the app shows it in a WebView, which sends no token).
        router.publicGet(BASE + "notice/view", r -> Response.html(view(store, "notices", "id", r.param("noticeId"))));
        router.publicGet(BASE + "sysAlert/view", r -> Response.html(view(store, "alerts", "alertId", r.param("alertId"))));
    }

    private static int intParam(Request r, String name, int def) {
        String v = r.param(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    /** "[1,2]" or "1,2" -> the ids. */
    private static List<Long> ids(String text) {
        List<Long> ids = new ArrayList<>();
        if (text == null) {
            throw ApiError.badRequest("core_bad_ids", "No ids given");
        }
        for (String part : text.replace("[", "").replace("]", "").split(",")) {
            if (!part.trim().isEmpty()) {
                ids.add(Long.parseLong(part.trim()));
            }
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> state(DataStore store, long uid, String kind, long id) {
        for (Object o : store.records("commonNoticeStates")) {
            Map<String, Object> s = (Map<String, Object>) o;
            if (Json.num(s, "uid", -1L) == uid && kind.equals(s.get("kind")) && Json.num(s, "id", -1L) == id) {
                return s;
            }
        }
        return null;
    }

    private static void mark(DataStore store, long uid, String kind, long id, String flag, boolean value) {
        synchronized (store) {
            Map<String, Object> s = state(store, uid, kind, id);
            if (s == null) {
                s = Json.obj("uid", uid, "kind", kind, "id", id, "read", false, "deleted", false);
                store.records("commonNoticeStates").add(s);
            }
            s.put(flag, value);
        }
    }

    /** The user's items of this kind that are not deleted and match readMode, each with its "unread" flag and full url. */
    @SuppressWarnings("unchecked")
    private static List<Object> items(DataStore store, Request r, String kind, int readMode) {
        String idKey = "notice".equals(kind) ? "id" : "alertId";
        Object all = store.setting("notice".equals(kind) ? "notices" : "alerts");
        List<Object> found = new ArrayList<>();
        if (!(all instanceof List)) {
            return found;
        }
        synchronized (store) {
            for (Object o : (List<?>) all) {
                Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) o);
                Map<String, Object> s = state(store, r.uid(), kind, Json.num(item, idKey, -1L));
                boolean read = s != null && Json.bool(s, "read", false);
                if (s != null && Json.bool(s, "deleted", false) || readMode == 1 && !read || readMode == 2 && read) {
                    continue;
                }
                item.put("unread", !read);
                String url = Json.str(item, "url", "");
                if (!url.startsWith("http")) {
                    item.put("url", "http://" + r.header("Host") + "/" + url);
                }
                found.add(item);
            }
        }
        return found;
    }

    private static List<Object> page(List<Object> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    @SuppressWarnings("unchecked")
    private static String view(DataStore store, String list, String idKey, String id) {
        Object all = store.setting(list);
        if (all instanceof List) {
            for (Object o : (List<?>) all) {
                Map<String, Object> item = (Map<String, Object>) o;
                if (String.valueOf(Json.num(item, idKey, -1L)).equals(id)) {
                    return "<html><body><div class=\"ancmView title\">" + Json.str(item, "title", "")
                            + "</div><div id=\"senderDiv\"><p>Sender:Admin</p></div><p>" + Json.str(item, "content", "")
                            + "</p></body></html>";
                }
            }
        }
        throw new ApiError(404, ApiError.ID_NOT_FOUND, "core_not_found", "Not found");
    }
}
