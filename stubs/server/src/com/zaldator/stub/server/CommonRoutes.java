/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Paths of m18common (DMS, dashboards, announcements, AI square, score board, doc radar).
 */
package com.zaldator.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class CommonRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    @Override
    public void register(Router router, DataStore store) {
        registerNotices(router, store);
        registerDashboards(router, store);
        registerDms(router, store);
        registerDocRadar(router, store);
        registerAiSquare(router, store);
    }

    // ---- AI Square (aisqu, aiChat, aiSetting) ----
    // "commonAiAssistants": assistant rows (also the "assistant" lookup), each with its "ebis", "modules",
    // "attachments"; "commonAiProviders" (lookup "aigateway"), "commonAiEbiMenus" (lookup "ebiMenu"),
    // "commonAiEbiFormats" (lookup "ebiFormatWithCreateUser"), "commonAiSettingFooters" (the setting fields),
    // "commonAiModules" ({code, desc}), "commonAiKnowledge" ({assistantId (0 = any), keywords, answer}: what the
    // stand-in assistant knows), "commonAiChatbotRules" ({assistantId, keywords, prompts}); live: "commonAiChats"
    // ({id, userId, seqkey, assistantId, title, updatedTime, messages [{role, msg, context}]}), "commonAiFiles",
    // "commonAiSessions" ({userId, seqkey}); "commonAiUserOptions" ({userId, aiAssistantId}: a user's default assistant).

    private void registerAiSquare(Router router, DataStore store) {
        offerAiLookups(store);

        // A new session key for the user: the talks that follow are kept under it.
        router.get(BASE + "aisqu/init", r -> {
            synchronized (store) {
                List<Object> sessions = store.records("commonAiSessions");
                String seqkey = "AISQ-" + r.uid() + "-" + (sessions.size() + 1);
                sessions.add(Json.obj("userId", r.uid(), "seqkey", seqkey));
                return Response.text(seqkey);
            }
        });
        // A record's tables by its type (tranType) and id (sent as beId); of the "user" records, the user's
        // options: the default assistant the chat opens with.
        router.get(BASE + "erp/tran/paymentRecord", r -> {
            if (!"user".equals(r.param("tranType"))) {
                throw ApiError.notFound("No " + r.param("tranType") + " records");
            }
            long userId = Long.parseLong(r.param("beId"));
            List<Object> options = new ArrayList<>();
            for (Object o : store.records("commonAiUserOptions")) {
                if (Json.num((Map<String, Object>) o, "userId", 0L) == userId) {
                    options.add(o);
                }
            }
            return Response.json(Json.obj("useroption", Json.obj("values", options)));
        });
        router.get(BASE + "aisqu/getAIsquConfig", r -> Response.json(store.records("commonAiSettingFooters")));
        router.get(BASE + "aiSetting/getModules", r -> Response.json(Json.obj("modules", store.records("commonAiModules"))));

        // The assistant with its EBI reports, modules and attachments, each as a table of values.
        router.get(BASE + "aisqu/getAssistantDetail", r -> {
            Map<String, Object> assistant = aiAssistant(store, Long.parseLong(r.param("assistantId")));
            if (assistant == null) {
                throw ApiError.notFound("No assistant " + r.param("assistantId"));
            }
            Map<String, Object> row = new LinkedHashMap<>(assistant);
            row.remove("ebis");
            row.remove("modules");
            row.remove("attachments");
            return Response.json(Json.obj("assistant", Json.obj("values", List.of(row)),
                    "assistantft", Json.obj("values", Json.list(assistant, "ebis")),
                    "assmodule", Json.obj("values", Json.list(assistant, "modules")),
                    "assattachment", Json.obj("values", Json.list(assistant, "attachments"))));
        });

        // A question to the assistant: the answer comes from what it knows (commonAiKnowledge); both are kept
        // in the user's chat (a new one when chatId names none of the user's).
        router.post(BASE + "aiChat/aiTalk", r -> {
            Map<String, Object> body = r.jsonBody();
            String text = Json.str(body, "text", "").trim();
            if (text.isEmpty()) {
                throw ApiError.badRequest("core_ai_no_text", "text is required");
            }
            long assistantId = Long.parseLong(r.param("assistantId"));
            Map<String, Object> assistant = aiAssistant(store, assistantId);
            String answer = null;
            for (Map<String, Object> entry : maps(store.records("commonAiKnowledge"))) {
                long forId = Json.num(entry, "assistantId", 0L);
                if ((forId == 0L || forId == assistantId) && mentions(text, Json.list(entry, "keywords"))) {
                    answer = Json.str(entry, "answer", "");
                    break;
                }
            }
            if (answer == null) {
                answer = "I have no information about \"" + text + "\" yet.";
            }
            Object settings = Json.parse(Json.str(body, "assistant", "{}"));
            String model = settings instanceof Map ? Json.str((Map<String, Object>) settings, "model", "") : "";
            String context = "Model: " + model + "\nSystem: " + Json.str(assistant, "sysPrompt", "") + "\nModules: "
                    + enabledNames(Json.str(body, "moduleInfo", "[]"), "module") + "\nReports: "
                    + enabledNames(Json.str(body, "ebiInfo", "[]"), "ebiCode") + "\nUser: " + text;
            Map<String, Object> chat = aiChat(store, r.uid(), Json.num(body, "chatId", 0L), Json.str(body, "seqkey", ""), assistantId, text);
            synchronized (store) {
                List<Object> messages = (List<Object>) chat.get("messages");
                messages.add(Json.obj("role", "user", "msg", text));
                messages.add(Json.obj("role", "assistant", "msg", answer, "context", context));
            }
            return Response.json(Json.obj("reply", answer, "context", context, "chatId", chat.get("id")));
        });

        // The chatbot: a rule of the assistant whose keywords the text names answers with its prompts; without
        // one, success false (the app then asks aiTalk).
        router.post(BASE + "aiChat/chatBotTalk", r -> {
            Map<String, Object> body = r.jsonBody();
            String text = Json.str(body, "text", "").trim();
            long assistantId = Json.num(Json.map(body, "assistant"), "assistantId", 0L);
            for (Map<String, Object> rule : maps(store.records("commonAiChatbotRules"))) {
                if (Json.num(rule, "assistantId", 0L) == assistantId && mentions(text, Json.list(rule, "keywords"))) {
                    Map<String, Object> chat = aiChat(store, r.uid(), Json.num(body, "chatId", 0L), Json.str(body, "seqkey", ""), assistantId, text);
                    synchronized (store) {
                        List<Object> messages = (List<Object>) chat.get("messages");
                        messages.add(Json.obj("role", "user", "msg", text));
                        for (Object prompt : Json.list(rule, "prompts")) {
                            messages.add(Json.obj("role", "assistant", "msg", prompt));
                        }
                    }
                    return Response.json(Json.obj("success", true, "chatId", chat.get("id"), "wfPrompt", Json.list(rule, "prompts")));
                }
            }
            return Response.json(Json.obj("success", false, "chatId", Json.num(body, "chatId", 0L)));
        });

        // No workflow runs behind the stand-in's chats: nothing more to tell.
        router.post(BASE + "aiChat/syncWfLog", r -> Response.json(Json.obj("wfPrompt", new ArrayList<>(), "reTry", false)));

        router.get(BASE + "aiChat/loadHistoryChat", r -> {
            long chatId = Long.parseLong(r.param("chatId"));
            synchronized (store) {
                for (Map<String, Object> chat : maps(store.records("commonAiChats"))) {
                    if (Json.num(chat, "id", 0L) == chatId && Json.num(chat, "userId", 0L) == r.uid()) {
                        return Response.json(Json.obj("chatMsg", Json.copy(chat.get("messages")), "locked", false));
                    }
                }
            }
            throw ApiError.notFound("No chat " + chatId);
        });

        // The user's chats, newest first, whose title holds the keyword.
        router.get(BASE + "aiChat/loadAllHistoryChat", r -> {
            String keyword = r.param("keyword") == null ? "" : r.param("keyword").toLowerCase();
            List<Object> found = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> chat : maps(store.records("commonAiChats"))) {
                    if (Json.num(chat, "userId", 0L) == r.uid() && Json.str(chat, "title", "").toLowerCase().contains(keyword)) {
                        found.add(0, Json.obj("id", chat.get("id"), "title", chat.get("title"),
                                "updatedTime", chat.get("updatedTime"), "seqkey", chat.get("seqkey")));
                    }
                }
            }
            return Response.json(Json.obj("size", found.size(),
                    "values", page(found, intParam(r, "page", 1), intParam(r, "pageSize", 10))));
        });

        // A file the assistant may read: kept with its MD5.
        router.post(BASE + "aisqu/uploadFile", r -> {
            String md5;
            try {
                StringBuilder hex = new StringBuilder();
                for (byte b : java.security.MessageDigest.getInstance("MD5").digest(r.body)) {
                    hex.append(String.format("%02x", b));
                }
                md5 = hex.toString();
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            synchronized (store) {
                List<Object> files = store.records("commonAiFiles");
                long fileId = 9000L + files.size() + 1;
                files.add(Json.obj("fileId", fileId, "fileName", r.param("fileName"), "fileMd5", md5,
                        "size", r.body.length, "userId", r.uid()));
                return Response.json(Json.obj("fileId", fileId, "fileMd5", md5));
            }
        });
    }

    /** The assistants, AI providers, EBI menus and formats become lookups of search/search. */
    private static void offerAiLookups(DataStore store) {
        synchronized (store) {
            Object current = store.setting("searchTables");
            Map<String, Object> tables = current instanceof Map ? (Map<String, Object>) current : new LinkedHashMap<>();
            List<Object> assistants = new ArrayList<>();
            for (Map<String, Object> a : maps(store.records("commonAiAssistants"))) {
                assistants.add(Json.obj("id", a.get("id"), "code", a.get("code"), "desc", a.get("desc"),
                        "iconCode", a.get("iconCode"), "enableChatbot", a.get("enableChatbot")));
            }
            tables.put("assistant", Json.obj("fieldDesc", Json.obj("code", "Code", "desc", "Description"),
                    "extraResultFields", true, "rows", assistants));
            tables.put("aigateway", Json.obj("fieldDesc", Json.obj("code", "Code", "desc", "Description"),
                    "extraResultFields", true, "rows", store.records("commonAiProviders")));
            tables.put("ebiMenu", Json.obj("fieldDesc", Json.obj("code", "Code", "desc", "Description"),
                    "rows", store.records("commonAiEbiMenus")));
            tables.put("ebiFormatWithCreateUser", Json.obj("fieldDesc", Json.obj("code", "Code", "desc", "Description"),
                    "rows", store.records("commonAiEbiFormats")));
            store.setSetting("searchTables", tables);
        }
    }

    private static Map<String, Object> aiAssistant(DataStore store, long id) {
        synchronized (store) {
            for (Map<String, Object> assistant : maps(store.records("commonAiAssistants"))) {
                if (Json.num(assistant, "id", 0L) == id) {
                    return assistant;
                }
            }
        }
        return null;
    }

    /** The user's chat with that id, or a new one titled by its first question. */
    private static Map<String, Object> aiChat(DataStore store, long uid, long chatId, String seqkey, long assistantId, String text) {
        synchronized (store) {
            List<Object> chats = store.records("commonAiChats");
            for (Map<String, Object> chat : maps(chats)) {
                if (Json.num(chat, "id", 0L) == chatId && Json.num(chat, "userId", 0L) == uid) {
                    chat.put("updatedTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                    return chat;
                }
            }
            Map<String, Object> chat = Json.obj("id", 500L + chats.size() + 1, "userId", uid, "seqkey", seqkey,
                    "assistantId", assistantId, "title", text,
                    "updatedTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '),
                    "messages", new ArrayList<>());
            chats.add(chat);
            return chat;
        }
    }

    private static List<Map<String, Object>> maps(List<Object> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list) {
            out.add((Map<String, Object>) o);
        }
        return out;
    }

    private static boolean mentions(String text, List<Object> keywords) {
        String lower = text.toLowerCase();
        for (Object keyword : keywords) {
            if (lower.contains(String.valueOf(keyword).toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /** The given field of the enabled entries of a JSON list sent as text (the app's moduleInfo, ebiInfo). */
    private static String enabledNames(String json, String field) {
        List<String> names = new ArrayList<>();
        Object list = Json.parse(json);
        if (list instanceof List) {
            for (Object o : (List<Object>) list) {
                if (o instanceof Map && Json.bool((Map<String, Object>) o, "enable", true)) {
                    names.add(Json.str((Map<String, Object>) o, field, ""));
                }
            }
        }
        return String.join(", ", names);
    }

    // ---- Doc Radar (docradar/merpPhone, all parameters as headers) and its files (file/download) ----
    // "commonDocRadarSettings": the search fields (AppSettingFooter JSON); "commonDocRadarFiles": {fileId, tranId,
    // moduleName, moduleMess, fileName, fileDate, fileSize, fileUrl, tranCode, content, info [{showLabel, showValue}]}.

    private static final String[] DOC_FIELDS =
            {"fileId", "tranId", "moduleName", "moduleMess", "fileName", "fileDate", "fileSize", "fileUrl", "tranCode"};

    private void registerDocRadar(Router router, DataStore store) {
        router.get(BASE + "docradar/merpPhone/getAppSetting", r -> Response.json(Json.obj("data", store.records("commonDocRadarSettings"))));

        // searchKey (URL-encoded) must be in the file name, keyWord (URL-encoded) in the content; both may be empty.
        router.get(BASE + "docradar/merpPhone/advSearch", r -> {
            String searchKey = Request.decode(r.header("searchKey") == null ? "" : r.header("searchKey")).toLowerCase();
            String keyWord = Request.decode(r.header("keyWord") == null ? "" : r.header("keyWord")).toLowerCase();
            List<Object> found = new ArrayList<>();
            synchronized (store) {
                for (Object o : store.records("commonDocRadarFiles")) {
                    Map<String, Object> f = (Map<String, Object>) o;
                    if (Json.str(f, "fileName", "").toLowerCase().contains(searchKey)
                            && Json.str(f, "content", "").toLowerCase().contains(keyWord)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        for (String field : DOC_FIELDS) {
                            row.put(field, f.get(field));
                        }
                        found.add(row);
                    }
                }
            }
            return Response.json(Json.obj("data", found));
        });

        // The record a file belongs to: its rows to show.
        router.get(BASE + "docradar/merpPhone/tranInfo", r -> {
            Map<String, Object> f = docFile(store, "tranId", Long.parseLong(r.header("tranId")));
            return Response.json(Json.obj("data", Json.list(f, "info")));
        });

        router.get(BASE + "file/download", r -> {
            Map<String, Object> f = docFile(store, "fileId", Long.parseLong(r.param("fileId")));
            return new Response(200, "application/octet-stream", Json.str(f, "content", "").getBytes(java.nio.charset.StandardCharsets.UTF_8))
                    .header("filename", Response.urlEncode(Json.str(f, "fileName", "")));
        });
    }

    private static Map<String, Object> docFile(DataStore store, String key, long value) {
        synchronized (store) {
            for (Object o : store.records("commonDocRadarFiles")) {
                Map<String, Object> f = (Map<String, Object>) o;
                if (Json.num(f, key, -1L) == value) {
                    return f;
                }
            }
        }
        throw ApiError.notFound("No file " + value);
    }

    // ---- document management (DmsApi) ----
    // "commonDmsDocuments" in erp-stub-data-common.json: {id, title, extension, tags, fileSize, createUser, createUid,
    // createDate, lastModifyUser, lastModifyUid, lastModifyDate, needPassword ("true"/"false"), password, content}.

    private static final String[] DMS_FIELDS = {"id", "title", "extension", "tags", "fileSize", "createUser", "createUid",
            "createDate", "lastModifyUser", "lastModifyUid", "lastModifyDate", "needPassword"};

    private void registerDms(Router router, DataStore store) {
        // Keywords match the title or the tags; sortBy is a field (lastModifyDate, title, createDate), order asc/desc;
        // 20 documents from offset.
        router.get(BASE + "dms/search", r -> {
            String keywords = r.param("keywords") == null ? "" : r.param("keywords").toLowerCase();
            String sortBy = r.param("sortBy") == null || r.param("sortBy").isEmpty() ? "lastModifyDate" : r.param("sortBy");
            boolean desc = "desc".equals(r.param("order"));
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (store) {
                for (Object o : store.records("commonDmsDocuments")) {
                    Map<String, Object> d = (Map<String, Object>) o;
                    if (Json.str(d, "title", "").toLowerCase().contains(keywords) || Json.str(d, "tags", "").toLowerCase().contains(keywords)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        for (String field : DMS_FIELDS) {
                            row.put(field, d.get(field));
                        }
                        found.add(row);
                    }
                }
            }
            found.sort((a, b) -> (desc ? -1 : 1) * Json.str(a, sortBy, "").compareTo(Json.str(b, sortBy, "")));
            List<Object> rows = new ArrayList<>(found);
            int offset = intParam(r, "offset", 0);
            return Response.json(Json.obj("result", offset >= rows.size() ? new ArrayList<>() : rows.subList(offset, Math.min(rows.size(), offset + 20))));
        });

        // The document's content; one with a password needs it (403 otherwise).
        router.get(BASE + "dms/download", r -> {
            synchronized (store) {
                for (Object o : store.records("commonDmsDocuments")) {
                    Map<String, Object> d = (Map<String, Object>) o;
                    if (Json.str(d, "id", "").equals(r.param("id"))) {
                        if ("true".equalsIgnoreCase(Json.str(d, "needPassword", "false"))
                                && !Json.str(d, "password", "").equals(r.param("password"))) {
                            throw new ApiError(403, ApiError.ID_BAD_REQUEST, "dms_wrong_password", "Wrong password");
                        }
                        return new Response(200, "application/octet-stream",
                                Json.str(d, "content", "").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    }
                }
            }
            throw ApiError.notFound("No document " + r.param("id"));
        });
    }

    // ---- dashboards (ChartApi) ----
    // "commonDashboards" in erp-stub-data-common.json: {id, code, desc, menuName, menuCode, creatorName, creatorCode,
    // formatType, formatId, description, rights {downloadExcel, downloadPdf}, table {columns, dataSize, group},
    // widgets [{key, title, chartType, type, rightFull, option}], rows [...]}.
    // Opening a dashboard starts a context ("commonDashboardContexts": {contextId, formatId, uid}); widget and table
    // data are read through a live context of the same format.

    private static final String[] DASHBOARD_LIST_FIELDS =
            {"id", "code", "desc", "menuName", "menuCode", "creatorName", "creatorCode", "formatType"};

    private void registerDashboards(Router router, DataStore store) {
        router.get(BASE + "dashboard/list", r -> {
            String keyword = r.param("keyword") == null ? "" : r.param("keyword").toLowerCase();
            String formatType = r.param("formatType") == null ? "" : r.param("formatType");
            List<Object> found = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> d : dashboards(store)) {
                    boolean keywordMatches = Json.str(d, "code", "").toLowerCase().contains(keyword)
                            || Json.str(d, "desc", "").toLowerCase().contains(keyword);
                    if (keywordMatches && (formatType.isEmpty() || formatType.equals(Json.str(d, "formatType", "")))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        for (String field : DASHBOARD_LIST_FIELDS) {
                            row.put(field, d.get(field));
                        }
                        found.add(row);
                    }
                }
            }
            return Response.json(Json.obj("rows", page(found, intParam(r, "page", 1), intParam(r, "pageSize", 20)),
                    "total", found.size()));
        });

        router.get(BASE + "dashboard/getDashboard", r -> openDashboard(store, r));
        router.get(BASE + "dashboard/getDashboardConfig", r -> openDashboard(store, r));

        router.get(BASE + "dashboard/getContext", r ->
                Response.json(Json.obj("alive", context(store, r.uid(), Long.parseLong(r.param("contextId"))) != null)));

        router.get(BASE + "dashboard/getWidgetData", r -> {
            Map<String, Object> d = liveDashboard(store, r);
            for (Object o : Json.list(d, "widgets")) {
                Map<String, Object> w = (Map<String, Object>) o;
                if (Json.str(w, "key", "").equals(r.param("key"))) {
                    return Response.json(Json.obj("option", Json.write(w.get("option"))));
                }
            }
            throw ApiError.notFound("No widget " + r.param("key"));
        });

        router.get(BASE + "dashboard/getTableData", r ->
                Response.json(page(Json.list(liveDashboard(store, r), "rows"), intParam(r, "page", 1), intParam(r, "pageSize", 20))));

        router.get(BASE + "dashboard/getMenuActions", r -> {
            synchronized (store) {
                for (Map<String, Object> d : dashboards(store)) {
                    if (Json.str(d, "menuCode", "").equals(r.param("menuCode"))) {
                        return Response.json(Json.map(d, "rights"));
                    }
                }
            }
            return Response.json(Json.obj("downloadExcel", false, "downloadPdf", false));
        });

        // The export is the table's rows as text (one line a row), named after the format; a PDF is a one-page
        // document named after it. Refused where the menu's right ("downloadPdf" / "downloadExcel") is off.
        router.get(BASE + "dashboard/exportFormat", r -> {
            Map<String, Object> d = dashboardBy(store, "formatId", Long.parseLong(r.param("formatId")));
            boolean pdf = "pdf".equals(r.param("type"));
            if (!Json.bool(Json.map(d, "rights"), pdf ? "downloadPdf" : "downloadExcel", false)) {
                throw new ApiError(403, 0L, "core_no_right", "No right to download " + (pdf ? "PDF" : "Excel"));
            }
            if (pdf) {
                return EsspModulesRoutes.pdf(Json.str(d, "code", "export") + ".pdf");
            }
            StringBuilder text = new StringBuilder(Json.str(d, "desc", "")).append('\n');
            for (Object row : Json.list(d, "rows")) {
                text.append(Json.write(row)).append('\n');
            }
            return new Response(200, "application/octet-stream", text.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8))
                    .header("Content-Disposition", "attachment; filename=\"" + Json.str(d, "code", "export") + "." + r.param("type") + "\"");
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> dashboards(DataStore store) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : store.records("commonDashboards")) {
            list.add((Map<String, Object>) o);
        }
        return list;
    }

    private static Map<String, Object> dashboardBy(DataStore store, String key, long value) {
        synchronized (store) {
            for (Map<String, Object> d : dashboards(store)) {
                if (Json.num(d, key, -1L) == value) {
                    return d;
                }
            }
        }
        throw ApiError.notFound("No dashboard " + value);
    }

    /** The dashboard (without its rows) with a new context for the user. */
    private static Response openDashboard(DataStore store, Request r) {
        Map<String, Object> d = dashboardBy(store, "id", Long.parseLong(r.param("id")));
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String field : new String[]{"formatId", "formatType", "description", "table", "widgets"}) {
            answer.put(field, Json.copy(d.get(field)));
        }
        synchronized (store) {
            long contextId = store.records("commonDashboardContexts").size() + 1;
            store.records("commonDashboardContexts").add(Json.obj("contextId", contextId, "formatId", d.get("formatId"), "uid", r.uid()));
            answer.put("contextId", contextId);
        }
        return Response.json(answer);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> context(DataStore store, long uid, long contextId) {
        synchronized (store) {
            for (Object o : store.records("commonDashboardContexts")) {
                Map<String, Object> c = (Map<String, Object>) o;
                if (Json.num(c, "contextId", -1L) == contextId && Json.num(c, "uid", -1L) == uid) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The dashboard of formatId, when contextId is a live context of the user for that format. */
    private static Map<String, Object> liveDashboard(DataStore store, Request r) {
        long formatId = Long.parseLong(r.param("formatId"));
        Map<String, Object> c = context(store, r.uid(), Long.parseLong(r.param("contextId")));
        if (c == null || Json.num(c, "formatId", -1L) != formatId) {
            throw ApiError.badRequest("core_context_expired", "The dashboard context has expired");
        }
        return dashboardBy(store, "formatId", formatId);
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
