/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Paths of m18erptrdg (trading documents, WMS, picking, POS, TMS).
 * Trading documents (sales quotation "oldqu", sales order "oldso", purchase order "po", stock take "stlot"):
 * erp/tran/save stores a document (its JSON parts AES-encrypted as CryptoUtils does, as multipart parts or query
 * values) under "trdgDocuments" and lists it in search/search?stSearch=<tranType>; erp/entity/load reads one back
 * (encrypted answer); erp/entity/message deletes one. Their settings: erp/moduleSetting (joined, per business entity)
 * and erp/menu (the app setup: header and field settings). Lines: the lookups "pro", "cus" and "ven" (search/search),
 * erp/tran/rateLookup (products with unit and list price, "trdgPrices"), erp/tran/buildLine (a priced line),
 * erp/tran/fieldLookup (the header values a picked customer brings). A sales order loads a quotation (lookup "multiqu",
 * erp/tran/recordJson/{id}); templates (lookup "template", erp/tran/templateDetail, data "trdgTemplates"; the lookup
 * also lists the schedule's "scheduleTemplates"); contact persons (lookups "cusMan"/"venMan", POST
 * erp/cus/contact/{id}, data "trdgContacts"); a file field's file (erp/doc/download/{id}, erp/doc/downloadNamed/{id}:
 * an upload of file/uploadFile).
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

        // BarCodeService.downloadDocument: a file field's file (an upload of file/uploadFile) by its id, named in the
        // "filename" header. downloadNamed carries the file token (AppUtils.buildFileToken: MD5 of "FILE:id,uid,minute")
        // as name: a token of another file, user or an older minute is refused.
        router.get(BASE + "erp/doc/download/{id}", r -> document(r.pathParam("id")));
        router.get(BASE + "erp/doc/downloadNamed/{id}", r -> {
            String id = r.pathParam("id");
            long minute = System.currentTimeMillis() / 1000 / 60;
            String name = String.valueOf(r.query("name"));
            if (!name.equalsIgnoreCase(md5("FILE:" + id + "," + r.uid() + "," + minute))
                    && !name.equalsIgnoreCase(md5("FILE:" + id + "," + r.uid() + "," + (minute - 1)))) {
                throw ApiError.badRequest("doc_bad_token", "The file link is not valid");
            }
            return document(id);
        });

        // The trading modules' settings per business entity join erp/moduleSetting (tranType oldqu, ...).
        synchronized (store) {
            store.records("erpcoreModuleSettings").addAll(store.records("trdgModuleSettings"));
        }
        // The purchase order reads its settings from erp/po/moduleSetting: the same records, per business entity.
        router.get(BASE + "erp/po/moduleSetting", r -> {
            List<Long> beList = ErpCoreRoutes.idList(r.query("beList"));
            List<Object> out = new ArrayList<>();
            synchronized (store) {
                for (Object o : store.records("trdgModuleSettings")) {
                    Map<String, Object> setting = cast(o);
                    if (String.valueOf(setting.get("tranType")).equals(r.query("tranType"))
                            && (beList.isEmpty() || beList.contains(Json.num(setting, "beId", 0L)))) {
                        out.add(Json.copy(setting));
                    }
                }
            }
            return Response.data(out);
        });
        // BarCodeService.queryMenu: the module's app setup (menuCode): the header (template, what the screen shows)
        // and the field settings; code 1 when the module has none.
        router.get(BASE + "erp/menu", r -> appSetup(store, "trdgAppSettings", "menuCode", r.query("menuCode")));

        // The products, customers and vendors (erp-stub-data-erpcore.json) are the documents' lookups "pro", "cus", "ven"
        // (search/search, rows carrying st_id/st_code/st_desc as lookup fields do).
        offerLookups(store);
        // BarCodeService.queryRateLookup: the products of idList ("101,102") with their sale unit and list price.
        router.get(BASE + "erp/tran/rateLookup", r -> {
            List<Object> out = new ArrayList<>();
            synchronized (store) {
                for (String id : String.valueOf(r.query("idList")).split(",")) {
                    Map<String, Object> pro = product(store, Long.parseLong(id.trim()));
                    Map<String, Object> price = price(store, Json.num(pro, "id", 0L));
                    Map<String, Object> unit = Json.obj("unitId", pro.get("unitId"), "unitCode", pro.get("unitCode"), "ratioN", 1, "ratioD", 1);
                    out.add(Json.obj("id", pro.get("id"), "code", pro.get("code"), "desc", pro.get("desc"),
                            "unitId", pro.get("unitId"), "saleUnitId", pro.get("unitId"), "saleUnitCode", pro.get("unitCode"),
                            "purUnitId", pro.get("unitId"), "purUnitCode", pro.get("unitCode"), "proUnit", new ArrayList<>(List.of(unit)),
                            "proPhoto", Json.copy(pro.get("proPhoto")), "up", price.get("up"), "disc", price.get("disc")));
                }
            }
            return Response.json(Json.obj("data", out));
        });
        // BarCodeService.buildTransactionLine: one line of product proId: qty (1 when 0) at the list price (tax
        // included), the discount (disc %, else the list discount) and the tax (vatPer %) in it worked out; 2 decimals.
        router.get(BASE + "erp/tran/buildLine", r -> {
            synchronized (store) {
                Map<String, Object> pro = product(store, Long.parseLong(r.query("proId")));
                Map<String, Object> price = price(store, Json.num(pro, "id", 0L));
                double qty = number(r.query("qty"), 0);
                if (qty == 0) {
                    qty = 1;
                }
                double up = decimal(price, "up");
                double disc = number(r.query("disc"), 0) > 0 ? number(r.query("disc"), 0) : decimal(price, "disc");
                double vatPer = number(r.query("vatPer"), 0);
                // The list price includes the tax: the pre-tax price is taken back out of it.
                double preTaxUp = round(up / (1 + vatPer / 100));
                double amt = round(qty * up * (100 - disc) / 100);
                double preTaxAmt = round(qty * preTaxUp * (100 - disc) / 100);
                long unitId = Json.num(pro, "unitId", 0L);
                Map<String, Object> line = Json.obj("proId", pro.get("id"), "bDesc", pro.get("desc"), "dDesc", pro.get("desc"),
                        "qty", qty, "unitId", unitId, "qty1", qty, "unit1Id", unitId, "qty2", qty, "unit2Id", unitId,
                        "up", up, "preTaxUp", preTaxUp, "disc", disc, "vatPer", vatPer, "preTaxAmt", preTaxAmt,
                        "taxAmt", round(amt - preTaxAmt), "amt", amt);
                return Response.json(Json.obj("data", new ArrayList<>(List.of(line))));
            }
        });

        // BarCodeService.queryFieldLookup: the header values a picked field brings (param = the form's values as
        // JSON, with the picked id under fieldName). A customer (mainqu.cusId) brings its code, name and currency;
        // any other field is answered with its own value.
        router.get(BASE + "erp/tran/fieldLookup", r -> {
            String fieldName = r.query("fieldName");
            Map<String, Object> param = Json.parseObject(r.query("param"));
            long id = Json.num(param, fieldName, 0L);
            Map<String, Object> data = Json.obj(fieldName, id);
            // A vendor (mainpo.venId) brings the same from the vendors.
            String clientType = fieldName.endsWith(".cusId") ? "cus" : fieldName.endsWith(".venId") ? "ven" : null;
            if (clientType != null) {
                synchronized (store) {
                    for (Object o : store.records("erpcoreClients")) {
                        Map<String, Object> client = cast(o);
                        if (Json.num(client, "id", 0L) == id && clientType.equals(client.get("clientType"))) {
                            data.put(fieldName + ".code", client.get("code"));
                            data.put(fieldName + ".desc", client.get("desc"));
                            data.put(fieldName.replace("." + clientType + "Id", ".curId"), client.get("curId"));
                        }
                    }
                }
            }
            return Response.json(Json.obj("data", data));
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
                return loaded(store, r, document(store, r.query("moduleName"), Long.parseLong(r.query("entityId"))));
            }
        });
        // BarCodeService.queryRecordWithJson: a sales order loaded from a quotation (picked in the "multiqu" lookup)
        // reads the quotation by its id.
        router.get(BASE + "erp/tran/recordJson/{id}", r -> {
            synchronized (store) {
                return loaded(store, r, document(store, "oldqu", Long.parseLong(r.pathParam("id"))));
            }
        });
        // BarCodeService.queryTemplateDetail: the values of a template (lookup "template", "trdgTemplates"),
        // as a document is read back.
        router.get(BASE + "erp/tran/templateDetail", r -> {
            long id = Long.parseLong(r.query("templateId") == null ? "0" : r.query("templateId"));
            synchronized (store) {
                for (Object o : store.records("trdgTemplates")) {
                    if (Json.num(cast(o), "id", 0L) == id) {
                        return loaded(store, r, cast(o));
                    }
                }
            }
            throw ApiError.notFound("No template " + id);
        });
        // BarCodeService.createCustomerContacts: a new contact person (jsonContact = [{code, man, position, tel, fax,
        // email}]) of the customer or vendor {id}; the client's contact lookup ("cusMan"/"venMan") lists it. A code
        // is required and is unique for the client.
        router.post(BASE + "erp/cus/contact/{id}", r -> {
            long clientId = Long.parseLong(r.pathParam("id"));
            Object parsed = Json.parse(r.query("jsonContact"));
            Map<String, Object> contact = parsed instanceof List && !((List<?>) parsed).isEmpty() ? cast(((List<?>) parsed).get(0)) : Json.obj();
            String code = Json.str(contact, "code", "").trim();
            if (code.isEmpty()) {
                throw ApiError.badRequest("trdg_contact_code", "The contact person needs a code");
            }
            synchronized (store) {
                client(store, clientId);
                List<Object> contacts = store.records("trdgContacts");
                for (Object o : contacts) {
                    if (Json.num(cast(o), "refId", 0L) == clientId && code.equalsIgnoreCase(Json.str(cast(o), "code", ""))) {
                        throw ApiError.badRequest("trdg_contact_code", "The code " + code + " is already used");
                    }
                }
                long id = 1;
                for (Object o : contacts) {
                    id = Math.max(id, Json.num(cast(o), "id", 0L) + 1);
                }
                contacts.add(Json.obj("id", id, "refId", clientId, "code", code, "desc", Json.str(contact, "man", ""),
                        "position", Json.str(contact, "position", ""), "tel", Json.str(contact, "tel", ""),
                        "fax", Json.str(contact, "fax", ""), "email", Json.str(contact, "email", "")));
                offerContacts(store);
                return Response.json(Json.obj("code", "0", "data", Json.obj("id", id)));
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

    private static Response document(String id) {
        for (MediaRoutes.Upload upload : MediaRoutes.uploads()) {
            if (upload.code.equals(id)) {
                return new Response(200, "application/octet-stream", upload.bytes).header("filename", Response.urlEncode(upload.name));
            }
        }
        throw ApiError.notFound("No file " + id);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void offerLookups(DataStore store) {
        synchronized (store) {
            Object current = store.setting("searchTables");
            Map<String, Object> tables = current instanceof Map ? (Map<String, Object>) current : new LinkedHashMap<>();
            List<Object> products = new ArrayList<>();
            for (Object o : store.records("erpcoreProducts")) {
                Map<String, Object> pro = cast(o);
                products.add(lookupRow(pro, Json.obj("barCode", pro.get("barCode"))));
            }
            tables.putIfAbsent("pro", Json.obj("fieldDesc", Json.obj("code", "Code", "desc", "Description"), "rows", products));
            List<Object> customers = new ArrayList<>();
            List<Object> vendors = new ArrayList<>();
            for (Object o : store.records("erpcoreClients")) {
                Map<String, Object> client = cast(o);
                if ("cus".equals(client.get("clientType"))) {
                    customers.add(lookupRow(client, Json.obj()));
                } else if ("ven".equals(client.get("clientType"))) {
                    vendors.add(lookupRow(client, Json.obj()));
                }
            }
            tables.putIfAbsent("cus", Json.obj("fieldDesc", Json.obj("code", "Code", "desc", "Name"), "rows", customers));
            tables.putIfAbsent("ven", Json.obj("fieldDesc", Json.obj("code", "Code", "desc", "Name"), "rows", vendors));
            // The templates of each document type and the schedule's event templates (rows carry tranType: the lookup
            // lists those of the asked type).
            List<Object> templates = new ArrayList<>();
            List<Object> all = new ArrayList<>(store.records("trdgTemplates"));
            all.addAll(store.records("scheduleTemplates"));
            for (Object o : all) {
                Map<String, Object> template = cast(o);
                templates.add(Json.obj("id", template.get("id"), "tpCode", template.get("code"), "tpCesc", template.get("desc"),
                        "tranType", template.get("tranType")));
            }
            tables.putIfAbsent("template", Json.obj("fieldDesc", Json.obj("tpCode", "Code", "tpCesc", "Description"), "rows", templates));
            store.setSetting("searchTables", tables);
            offerContacts(store);
        }
    }

    /** The contact persons ("trdgContacts") as the lookups "cusMan" and "venMan"; rows carry refId, their client. */
    private static void offerContacts(DataStore store) {
        Map<String, Object> tables = searchTables(store);
        List<Object> customerContacts = new ArrayList<>();
        List<Object> vendorContacts = new ArrayList<>();
        for (Object o : store.records("trdgContacts")) {
            Map<String, Object> contact = cast(o);
            Map<String, Object> row = lookupRow(contact, Json.obj("refId", contact.get("refId"), "tel", contact.get("tel")));
            ("ven".equals(client(store, Json.num(contact, "refId", 0L)).get("clientType")) ? vendorContacts : customerContacts).add(row);
        }
        tables.put("cusMan", Json.obj("fieldDesc", Json.obj("code", "Code", "desc", "Contact Person"), "rows", customerContacts));
        tables.put("venMan", Json.obj("fieldDesc", Json.obj("code", "Code", "desc", "Contact Person"), "rows", vendorContacts));
        store.setSetting("searchTables", tables);
    }

    private static Map<String, Object> client(DataStore store, long id) {
        for (Object o : store.records("erpcoreClients")) {
            if (Json.num(cast(o), "id", 0L) == id) {
                return cast(o);
            }
        }
        throw ApiError.notFound("No customer or vendor " + id);
    }

    /** A document or template read back (encrypted answer); the customer comes with its code and name, as the form shows it. */
    private static Response loaded(DataStore store, Request r, Map<String, Object> doc) {
        Map<String, Object> main = new LinkedHashMap<>(cast(doc.get("jsonMain")));
        Map<String, Object> customer = customer(store, Json.num(main, "cusId", 0L));
        main.put("cliCode", customer.get("code"));
        main.put("cliDesc", customer.get("desc"));
        Map<String, Object> data = Json.obj("jsonMain", main, "jsonFooter", doc.get("jsonFooter"),
                "jsonCharge", doc.get("jsonCharge"), "jsonRemark", doc.get("jsonRemark"));
        return Response.text(encrypt(r, Json.write(Json.obj("data", data))));
    }

    private static Map<String, Object> lookupRow(Map<String, Object> record, Map<String, Object> row) {
        row.put("id", record.get("id"));
        row.put("code", record.get("code"));
        row.put("desc", record.get("desc"));
        row.put("st_id", record.get("id"));
        row.put("st_code", record.get("code"));
        row.put("st_desc", record.get("desc"));
        return row;
    }

    private static Map<String, Object> product(DataStore store, long id) {
        for (Object o : store.records("erpcoreProducts")) {
            if (Json.num(cast(o), "id", 0L) == id) {
                return cast(o);
            }
        }
        throw ApiError.notFound("No product " + id);
    }

    /** The customer (erp-stub-data-erpcore.json) with this id; none gives empty code and name. */
    private static Map<String, Object> customer(DataStore store, long id) {
        for (Object o : store.records("erpcoreClients")) {
            Map<String, Object> client = cast(o);
            if (Json.num(client, "id", 0L) == id && "cus".equals(client.get("clientType"))) {
                return client;
            }
        }
        return Json.obj("code", "", "desc", "");
    }

    private static Map<String, Object> price(DataStore store, long proId) {
        for (Object o : store.records("trdgPrices")) {
            if (Json.num(cast(o), "proId", 0L) == proId) {
                return cast(o);
            }
        }
        return Json.obj("proId", proId, "up", 0.0, "disc", 0.0);
    }

    private static double number(String text, double fallback) {
        return text == null || text.isEmpty() ? fallback : Double.parseDouble(text);
    }

    private static double decimal(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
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
        rows.add(lookupRow(Json.obj("id", doc.get("id"), "code", doc.get("code"), "desc", customer(store, Json.num(main, "cusId", 0L)).get("desc")),
                Json.obj("beId", doc.get("beId"))));
        // A quotation is also a sales order's source (SalesOrderPresenter.showQuotationLookup: "multiqu").
        if ("oldqu".equals(doc.get("tranType"))) {
            Map<String, Object> sources = cast(tables.computeIfAbsent("multiqu", k -> Json.obj("fieldDesc", Json.obj("code", "Code", "desc", "Customer"), "rows", new ArrayList<>())));
            Json.list(sources, "rows").removeIf(o -> Json.num(cast(o), "id", 0L) == Json.num(doc, "id", 0L));
            Json.list(sources, "rows").add(Json.copy(rows.get(rows.size() - 1)));
        }
        store.setSetting("searchTables", tables);
    }

    private static void unlistDocument(DataStore store, Map<String, Object> doc) {
        Map<String, Object> tables = searchTables(store);
        for (String name : new String[] {String.valueOf(doc.get("tranType")), "oldqu".equals(doc.get("tranType")) ? "multiqu" : ""}) {
            Map<String, Object> table = Json.map(tables, name);
            if (table != null) {
                Json.list(table, "rows").removeIf(o -> Json.num(cast(o), "id", 0L) == Json.num(doc, "id", 0L));
                store.setSetting("searchTables", tables);
            }
        }
    }

    private static Map<String, Object> searchTables(DataStore store) {
        Object tables = store.setting("searchTables");
        return tables == null ? new LinkedHashMap<>() : cast(tables);
    }

    /** The JSON parts: multipart form parts (plain or JSON strings), else query values. */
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
                value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
                // The app's converter sends a text part as a JSON string ("...").
                parts.put(key, value.startsWith("\"") ? String.valueOf(Json.parse(value)) : value);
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

    /** The app setup (header and field settings) of the record under key whose field is value; code 1 when none. */
    static Response appSetup(DataStore store, String key, String field, String value) {
        synchronized (store) {
            for (Object o : store.records(key)) {
                Map<String, Object> setting = cast(o);
                if (String.valueOf(setting.get(field)).equals(value)) {
                    return Response.json(Json.obj("code", "0", "data",
                            Json.obj("header", Json.copy(setting.get("header")), "footer", Json.copy(setting.get("footer")))));
                }
            }
        }
        return Response.json(Json.obj("code", "1", "data", Json.obj("header", Json.obj(), "footer", new ArrayList<>())));
    }
}
