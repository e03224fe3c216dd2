/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Paths of m18erpcore (customer, vendor and product enquiry), from erp-stub-data-erpcore.json:
 * erp/moduleSetting (a module's settings per business entity), erp/pro/search (products, paged and
 * sorted, with stock as at a date), erp/pro/stock/{id} (one product with its stock by location);
 * customers and vendors: erp/{cus|ven}/search, erp/{cus|ven}/summary/{id} (figures from the client's
 * invoices), erp/{cus|ven}/invoices, erp/{cus|ven}/transactions (order lines), erp/cus/planned and
 * erp/ven/planned (order lines still to deliver or receive). Invoice and order dates are kept in the data
 * file as days before today (order ETD/ETA as days from today), so the default last-year window holds them.
 */
package com.zaldator.stub.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ErpCoreRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";
    private static final int DEFAULT_PAGE_SIZE = 20;

    @Override
    public void register(Router router, DataStore store) {
        // BarCodeService.queryTransactionsByType: the settings of module tranType (cus, ven, pro), one per
        // business entity in beList (all when absent). A user named in a setting's "deniedUsers" gets it
        // with an access message, which the app treats as no right.
        router.get(BASE + "erp/moduleSetting", r -> {
            String tranType = r.query("tranType");
            List<Long> beList = idList(r.query("beList"));
            DataStore.User user = store.userById(r.uid());
            List<Object> out = new ArrayList<>();
            synchronized (store) {
                for (Object o : store.records("erpcoreModuleSettings")) {
                    Map<String, Object> s = cast(o);
                    if (!String.valueOf(s.get("tranType")).equals(tranType)) {
                        continue;
                    }
                    if (!beList.isEmpty() && !beList.contains(Json.num(s, "beId", 0L))) {
                        continue;
                    }
                    Map<String, Object> setting = new LinkedHashMap<>(s);
                    setting.remove("deniedUsers");
                    List<Object> denied = Json.list(s, "deniedUsers");
                    if (user != null && denied != null && denied.contains(user.code)) {
                        setting.put("accessMessage", "No access right to " + Json.str(s, "beDesc", "this business entity"));
                    }
                    out.add(setting);
                }
            }
            return Response.data(out);
        });

        // BarCodeService.queryPaginatedList: products whose code, description or bar code holds the
        // keyword, in the business entities of beList, sorted ("sortby=<field>&order=asc|desc") and paged
        // ("page_num=N&per_page=M"), each with its stock as at asAt.
        router.get(BASE + "erp/pro/search", r -> {
            String keyword = r.query("keyword") == null ? "" : r.query("keyword").trim().toLowerCase(Locale.ROOT);
            List<Long> beList = idList(r.query("beList"));
            String asAt = r.query("asAt") == null ? "9999-12-31" : r.query("asAt");
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (store) {
                for (Object o : store.records("erpcoreProducts")) {
                    Map<String, Object> p = cast(o);
                    if (!beList.isEmpty() && !beList.contains(Json.num(p, "beId", 0L))) {
                        continue;
                    }
                    if (!keyword.isEmpty() && !contains(p, "code", keyword) && !contains(p, "desc", keyword)
                            && !contains(p, "barCode", keyword)) {
                        continue;
                    }
                    found.add(withStock(p, asAt, beList));
                }
            }
            Map<String, String> sorting = Request.parseQuery(r.query("sorting")).isEmpty() ? new LinkedHashMap<>()
                    : first(Request.parseQuery(r.query("sorting")));
            String sortBy = sorting.getOrDefault("sortby", "code");
            Comparator<Map<String, Object>> order = Comparator.comparing(p -> Json.str(p, sortBy, ""));
            if ("desc".equals(sorting.get("order"))) {
                order = order.reversed();
            }
            found.sort(order);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("data", page(found, r.query("paging")));
            result.put("total", found.size());
            return Response.json(result);
        });

        // BarCodeService.queryStockAsAt: one product with its stock as at asAt, limited to beList.
        router.get(BASE + "erp/pro/stock/{id}", r -> {
            long id = Long.parseLong(r.pathParam("id"));
            String asAt = r.query("asAt") == null ? "9999-12-31" : r.query("asAt");
            synchronized (store) {
                for (Object o : store.records("erpcoreProducts")) {
                    Map<String, Object> p = cast(o);
                    if (Json.num(p, "id", 0L) == id) {
                        return Response.data(withStock(p, asAt, idList(r.query("beList"))));
                    }
                }
            }
            throw ApiError.notFound("Product not found: " + id);
        });

        for (String type : new String[]{"cus", "ven"}) {
            // BarCodeService.searchCustomers / searchVendors: clients whose code or name holds the keyword.
            router.get(BASE + "erp/" + type + "/search", r -> {
                String keyword = lower(r.query("keyword"));
                List<Long> beList = idList(r.query("beList"));
                List<Map<String, Object>> found = new ArrayList<>();
                synchronized (store) {
                    for (Object o : store.records("erpcoreClients")) {
                        Map<String, Object> c = cast(o);
                        if (!type.equals(c.get("clientType")) || (!beList.isEmpty() && !beList.contains(Json.num(c, "beId", 0L)))) {
                            continue;
                        }
                        if (keyword.isEmpty() || contains(c, "code", keyword) || contains(c, "desc", keyword)) {
                            found.add(new LinkedHashMap<>(c));
                        }
                    }
                }
                sort(found, r.query("sorting"), "code");
                return Response.data(page(found, r.query("paging")));
            });

            // BarCodeService.queryBeSummary / queryBeDetails: the client with its figures: this month's and
            // this year's invoiced amounts, the part of them settled, and the open balance.
            router.get(BASE + "erp/" + type + "/summary/{id}", r -> {
                long id = Long.parseLong(r.pathParam("id"));
                LocalDate today = LocalDate.now();
                synchronized (store) {
                    Map<String, Object> client = client(store, type, id);
                    Map<String, Object> out = new LinkedHashMap<>(client);
                    double monthAmt = 0, yearAmt = 0, monthSettled = 0, yearSettled = 0, balance = 0;
                    for (Map<String, Object> inv : invoices(store, type, id)) {
                        LocalDate date = LocalDate.parse(String.valueOf(inv.get("tDate")));
                        double amt = number(inv.get("invAmt"));
                        double settled = amt - number(inv.get("outAmt"));
                        if (date.getYear() == today.getYear()) {
                            yearAmt += amt;
                            yearSettled += settled;
                            if (date.getMonthValue() == today.getMonthValue()) {
                                monthAmt += amt;
                                monthSettled += settled;
                            }
                        }
                        balance += number(inv.get("outAmt"));
                    }
                    out.put("amtCurMonth", monthAmt);
                    out.put("amtCurYear", yearAmt);
                    out.put("invoiceCurMonth", monthSettled);
                    out.put("invoiceCurYear", yearSettled);
                    out.put("totalBal", balance);
                    return Response.data(out);
                }
            });

            // BarCodeService.queryCustomerHistory / queryVendorDetail: the client's invoices dated in
            // tDateFrom..tDateTo (either may be empty), newest first; only open ones unless fullSettled is
            // sent. totalAmt and totalBal sum all matching invoices, not just the page.
            router.get(BASE + "erp/" + type + "/invoices", r -> {
                long id = Long.parseLong(r.query(type + "Id"));
                String from = r.query("tDateFrom") == null ? "" : r.query("tDateFrom");
                String to = r.query("tDateTo") == null ? "" : r.query("tDateTo");
                boolean settledToo = "true".equals(r.query("fullSettled"));
                List<Map<String, Object>> found = new ArrayList<>();
                double totalAmt = 0, totalBal = 0;
                synchronized (store) {
                    for (Map<String, Object> inv : invoices(store, type, id)) {
                        String date = String.valueOf(inv.get("tDate"));
                        if ((!from.isEmpty() && date.compareTo(from) < 0) || (!to.isEmpty() && date.compareTo(to) > 0)) {
                            continue;
                        }
                        if (!settledToo && number(inv.get("outAmt")) == 0) {
                            continue;
                        }
                        found.add(inv);
                        totalAmt += number(inv.get("invAmt"));
                        totalBal += number(inv.get("outAmt"));
                    }
                }
                sort(found, r.query("sorting") == null ? "sortby=tDate&order=desc" : r.query("sorting"), "tDate");
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("data", page(found, r.query("paging")));
                result.put("totalAmt", totalAmt);
                result.put("totalBal", totalBal);
                return Response.json(result);
            });

            // BarCodeService.queryCustomerTransactions / queryVendorTransactions: order lines of the
            // clients in cusList/venList (all when absent) dated sDate..eDate, filtered by client and
            // product text.
            router.get(BASE + "erp/" + type + "/transactions", r -> {
                List<Map<String, Object>> found = orderLines(store, type, r, null, null, null);
                sort(found, r.query("sorting"), "tDate");
                return Response.data(page(found, r.query("paging")));
            });

            // BarCodeService.queryClosedTransactions (cus) / queryVendorPlanned (ven): order lines to deliver
            // or receive, by ETD/ETA window and closeStatus (0 outstanding, 1 fulfilled, 2 all).
            router.get(BASE + "erp/" + type + "/planned", r -> {
                String etFrom = r.query(type.equals("cus") ? "sEtd" : "sEta");
                String etTo = r.query(type.equals("cus") ? "eEtd" : "eEta");
                List<Map<String, Object>> found = orderLines(store, type, r, etFrom, etTo, r.query("closeStatus"));
                sort(found, r.query("sorting"), "etDate");
                return Response.data(page(found, r.query("paging")));
            });
        }
    }

    private static Map<String, Object> client(DataStore store, String type, long id) {
        for (Object o : store.records("erpcoreClients")) {
            Map<String, Object> c = cast(o);
            if (type.equals(c.get("clientType")) && Json.num(c, "id", 0L) == id) {
                return c;
            }
        }
        throw ApiError.notFound("Client not found: " + id);
    }

    /** The client's invoices, each with its date (tDate) and due date (cpDate) worked out from today. */
    private static List<Map<String, Object>> invoices(DataStore store, String type, long id) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : store.records("erpcoreInvoices")) {
            Map<String, Object> inv = cast(o);
            if (type.equals(inv.get("clientType")) && Json.num(inv, "cliId", 0L) == id) {
                Map<String, Object> copy = new LinkedHashMap<>(inv);
                LocalDate date = LocalDate.now().minusDays(Json.num(inv, "daysAgo", 0L));
                copy.put("tDate", date.toString());
                copy.put("cpDate", date.plusDays(Json.num(inv, "creditDays", 30L)).toString());
                out.add(copy);
            }
        }
        return out;
    }

    /** Order lines of the type's clients matching the request's clients, texts, dates and status. */
    private static List<Map<String, Object>> orderLines(DataStore store, String type, Request r, String etFrom,
                                                        String etTo, String closeStatus) {
        List<Long> clients = idList(r.query(type + "List"));
        String clientText = lower(r.query(type + "Filter"));
        String productText = lower(r.query("proFilter"));
        String from = r.query("sDate") == null ? "" : r.query("sDate");
        String to = r.query("eDate") == null ? "" : r.query("eDate");
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (store) {
            for (Object o : store.records("erpcoreOrders")) {
                Map<String, Object> line = cast(o);
                if (!type.equals(line.get("clientType"))) {
                    continue;
                }
                Map<String, Object> copy = new LinkedHashMap<>(line);
                copy.put("tDate", LocalDate.now().minusDays(Json.num(line, "daysAgo", 0L)).toString());
                copy.put("etDate", LocalDate.now().plusDays(Json.num(line, "etDaysFromNow", 0L)).toString());
                String date = String.valueOf(copy.get("tDate"));
                String etDate = String.valueOf(copy.get("etDate"));
                boolean outstanding = number(line.get("outQty")) > 0;
                if ((!clients.isEmpty() && !clients.contains(Json.num(line, "cliId", 0L)))
                        || (!clientText.isEmpty() && !contains(line, "cliCode", clientText) && !contains(line, "cliDesc", clientText))
                        || (!productText.isEmpty() && !contains(line, "proCode", productText) && !contains(line, "bDesc", productText))
                        || (!from.isEmpty() && date.compareTo(from) < 0) || (!to.isEmpty() && date.compareTo(to) > 0)
                        || (etFrom != null && !etFrom.isEmpty() && etDate.compareTo(etFrom) < 0)
                        || (etTo != null && !etTo.isEmpty() && etDate.compareTo(etTo) > 0)
                        || ("0".equals(closeStatus) && !outstanding) || ("1".equals(closeStatus) && outstanding)) {
                    continue;
                }
                found.add(copy);
            }
        }
        return found;
    }

    /** Sorts by "sortby=<field>&order=asc|desc" (by defaultField ascending when absent). */
    private static void sort(List<Map<String, Object>> rows, String sorting, String defaultField) {
        Map<String, String> s = sorting == null ? new LinkedHashMap<>() : first(Request.parseQuery(sorting));
        String field = s.getOrDefault("sortby", defaultField);
        Comparator<Map<String, Object>> order = Comparator.comparing(p -> Json.str(p, field, ""));
        rows.sort("desc".equals(s.get("order")) ? order.reversed() : order);
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * A copy of the product without its stock moves, with stock as at asAt: per location the sum of
     * the moves up to that date (stockLvl), per business entity the physical quantity and that less the
     * reserved quantity (qtyDetail), and both totals over the entities of beList (all when empty).
     */
    static Map<String, Object> withStock(Map<String, Object> product, String asAt, List<Long> beList) {
        Map<String, Object> out = new LinkedHashMap<>(product);
        out.remove("stockMoves");
        out.remove("reserved");
        int qtyDeci = (int) Json.num(product, "qtyDeci", 0L);
        Map<String, Map<String, Object>> byLocation = new LinkedHashMap<>();
        Map<Long, Map<String, Object>> byEntity = new LinkedHashMap<>();
        List<Object> moves = Json.list(product, "stockMoves");
        for (Object o : moves == null ? new ArrayList<>() : moves) {
            Map<String, Object> move = cast(o);
            long beId = Json.num(move, "beId", 0L);
            if (Json.str(move, "date", "").compareTo(asAt) > 0 || (!beList.isEmpty() && !beList.contains(beId))) {
                continue;
            }
            double qty = number(move.get("qty"));
            Map<String, Object> loc = byLocation.computeIfAbsent(Json.str(move, "locCode", ""), code -> {
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("proId", product.get("id"));
                l.put("locCode", code);
                l.put("locDesc", move.get("locDesc"));
                l.put("qty", 0.0);
                l.put("qtyDeci", qtyDeci);
                return l;
            });
            loc.put("qty", number(loc.get("qty")) + qty);
            entity(byEntity, product, move, qtyDeci).put("phyQty", number(entity(byEntity, product, move, qtyDeci).get("phyQty")) + qty);
        }
        double phy = 0;
        double reserved = 0;
        for (Map<String, Object> e : byEntity.values()) {
            double entityReserved = 0;
            List<Object> reservations = Json.list(product, "reserved");
            for (Object o : reservations == null ? new ArrayList<>() : reservations) {
                Map<String, Object> res = cast(o);
                if (Json.num(res, "beId", 0L) == number(e.get("beId")) && Json.str(res, "date", "").compareTo(asAt) <= 0) {
                    entityReserved += number(res.get("qty"));
                }
            }
            e.put("mrpQty", number(e.get("phyQty")) - entityReserved);
            phy += number(e.get("phyQty"));
            reserved += entityReserved;
        }
        out.put("phyQty", phy);
        out.put("mrpQty", phy - reserved);
        out.put("stockLvl", new ArrayList<>(byLocation.values()));
        out.put("qtyDetail", new ArrayList<>(byEntity.values()));
        return out;
    }

    private static Map<String, Object> entity(Map<Long, Map<String, Object>> byEntity, Map<String, Object> product,
                                              Map<String, Object> move, int qtyDeci) {
        return byEntity.computeIfAbsent(Json.num(move, "beId", 0L), beId -> {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("beId", beId);
            e.put("beCode", move.get("beCode"));
            e.put("beDesc", move.get("beDesc"));
            e.put("proId", product.get("id"));
            e.put("phyQty", 0.0);
            e.put("mrpQty", 0.0);
            e.put("qtyDeci", qtyDeci);
            return e;
        });
    }

    /** "[1,2]" (a JSON array) or "1,2" as ids; empty when absent. */
    static List<Long> idList(String text) {
        List<Long> ids = new ArrayList<>();
        if (text == null) {
            return ids;
        }
        for (String part : text.replace("[", "").replace("]", "").split(",")) {
            if (!part.trim().isEmpty()) {
                ids.add(Long.parseLong(part.trim()));
            }
        }
        return ids;
    }

    /** The rows of page "page_num=N&per_page=M" (all rows when no paging is given). */
    static List<Object> page(List<? extends Object> rows, String paging) {
        if (paging == null || paging.isEmpty()) {
            return new ArrayList<>(rows);
        }
        Map<String, String> p = first(Request.parseQuery(paging));
        int pageNum = Integer.parseInt(p.getOrDefault("page_num", "1"));
        int perPage = Integer.parseInt(p.getOrDefault("per_page", String.valueOf(DEFAULT_PAGE_SIZE)));
        int from = Math.max(0, (pageNum - 1) * perPage);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + perPage, rows.size())));
    }

    private static Map<String, String> first(Map<String, List<String>> query) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : query.entrySet()) {
            out.put(e.getKey(), e.getValue().get(0));
        }
        return out;
    }

    private static boolean contains(Map<String, Object> record, String key, String keyword) {
        return Json.str(record, key, "").toLowerCase(Locale.ROOT).contains(keyword);
    }

    static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }
}
