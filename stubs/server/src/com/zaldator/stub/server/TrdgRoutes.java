/*
 * Stand-in for the ERP server the app talks to (the M18 "jsf/rfws" web services): test/dev use only.
 * Paths of m18erptrdg (trading documents, WMS, picking, POS, TMS).
 * Trading documents (sales quotation "oldqu", sales order "oldso", purchase order "po", stock take "stlot"):
 * erp/tran/save stores a document (its JSON parts AES-encrypted as CryptoUtils does, as multipart parts or query
 * values) under "trdgDocuments" and lists it in search/search?stSearch=<tranType>; erp/entity/load reads one back
 * (encrypted answer); erp/entity/message deletes one.
 */
package com.zaldator.stub.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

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
        // The till's session token is the link's own credential: logout sends this while it clears the user's
        // token, so the path does not ask for the user token.
        router.publicGet(BASE + "posScanner/disconnect", r -> {
            synchronized (store) {
                Map<String, Object> till = till(store, r.header("sessionToken"));
                till.put("linked", false);
                return Response.json(Json.obj("code", till.get("code")));
            }
        });

        // A document: jsonMain (its "id" > 0 saves over that document), jsonFooter, jsonCharge, jsonRemark.
        router.post(BASE + "erp/tran/save", r -> {
            String tranType = r.query("tranType");
            long beId = Long.parseLong(r.query("beId") == null ? "0" : r.query("beId"));
            Map<String, String> parts = parts(r);
            Map<String, Object> main = Json.parseObject(decrypt(r, parts.get("jsonMain")));
            Object footer = Json.parse(decrypt(r, parts.get("jsonFooter")));
            String chargeText = decrypt(r, parts.get("jsonCharge"));
            String remarkText = decrypt(r, parts.get("jsonRemark"));
            if (!(footer instanceof List) || ((List<?>) footer).isEmpty()) {
                return Response.json(Json.obj("code", "2", "message", Json.obj("errorDesc", "A document needs at least one line")));
            }
            synchronized (store) {
                Map<String, Object> doc = null;
                long id = Json.num(main, "id", 0L);
                for (Object o : store.records("trdgDocuments")) {
                    Map<String, Object> d = cast(o);
                    if (id > 0 && Json.num(d, "id", 0L) == id && tranType.equals(d.get("tranType"))) {
                        doc = d;
                    }
                }
                if (doc == null) {
                    id = store.records("trdgDocuments").size() + 1;
                    doc = new LinkedHashMap<>();
                    doc.put("id", id);
                    doc.put("tranType", tranType);
                    doc.put("code", prefix(tranType) + String.format(Locale.ROOT, "%05d", id));
                    store.records("trdgDocuments").add(doc);
                }
                main.put("id", id);
                main.put("code", doc.get("code"));
                doc.put("beId", beId);
                doc.put("jsonMain", main);
                doc.put("jsonFooter", footer);
                doc.put("jsonCharge", chargeText.isEmpty() ? new ArrayList<>() : Json.parse(chargeText));
                doc.put("jsonRemark", remarkText.isEmpty() ? new LinkedHashMap<>() : Json.parse(remarkText));
                listDocument(store, doc);
                return Response.json(Json.obj("code", "0", "data",
                        Json.obj("tranType", tranType, "orderId", id, "orderCode", doc.get("code"))));
            }
        });
        router.get(BASE + "erp/entity/load", r -> {
            synchronized (store) {
                Map<String, Object> doc = document(store, r.query("moduleName"), Long.parseLong(r.query("entityId")));
                Map<String, Object> data = Json.obj("jsonMain", doc.get("jsonMain"), "jsonFooter", doc.get("jsonFooter"),
                        "jsonCharge", doc.get("jsonCharge"), "jsonRemark", doc.get("jsonRemark"));
                return Response.text(encrypt(r, Json.write(Json.obj("data", data))));
            }
        });
        router.get(BASE + "erp/entity/message", r -> {
            synchronized (store) {
                Map<String, Object> doc = document(store, r.query("moduleName"), Long.parseLong(r.query("entityId")));
                store.records("trdgDocuments").remove(doc);
                unlistDocument(store, doc);
                return Response.json(Json.obj("code", "0", "data", Json.obj("message", "")));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private static String prefix(String tranType) {
        switch (String.valueOf(tranType)) {
            case "oldqu": return "QU";
            case "oldso": return "SO";
            case "po": return "PO";
            default: return "ST";
        }
    }

    private static Map<String, Object> document(DataStore store, String tranType, long id) {
        for (Object o : store.records("trdgDocuments")) {
            Map<String, Object> d = cast(o);
            if (Json.num(d, "id", 0L) == id && String.valueOf(tranType).equals(d.get("tranType"))) {
                return d;
            }
        }
        throw ApiError.notFound("No document " + id);
    }

    /** The document's row in the lookup table named by its tranType (search/search?stSearch=tranType). */
    private static void listDocument(DataStore store, Map<String, Object> doc) {
        Map<String, Object> tables = searchTables(store);
        Map<String, Object> table = cast(tables.computeIfAbsent(String.valueOf(doc.get("tranType")),
                k -> Json.obj("fieldDesc", Json.obj("code", "Code", "desc", "Customer"), "rows", new ArrayList<>())));
        List<Object> rows = Json.list(table, "rows");
        rows.removeIf(o -> Json.num(cast(o), "id", 0L) == Json.num(doc, "id", 0L));
        Map<String, Object> main = cast(doc.get("jsonMain"));
        rows.add(Json.obj("id", doc.get("id"), "code", doc.get("code"), "desc", Json.str(main, "cliDesc", ""),
                "beId", doc.get("beId")));
        store.setSetting("searchTables", tables);
    }

    private static void unlistDocument(DataStore store, Map<String, Object> doc) {
        Map<String, Object> tables = searchTables(store);
        Map<String, Object> table = Json.map(tables, String.valueOf(doc.get("tranType")));
        if (table != null) {
            Json.list(table, "rows").removeIf(o -> Json.num(cast(o), "id", 0L) == Json.num(doc, "id", 0L));
            store.setSetting("searchTables", tables);
        }
    }

    private static Map<String, Object> searchTables(DataStore store) {
        Object tables = store.setting("searchTables");
        return tables == null ? new LinkedHashMap<>() : cast(tables);
    }

    /** The JSON parts: multipart form parts, else query values. */
    private static Map<String, String> parts(Request r) {
        Map<String, String> parts = new LinkedHashMap<>();
        String type = r.header("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : r.bodyText().split(boundary)) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) {
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(head + 4);
                parts.put(key, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        } else {
            for (String key : new String[] {"jsonMain", "jsonFooter", "jsonCharge", "jsonRemark"}) {
                parts.put(key, r.query(key));
            }
        }
        return parts;
    }

    /** The app's key: MD5 of the server address it uses (http://host/), as CryptoUtils. */
    private static SecretKeySpec key(Request r) throws Exception {
        String server = "http://" + r.header("Host") + "/";
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(server.getBytes(StandardCharsets.UTF_8)), "AES");
    }

    private static String decrypt(Request r, String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(r));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw ApiError.badRequest("trdg_bad_data", "The document could not be read");
        }
    }

    private static String encrypt(Request r, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(r));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
