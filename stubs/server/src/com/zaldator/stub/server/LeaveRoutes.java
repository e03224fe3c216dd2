/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Paths of m18leaveessp (leave and attendance self-service). Data (erp-stub-data-leave.json): leaveEntitleTypes,
 * leaveTypes, leaveEntitlements ({employeeId, entitleTypeId, leaveEnt, dateFrom, dateTo}) and leaveApps ({id, code,
 * employeeId, status, leaveTypeId, entitleTypeId, dateFrom, dateTo, days, reason}; status A approved, P approving,
 * N not submitted, R rejected, W withdrawn). A balance is worked out from them: approved days (apvDays) count the
 * A applications, applied days (appDays) the A and P ones, each less the days an approved cancellation cancelled;
 * balances are the entitlement less those.
 * A manager (leaveTeams) enquires the team's applications and leave cancellations, the seeded ones and those saved
 * through saveEsspTran (esspTrans); the app's status codes there are Y approved, I approving, N, R.
 * The employee's enquiry reads the same codes, each application's action flags (allowDeleteESSP, allowCancelESSP,
 * allowCallBackLeave, allowAttach) and its cancellations; an application or cancellation is called back, deleted
 * (deleteEsspTran) or given attachments here. Saving one starts its approval, a workflow instance (startApproval).
 */
package com.zaldator.stub.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LeaveRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";
    private static final String LEAVE = BASE + "leaveEssp/leavePhone/1.0/";

    @Override
    public void register(Router router, DataStore store) {
        router.get(LEAVE + "getMyLeaveBalanceFields", r -> {
            user(store, r);
            return balanceFields();
        });

        router.get(LEAVE + "getMyLeaveBalanceDefDate", r -> {
            user(store, r);
            return defaultDate();
        });

        // The logged-in employee's balances as at a date (headers entitleTypeIdStr, asAtDate, incFuture).
        router.get(LEAVE + "getEmpLeaveBalance", r -> {
            long employeeId = employeeId(store, r);
            return Response.json(Json.obj("data", balances(store, employeeId, r.param("entitleTypeIdStr"),
                    r.param("asAtDate"), "1".equals(r.param("incFuture")))));
        });

        // The same rows for one employee (empId 0 = the logged-in one) over dateFrom..dateTo.
        router.get(LEAVE + "getEmpDetailLeaveBalance", r -> {
            long empId = parseLong(r.param("empId"), 0L);
            long employeeId = empId == 0L ? employeeId(store, r) : empId;
            return Response.json(Json.obj("data", balances(store, employeeId, r.param("entitleTypeIdStr"),
                    r.param("dateTo"), "1".equals(r.param("incFuture")))));
        });

        // The logged-in employee's entitlement records of one type (headers entitleTypeId, asAtDate).
        router.get(LEAVE + "getEmpLeaveEnt", r -> {
            long employeeId = employeeId(store, r);
            long typeId = parseLong(r.param("entitleTypeId"), 0L);
            List<Object> rows = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> ent : maps(store.records("leaveEntitlements"))) {
                    if (Json.num(ent, "employeeId", 0L) != employeeId || Json.num(ent, "entitleTypeId", 0L) != typeId) {
                        continue;
                    }
                    Map<String, Object> type = byId(store, "leaveEntitleTypes", typeId);
                    rows.add(Json.obj("leaveEntDesc", Json.str(type, "desc", ""), "uom", Json.str(type, "uom", "d"),
                            "dateFrom", ent.get("dateFrom"), "dateTo", ent.get("dateTo"),
                            "entDay", ent.get("leaveEnt"), "accrual", Json.bool(ent, "accrual", false),
                            "alEntitle", Json.bool(type, "alEntitle", false)));
                }
            }
            return Response.json(Json.obj("data", rows));
        });

        // The logged-in employee's attendance results (leaveAttResults) in dateFrom..dateTo, of the listed
        // attendance regulations (attRegulaIdStr, comma-separated ids; all when blank).
        compLeave(router, store);
        leaveApplication(router, store);
        leaveEnquiry(router, store);
        managerAttendance(router, store);
        managerBalance(router, store);
        managerApplications(router, store);
        managerCancellations(router, store);

        router.get(BASE + "attessp/attEsspPhone/1.0/getEmpAttResult", r -> {
            long employeeId = employeeId(store, r);
            String from = r.param("dateFrom") == null ? "" : r.param("dateFrom");
            String to = r.param("dateTo") == null ? "9999-12-31" : r.param("dateTo");
            List<String> regulas = new ArrayList<>();
            for (String id : (r.param("attRegulaIdStr") == null ? "" : r.param("attRegulaIdStr")).split(",")) {
                if (!id.trim().isEmpty()) {
                    regulas.add(id.trim());
                }
            }
            List<Object> rows = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> row : maps(store.records("leaveAttResults"))) {
                    String date = Json.str(row, "dutyDate", "");
                    if (Json.num(row, "employeeId", 0L) == employeeId && date.compareTo(from) >= 0
                            && date.compareTo(to) <= 0
                            && (regulas.isEmpty() || regulas.contains(String.valueOf(Json.num(row, "attRegulaId", 0L))))) {
                        rows.add(Json.copy(row));
                    }
                }
            }
            return Response.json(Json.obj("data", rows));
        });
    }

    /**
     * Compensation leave entitlement application: the logged-in employee's working day (leaveEmpInfo, by
     * employeeId, else the entry without one), the default setup, and the setups as the search/search lookup
     * "compleavesetup" (leaveCompLeaveSetups: {id, code, desc, uom "d"|"h", roundingcombo "up"|"down"|"to",
     * roundingnum, isDefault}). The application itself is saved through saveEsspTran (moduleType compleaveent).
     */
    @SuppressWarnings("unchecked")
    private static void compLeave(Router router, DataStore store) {
        router.get(LEAVE + "getEmpLeaveInfo", r -> {
            long employeeId = employeeId(store, r);
            synchronized (store) {
                Map<String, Object> found = null;
                for (Map<String, Object> info : maps(store.records("leaveEmpInfo"))) {
                    if (Json.num(info, "employeeId", 0L) == employeeId || (found == null && !info.containsKey("employeeId"))) {
                        found = info;
                    }
                }
                return Response.json(Json.obj("data", found == null ? Json.obj() : found));
            }
        });
        router.get(BASE + "compleave/compLeaveEnt/getDefCompLeaveSetup", r -> {
            user(store, r);
            List<Object> values = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> setup : maps(store.records("leaveCompLeaveSetups"))) {
                    if (Json.bool(setup, "isDefault", false)) {
                        values.add(setup);
                    }
                }
            }
            return Response.json(Json.obj("values", values));
        });
        synchronized (store) {
            Object current = store.setting("searchTables");
            Map<String, Object> tables = current instanceof Map ? (Map<String, Object>) current : new java.util.LinkedHashMap<>();
            tables.put("compleavesetup", Json.obj("fieldDesc", Json.obj("code", "Code", "desc", "Description"),
                    "rows", store.records("leaveCompLeaveSetups")));
            store.setSetting("searchTables", tables);
        }
    }

    /**
     * Leave application (not yet reached by the app's build; see notes/leave.md): HKML setup (leaveHkmlSetup, one entry),
     * holidays of a kind in a range (leaveHolidays: {date, type "empHldInfo"|"roster"|"pubHldCal"}), the calendar
     * of a range (each day: holiday / rest day flags and the logged-in employee's applications on it, approved in
     * appLeave, the others in nonAppLeave, its cancellations not approved in nonAppLeaveCancel), the entitlement check of a leave type (checkMultiProfileEntTypeId:
     * blank when the employee holds an entitlement of the type's entitlement type, else the type's name), the
     * exclusion settings of a leave type (entity/read/leavetype), and the pre-save check (checkLeaveApp: an
     * overlap with another application of the employee is "overAppCheck" / "rem" unless skipOverAppCheck is 1).
     * Applications are the seed leaveApps plus those saved through saveEsspTran (esspTrans, moduleType leaveapp).
     */
    private static void leaveApplication(Router router, DataStore store) {
        router.get(LEAVE + "getHKMLSetup", r -> {
            user(store, r);
            synchronized (store) {
                List<Object> setups = store.records("leaveHkmlSetup");
                return Response.json(Json.obj("data", setups.isEmpty() ? Json.obj() : setups.get(0)));
            }
        });
        router.get(LEAVE + "getHolidayDates", r -> {
            user(store, r);
            LocalDate from = LocalDate.parse(r.param("dateFrom"));
            LocalDate to = LocalDate.parse(r.param("dateTo"));
            List<String> dates = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> holiday : maps(store.records("leaveHolidays"))) {
                    LocalDate date = LocalDate.parse(Json.str(holiday, "date", ""));
                    if (Json.str(holiday, "type", "").equals(r.param("exHoldType")) && !date.isBefore(from) && !date.isAfter(to)) {
                        dates.add(date.toString());
                    }
                }
            }
            return Response.json(Json.obj("data", Json.obj("holidayList", String.join(",", dates))));
        });
        router.get(LEAVE + "getDayRangeDetail", r -> {
            long employeeId = employeeId(store, r);
            LocalDate from = LocalDate.parse(r.param("startDate"));
            LocalDate to = LocalDate.parse(r.param("endDate"));
            List<Object> days = new ArrayList<>();
            synchronized (store) {
                List<Map<String, Object>> apps = leaveApps(store, employeeId);
                for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                    boolean holiday = false;
                    for (Map<String, Object> h : maps(store.records("leaveHolidays"))) {
                        holiday |= "pubHldCal".equals(Json.str(h, "type", "")) && day.toString().equals(Json.str(h, "date", ""));
                    }
                    List<Object> approved = new ArrayList<>();
                    List<Object> pending = new ArrayList<>();
                    for (Map<String, Object> app : apps) {
                        if (day.isBefore(LocalDate.parse(Json.str(app, "dateFrom", ""))) || day.isAfter(LocalDate.parse(Json.str(app, "dateTo", "")))
                                || "Y".equals(cancelledDays(store, employeeId, Json.num(app, "id", 0L)).get(day.toString()))) {
                            continue;
                        }
                        Map<String, Object> order = Json.obj("id", app.get("id"), "code", app.get("code"));
                        ("A".equals(Json.str(app, "status", "")) ? approved : pending).add(order);
                    }
                    List<Object> cancelling = new ArrayList<>();
                    for (Map<String, Object> cancel : leaveCancels(store, employeeId)) {
                        if (!"A".equals(Json.str(cancel, "status", "")) && !day.isBefore(LocalDate.parse(Json.str(cancel, "dateFrom", "")))
                                && !day.isAfter(LocalDate.parse(Json.str(cancel, "dateTo", "")))) {
                            cancelling.add(Json.obj("id", cancel.get("id"), "code", cancel.get("code")));
                        }
                    }
                    int weekDay = day.getDayOfWeek().getValue();
                    days.add(Json.obj("date", day.toString(), "holiday", holiday ? "Y" : "N", "restday", weekDay >= 6 ? "Y" : "N",
                            "appLeave", approved, "nonAppLeave", pending, "nonAppLeaveCancel", cancelling));
                }
            }
            return Response.json(Json.obj("data", days));
        });
        router.get(BASE + "leave/leaveApp/checkMultiProfileEntTypeId", r -> {
            long employeeId = employeeId(store, r);
            synchronized (store) {
                Map<String, Object> type = byId(store, "leaveTypes", parseLong(r.param("id"), 0L));
                if (type == null) {
                    return Response.text("");
                }
                for (Map<String, Object> ent : maps(store.records("leaveEntitlements"))) {
                    if (Json.num(ent, "employeeId", 0L) == employeeId
                            && Json.num(ent, "entitleTypeId", 0L) == Json.num(type, "entitleTypeId", -1L)) {
                        return Response.text("");
                    }
                }
                return Response.text(Json.str(type, "desc", ""));
            }
        });
        router.get(BASE + "entity/read/leavetype", r -> {
            user(store, r);
            synchronized (store) {
                Map<String, Object> type = byId(store, "leaveTypes", parseLong(r.param("id"), 0L));
                List<Object> rows = new ArrayList<>();
                if (type != null) {
                    rows.add(Json.obj("id", type.get("id"), "saturday", type.get("saturday"), "sunday", type.get("sunday"),
                            "holiday", type.get("holiday"), "holidayType", type.get("holidayType"), "exRest", type.get("exRest")));
                }
                return Response.json(Json.obj("leavetype", Json.obj("values", rows)));
            }
        });
        router.post(LEAVE + "checkLeaveApp", r -> {
            long employeeId = employeeId(store, r);
            long id = parseLong(r.param("id"), 0L);
            Map<String, Object> body = r.jsonBody();
            Map<String, Object> main = Json.parseObject(String.valueOf(body.get("mainJson")));
            LocalDate from = LocalDate.parse(Json.str(main, "dateFrom", ""));
            LocalDate to = LocalDate.parse(Json.str(main, "dateTo", ""));
            if (Json.num(main, "skipOverAppCheck", 0L) != 1L) {
                synchronized (store) {
                    for (Map<String, Object> app : leaveApps(store, employeeId)) {
                        if (Json.num(app, "id", 0L) != id && !"W".equals(Json.str(app, "status", ""))
                                && !to.isBefore(LocalDate.parse(Json.str(app, "dateFrom", "")))
                                && !from.isAfter(LocalDate.parse(Json.str(app, "dateTo", "")))) {
                            return Response.json(Json.obj("data", Json.obj("type", "overAppCheck", "violation", "rem")));
                        }
                    }
                }
            }
            return Response.json(Json.obj("data", Json.obj("type", "", "violation", "")));
        });
    }

    /**
     * The employee's leave enquiry: the application asked for (by id or code) with its lines (lines), in the
     * app's status codes (appStatus) and with the application's action flags. A line that a cancellation saved
     * through saveEsspTran (moduleType leavecancel, mainJson.leaveAppId) cancels shows its cancelStatus
     * (cancelledDays), else "nil". Then the cancellations, the call-backs, deletion and attachments.
     */
    private static void leaveEnquiry(Router router, DataStore store) {
        router.get(LEAVE + "getEmpLeaveEnquiry", r -> {
            long employeeId = employeeId(store, r);
            long id = parseLong(r.param("leaveAppId"), 0L);
            String code = r.param("leaveAppCode");
            List<Object> data = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> app : leaveApps(store, employeeId)) {
                    long appId = Json.num(app, "id", 0L);
                    if (appId != id && !String.valueOf(app.get("code")).equals(code)) {
                        continue;
                    }
                    Map<String, Object> type = byId(store, "leaveTypes", Json.num(app, "leaveTypeId", 0L));
                    String typeCode = type == null ? "" : Json.str(type, "code", "");
                    String typeDesc = type == null ? "" : Json.str(type, "desc", "");
                    String uom = type == null ? "d" : Json.str(type, "uom", "d");
                    Map<String, String> cancelled = cancelledDays(store, employeeId, appId);
                    List<Object> detail = new ArrayList<>();
                    for (Map<String, Object> line : lines(store, app)) {
                        line.putAll(Json.obj("cancelStatus", cancelled.getOrDefault(Json.str(line, "startDate", ""), "nil"),
                                "allowDeleteESSP", Json.bool(app, "allowDeleteESSP", false),
                                "allowCancelESSP", Json.bool(app, "allowCancelESSP", false),
                                "allowCallBackLeave", Json.bool(app, "allowCallBackLeave", false)));
                        detail.add(line);
                    }
                    data.add(Json.obj("leaveAppId", appId, "leaveAppNo", app.get("code"), "status", appStatus(app),
                            "allowAttach", Json.bool(app, "allowAttach", false) ? 1 : 0,
                            "dateFrom", app.get("dateFrom"), "dateTo", app.get("dateTo"), "days", app.get("days"),
                            "reason", app.get("reason"), "leaveTypeId", app.get("leaveTypeId"), "leaveTypeCode", typeCode,
                            "leaveTypeDesc", typeDesc, "entitleTypeUom", uom, "detail", detail));
                }
            }
            return Response.json(Json.obj("data", data));
        });
        // The employee's cancellations asked for (header leaveCancelId or leaveCancelCode).
        router.get(LEAVE + "getEmpLeaveCancelEnquiry", r -> {
            long employeeId = employeeId(store, r);
            long id = parseLong(r.param("leaveCancelId"), 0L);
            String code = r.param("leaveCancelCode");
            List<Object> data = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> cancel : leaveCancels(store, employeeId)) {
                    if (Json.num(cancel, "id", 0L) == id || String.valueOf(cancel.get("code")).equals(code)) {
                        data.add(cancelView(store, cancel));
                    }
                }
            }
            return Response.json(Json.obj("data", data));
        });
        // Call back an approving application / cancellation (header id) that allows it: it is not submitted (N) again.
        for (String kind : List.of("App", "Cancel")) {
            router.put(LEAVE + "callBackLeave" + kind, r -> {
                long employeeId = employeeId(store, r);
                boolean isApp = "App".equals(kind);
                String what = isApp ? "leave application" : "leave cancellation";
                synchronized (store) {
                    long id = parseLong(r.param("id"), 0L);
                    Map<String, Object> entry = find(isApp ? leaveApps(store, employeeId) : leaveCancels(store, employeeId), id, what);
                    if (!"I".equals(appStatus(entry)) || !Json.bool(entry, isApp ? "allowCallBackLeave" : "allowCallBackCancel", false)) {
                        throw ApiError.badRequest("leave_callback_refused", "Only an approving " + what + " can be called back.");
                    }
                    record(entry).put("status", "N");
                    return Response.json(Json.obj("id", id));
                }
            });
        }
        // Delete an ESSP transaction (headers id, moduleType leaveapp | leavecancel; footerId of an application's
        // line is not needed, the whole transaction goes): only one not submitted or rejected, and an application
        // only where it allows deleting.
        router.delete(BASE + "essp/esspPhone/1.0/deleteEsspTran", r -> {
            long employeeId = employeeId(store, r);
            String moduleType = r.param("moduleType");
            boolean isApp = "leaveapp".equals(moduleType);
            if (!isApp && !"leavecancel".equals(moduleType)) {
                throw ApiError.badRequest("essp_module_unknown", "Unknown module type: " + moduleType);
            }
            long id = parseLong(r.param("id"), 0L);
            synchronized (store) {
                Map<String, Object> tran = isApp ? find(leaveApps(store, employeeId), id, "leave application")
                        : find(leaveCancels(store, employeeId), id, "leave cancellation");
                String status = appStatus(tran);
                if (!("N".equals(status) || "R".equals(status)) || (isApp && !Json.bool(tran, "allowDeleteESSP", false))) {
                    throw ApiError.badRequest("essp_delete_refused", "Only a not submitted or rejected record can be deleted.");
                }
                store.records(tran.containsKey("record") ? "esspTrans" : "leaveApps").remove(record(tran));
            }
            return Response.json(Json.obj("id", id));
        });
        // Attachments added to an application that allows them (header id; body attachJson, the list): each
        // joins the application's attachments.
        router.post(LEAVE + "addLeaveAttachment", r -> {
            long employeeId = employeeId(store, r);
            long id = parseLong(r.param("id"), 0L);
            Map<String, Object> body = r.jsonBody();
            synchronized (store) {
                Map<String, Object> app = find(leaveApps(store, employeeId), id, "leave application");
                if (!Json.bool(app, "allowAttach", false)) {
                    throw ApiError.badRequest("leave_attach_refused", "This leave application takes no attachments.");
                }
                @SuppressWarnings("unchecked")
                List<Object> attachments = (List<Object>) record(app).computeIfAbsent("attachments", k -> new ArrayList<>());
                Object list = Json.parse(String.valueOf(body.get("attachJson")));
                if (list instanceof List) {
                    attachments.addAll((List<?>) list);
                }
            }
            return Response.json(Json.obj("id", id));
        });
    }

    /**
     * An application's lines: those it was saved with (footerJson), else one a day, 00:00 to 23:59; each with a
     * footerId and, where the line names none, the application's leave type.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(DataStore store, Map<String, Object> app) {
        long appId = Json.num(app, "id", 0L);
        List<Map<String, Object>> lines = new ArrayList<>();
        if (app.get("footers") instanceof List) {
            lines.addAll(maps((List<Object>) Json.copy(app.get("footers"))));
        } else {
            LocalDate to = LocalDate.parse(Json.str(app, "dateTo", ""));
            for (LocalDate day = LocalDate.parse(Json.str(app, "dateFrom", "")); !day.isAfter(to); day = day.plusDays(1)) {
                lines.add(Json.obj("filingDate", day.toString(), "startDate", day.toString(), "startTime", "00:00",
                        "endDate", day.toString(), "endTime", "23:59", "period", "fullDay", "days", 1));
            }
        }
        Map<String, Object> type = byId(store, "leaveTypes", Json.num(app, "leaveTypeId", 0L));
        String typeDesc = type == null ? "" : Json.str(type, "desc", "");
        Map<String, Object> typeFields = Json.obj("leaveTypeId", app.get("leaveTypeId"), "leaveTypeCode",
                type == null ? "" : Json.str(type, "code", ""), "leaveTypeDesc", typeDesc, "leaveTypeStDesc", typeDesc,
                "entitleTypeUom", type == null ? "d" : Json.str(type, "uom", "d"));
        for (int i = 0; i < lines.size(); i++) {
            lines.get(i).put("footerId", appId * 100 + i + 1);
            typeFields.forEach(lines.get(i)::putIfAbsent);
        }
        return lines;
    }

    /**
     * The days (startDate) of an application that its cancellations cancel, each with its cancelStatus: Y when an
     * approved cancellation cancelled it (the day is no leave any more), R when a rejected one asked it, else P.
     */
    private static Map<String, String> cancelledDays(DataStore store, long employeeId, long appId) {
        Map<String, String> days = new HashMap<>();
        for (Map<String, Object> cancel : leaveCancels(store, employeeId)) {
            String status = appStatus(cancel);
            for (Map<String, Object> footer : maps(Json.list(cancel, "footers"))) {
                if (Json.num(cancel, "leaveAppId", 0L) == appId && Boolean.TRUE.equals(footer.get("canceled"))) {
                    days.merge(Json.str(footer, "startDate", ""), "Y".equals(status) || "R".equals(status) ? status : "P",
                            (was, now) -> "Y".equals(was) || "R".equals(now) ? was : now);
                }
            }
        }
        return days;
    }

    /** The entry with this id; none is refused. */
    private static Map<String, Object> find(List<Map<String, Object>> entries, long id, String what) {
        for (Map<String, Object> entry : entries) {
            if (Json.num(entry, "id", 0L) == id) {
                return entry;
            }
        }
        throw ApiError.badRequest("leave_not_found", "The " + what + " is not found.");
    }

    /** The stored record behind an application or cancellation of leaveApps / leaveCancels. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> record(Map<String, Object> entry) {
        return entry.containsKey("record") ? (Map<String, Object>) entry.get("record") : entry;
    }

    /**
     * The employee's leave applications: the seed ones and those saved through saveEsspTran (status of the
     * transaction, set when it is called back or its approval ends, else of mainJson; "record" is the transaction,
     * "footers" its footerJson, "wfId" its approval (startApproval), and such an application allows every ESSP action).
     */
    private static List<Map<String, Object>> leaveApps(DataStore store, long employeeId) {
        List<Map<String, Object>> apps = new ArrayList<>();
        for (Map<String, Object> app : maps(store.records("leaveApps"))) {
            if (Json.num(app, "employeeId", 0L) == employeeId) {
                apps.add(app);
            }
        }
        for (Map<String, Object> tran : ownTrans(store, employeeId, "leaveapp")) {
            Map<String, Object> main = Json.parseObject(String.valueOf(tran.get("mainJson")));
            apps.add(Json.obj("id", tran.get("id"), "code", Json.str(main, "leaveAppNo", "LA-" + tran.get("id")),
                    "status", Json.str(tran, "status", Json.str(main, "status", "P")), "dateFrom", main.get("dateFrom"),
                    "dateTo", main.get("dateTo"), "leaveTypeId", main.get("leaveTypeId"), "days", main.get("days"),
                    "reason", main.get("reason"), "allowDeleteESSP", true, "allowCancelESSP", true,
                    "allowCallBackLeave", true, "allowAttach", true, "record", tran, "wfId", tran.get("wfId"),
                    "footers", tran.get("footerJson") == null ? null : Json.parse(String.valueOf(tran.get("footerJson")))));
        }
        return apps;
    }

    /**
     * Starts the approval of a leave application or cancellation just saved through saveEsspTran (HomeRoutes) as the
     * seeded LA2026-0002 has it: a workflow instance (WorkflowRoutes) whose one step waits on the managers of the
     * employee's team (leaveTeams), with the transaction as its record (recordKey esspTrans: passing approves it,
     * rejecting rejects it) and the record's form (workflowRecords); the instance is the transaction's wfId.
     * Other transactions start none. Call with the store locked.
     */
    public static void startApproval(DataStore store, Map<String, Object> tran) {
        String module = Json.str(tran, "moduleType", "");
        DataStore.User user = store.userById(Json.num(tran, "uid", 0L));
        long employeeId = user == null ? 0L : Json.num(user.record, "employeeId", 0L);
        Map<String, Object> entry = null;
        for (Map<String, Object> e : "leaveapp".equals(module) ? leaveApps(store, employeeId)
                : "leavecancel".equals(module) ? leaveCancels(store, employeeId) : new ArrayList<Map<String, Object>>()) {
            entry = e.get("record") == tran ? e : entry;
        }
        if (entry == null) {
            return;
        }
        List<Object> approvers = new ArrayList<>();
        for (Map<String, Object> team : maps(store.records("leaveTeams"))) {
            for (DataStore.User manager : store.users()) {
                if (Json.num(manager.record, "employeeId", -1L) == Json.num(team, "managerEmployeeId", 0L)
                        && Json.list(team, "employeeIds").stream().anyMatch(id -> ((Number) id).longValue() == employeeId)) {
                    approvers.add(manager.uid);
                }
            }
        }
        long wfId = 1L;
        for (Map<String, Object> ins : maps(store.records("workflowInstances"))) {
            wfId = Math.max(wfId, Json.num(ins, "wfInstanceId", 0L) + 1L);
        }
        boolean isApp = "leaveapp".equals(module);
        long id = Json.num(tran, "id", 0L);
        List<Map<String, Object>> footers = maps(Json.list(entry, "footers"));
        store.records("workflowInstances").add(Json.obj("wfInstanceId", wfId, "handleId", wfId + 4000L,
                "wfTpltId", isApp ? 15 : 16, "desc", isApp ? "Leave application approval" : "Leave cancellation approval",
                "apvModule", module, "apvViewCode", module, "moduleName", isApp ? "Leave Application" : "Leave Cancellation",
                "apvRecordId", id, "apvRecordCode", entry.get("code"), "recordLink", module + "?id=" + id,
                "recordKey", "esspTrans", "beId", 1,
                "summary", (footers.isEmpty() ? "Leave" : Json.str(footers.get(0), "leaveTypeDesc", "Leave")) + " "
                        + entry.get("dateFrom") + " - " + entry.get("dateTo"),
                "createUid", tran.get("uid"), "createDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                "insState", "running", "currentStep", 0, "steps", new ArrayList<>(List.of(Json.obj("atvtyId", wfId + "-1",
                        "atvtyName", "Manager approval", "atvtyKey", "mgrApv", "approverUids", approvers))),
                "logs", new ArrayList<>(List.of(Json.obj("atvtyKey", "start", "atvtyName", "Start", "uid", tran.get("uid"),
                        "time", System.currentTimeMillis(), "info", "", "infoType", "start")))));
        store.records("workflowRecords").add(Json.obj("module", module, "id", id, "table", module, "row",
                Json.obj("code", entry.get("code"), "dateFrom", entry.get("dateFrom"), "dateTo", entry.get("dateTo"))));
        tran.put("wfId", wfId);
    }

    /** The ESSP transactions of a module type saved through saveEsspTran by the employee's user. */
    private static List<Map<String, Object>> ownTrans(DataStore store, long employeeId, String moduleType) {
        List<Map<String, Object>> trans = new ArrayList<>();
        for (Map<String, Object> tran : maps(store.records("esspTrans"))) {
            DataStore.User user = store.userById(Json.num(tran, "uid", 0L));
            if (moduleType.equals(Json.str(tran, "moduleType", "")) && user != null
                    && Json.num(user.record, "employeeId", 0L) == employeeId) {
                trans.add(tran);
            }
        }
        return trans;
    }

    // The balance columns the lists show: the entitlement and the balance after applied days.
    private static Response balanceFields() {
        return Response.json(Json.obj("data", Json.obj(
                "entDaysField", "leaveEnt",
                "balanceField", "balAppDays",
                "fields", List.of(
                        Json.obj("fieldName", "leaveEnt", "messEn", "Entitlement", "messTc", "應享", "messSc", "应享"),
                        Json.obj("fieldName", "balAppDays", "messEn", "Balance", "messTc", "結餘", "messSc", "结余")))));
    }

    private static Response defaultDate() {
        return Response.json(Json.obj("data", Json.obj("asAtDate", LocalDate.now().toString())));
    }

    private static void managerBalance(Router router, DataStore store) {
        router.get(LEAVE + "getMgtLeaveBalanceFields", r -> {
            employeeId(store, r);
            return balanceFields();
        });
        router.get(LEAVE + "getMgtLeaveBalanceDefDate", r -> {
            employeeId(store, r);
            return defaultDate();
        });
        // The manager's team (leaveTeams), filtered by department / name (parts, any case), 20 a page (pageNo from
        // 0): each employee with the balances of the listed types as details; totalEmp counts all matches.
        router.get(LEAVE + "getManLeaveBalance", r -> {
            long managerId = employeeId(store, r);
            String dept = Request.decode(r.param("deptDesc") == null ? "" : r.param("deptDesc")).toLowerCase();
            String name = Request.decode(r.param("empName") == null ? "" : r.param("empName")).toLowerCase();
            int page = (int) parseLong(r.param("pageNo"), 0L);
            List<Object> matches = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> t : maps(store.records("leaveTeams"))) {
                    if (Json.num(t, "managerEmployeeId", 0L) != managerId) {
                        continue;
                    }
                    for (Object id : Json.list(t, "employeeIds")) {
                        long employeeId = ((Number) id).longValue();
                        for (DataStore.User u : store.users()) {
                            if (Json.num(u.record, "employeeId", 0L) != employeeId) {
                                continue;
                            }
                            String empName = Json.str(u.record, "desc", "");
                            String empDept = Json.str(u.record, "deptDesc", "");
                            if (empName.toLowerCase().contains(name) && empDept.toLowerCase().contains(dept)) {
                                matches.add(Json.obj("empId", employeeId, "empCode", u.code, "empName", empName,
                                        "deptDesc", empDept, "positionDesc", Json.str(u.record, "positionDesc", ""),
                                        "details", balances(store, employeeId, r.param("entitleTypeIdStr"),
                                                r.param("asAtDate"), "1".equals(r.param("incFuture")))));
                            }
                        }
                    }
                }
            }
            return teamPage(matches, page);
        });
    }

    private static void managerApplications(Router router, DataStore store) {
        // The default period of the manager's enquiry: the current year.
        router.get(LEAVE + "getMgtLeaveAppDefDate", r -> {
            employeeId(store, r);
            LocalDate today = LocalDate.now();
            return Response.json(Json.obj("data", Json.obj("dateFrom", today.withDayOfYear(1).toString(),
                    "dateTo", today.withDayOfYear(today.lengthOfYear()).toString())));
        });
        // The team's applications in the period (headers dateFrom, dateTo, leaveTypeId = ids with commas,
        // deptDesc, empName, apvStatus N|I|Y|R), 20 employees a page (pageNo from 0), each with its applications
        // (leaveArray, one detail row a day); totalEmp counts all employees with a match.
        router.get(LEAVE + "getManLeaveEnquiry", r -> {
            int page = (int) parseLong(r.param("pageNo"), 0L);
            List<Object> matches = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> emp : teamApplications(store, r, false)) {
                    List<Object> leaveArray = new ArrayList<>();
                    for (Map<String, Object> app : maps(Json.list(emp, "apps"))) {
                        leaveArray.add(managerApp(store, app));
                    }
                    emp.remove("apps");
                    emp.put("leaveArray", leaveArray);
                    matches.add(emp);
                }
            }
            return teamPage(matches, page);
        });
        // The days of the period on which a matching application of the team falls (same headers).
        router.get(LEAVE + "getManLeaveDate", r -> {
            LocalDate from = LocalDate.parse(r.param("dateFrom") == null || r.param("dateFrom").isEmpty() ? "1900-01-01" : r.param("dateFrom"));
            String toText = r.param("dateTo");
            List<String> days = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> emp : teamApplications(store, r, false)) {
                    for (Map<String, Object> app : maps(Json.list(emp, "apps"))) {
                        LocalDate to = LocalDate.parse(Json.str(app, "dateTo", ""));
                        for (LocalDate day = LocalDate.parse(Json.str(app, "dateFrom", "")); !day.isAfter(to); day = day.plusDays(1)) {
                            boolean inPeriod = !day.isBefore(from) && (toText == null || toText.isEmpty() || !day.isAfter(LocalDate.parse(toText)));
                            if (inPeriod && !days.contains(day.toString())) {
                                days.add(day.toString());
                            }
                        }
                    }
                }
            }
            return Response.json(Json.obj("data", Json.obj("leaveDate", String.join(",", days))));
        });
    }

    private static void managerCancellations(Router router, DataStore store) {
        // The team's leave cancellations (as getManLeaveEnquiry, on the dates of the cancelled application):
        // each employee with leaveCancelArray, one entry a cancellation with its cancelled days as detail.
        router.get(LEAVE + "getManLeaveCancelEnquiry", r -> {
            int page = (int) parseLong(r.param("pageNo"), 0L);
            List<Object> matches = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> emp : teamApplications(store, r, true)) {
                    List<Object> cancelArray = new ArrayList<>();
                    for (Map<String, Object> cancel : maps(Json.list(emp, "apps"))) {
                        cancelArray.add(cancelView(store, cancel));
                    }
                    emp.remove("apps");
                    emp.put("leaveCancelArray", cancelArray);
                    matches.add(emp);
                }
            }
            return teamPage(matches, page);
        });
    }

    /** One cancellation as the enquiries read it: main fields and its cancelled days as detail. */
    private static Map<String, Object> cancelView(DataStore store, Map<String, Object> cancel) {
        Map<String, Object> type = byId(store, "leaveTypes", Json.num(cancel, "leaveTypeId", 0L));
        String typeDesc = type == null ? "" : Json.str(type, "desc", "");
        List<Object> detail = new ArrayList<>();
        for (Map<String, Object> footer : maps(Json.list(cancel, "footers"))) {
            if (Boolean.TRUE.equals(footer.get("canceled"))) {
                Map<String, Object> row = Json.obj("leaveTypeDesc", typeDesc, "leaveTypeStDesc", typeDesc,
                        "entitleTypeUom", type == null ? "d" : Json.str(type, "uom", "d"),
                        "allowCallBackCancel", cancel.get("allowCallBackCancel"));
                for (String key : List.of("filingDate", "startDate", "startTime", "endDate", "endTime", "days",
                        "period", "specifyDate", "cancelReason", "leaveTypeId", "leaveTypeCode")) {
                    row.put(key, footer.get(key));
                }
                row.put("period", row.get("period") == null ? "fullDay" : row.get("period"));
                detail.add(row);
            }
        }
        return Json.obj("leaveCancelId", cancel.get("id"), "leaveCancelNo", cancel.get("code"),
                "leaveAppId", cancel.get("leaveAppId"), "leaveAppNo", cancel.get("leaveAppNo"),
                "status", appStatus(cancel), "dateFrom", cancel.get("dateFrom"), "dateTo", cancel.get("dateTo"),
                "leaveTypeId", cancel.get("leaveTypeId"), "leaveTypeCode", type == null ? "" : Json.str(type, "code", ""),
                "leaveTypeDesc", typeDesc, "leaveTypeStDesc", typeDesc,
                "entitleTypeUom", type == null ? "d" : Json.str(type, "uom", "d"), "wfId", Json.num(cancel, "wfId", 0L),
                "detail", detail);
    }

    /**
     * The employee's leave cancellations saved through saveEsspTran (moduleType leavecancel), with the dates and
     * type of the application they cancel; a saved one waits for approval (P) unless its status says otherwise
     * (the transaction's own status, set when it is called back or its approval ends, wins). "record" is the
     * transaction itself, "wfId" its approval (startApproval).
     */
    private static List<Map<String, Object>> leaveCancels(DataStore store, long employeeId) {
        List<Map<String, Object>> cancels = new ArrayList<>();
        for (Map<String, Object> tran : ownTrans(store, employeeId, "leavecancel")) {
            Map<String, Object> main = Json.parseObject(String.valueOf(tran.get("mainJson")));
            long appId = Json.num(main, "leaveAppId", 0L);
            Map<String, Object> app = null;
            for (Map<String, Object> a : leaveApps(store, employeeId)) {
                if (Json.num(a, "id", 0L) == appId) {
                    app = a;
                }
            }
            if (app == null) {
                continue;
            }
            String status = Json.str(main, "status", "N");
            cancels.add(Json.obj("id", tran.get("id"), "code", Json.str(main, "leaveCancelNo", "LC-" + tran.get("id")),
                    "leaveAppId", appId, "leaveAppNo", app.get("code"),
                    "status", Json.str(tran, "status", "N".equals(status) ? "P" : status),
                    "allowCallBackCancel", Json.bool(app, "allowCallBackCancel", false), "record", tran, "wfId", tran.get("wfId"),
                    "dateFrom", app.get("dateFrom"), "dateTo", app.get("dateTo"), "leaveTypeId", app.get("leaveTypeId"),
                    "footers", tran.get("footerJson") == null ? new ArrayList<>() : Json.parse(String.valueOf(tran.get("footerJson")))));
        }
        return cancels;
    }

    /** The app's status code of an application or cancellation: A approved = Y, P approving = I; N, R (and W) stay. */
    private static String appStatus(Map<String, Object> app) {
        String status = Json.str(app, "status", "N");
        return "A".equals(status) ? "Y" : "P".equals(status) ? "I" : status;
    }

    /**
     * The logged-in manager's team members (leaveTeams) matching deptDesc / empName (parts, any case), each with
     * its applications - or, with cancels, its leave cancellations - ("apps") that overlap the period and match
     * leaveTypeId / apvStatus; members without one are left out. Call with the store locked.
     */
    private static List<Map<String, Object>> teamApplications(DataStore store, Request r, boolean cancels) {
        long managerId = employeeId(store, r);
        String dept = Request.decode(r.param("deptDesc") == null ? "" : r.param("deptDesc")).toLowerCase();
        String name = Request.decode(r.param("empName") == null ? "" : r.param("empName")).toLowerCase();
        String from = r.param("dateFrom") == null || r.param("dateFrom").isEmpty() ? "1900-01-01" : r.param("dateFrom");
        String to = r.param("dateTo") == null ? "" : r.param("dateTo");
        List<String> typeIds = split(r.param("leaveTypeId"));
        String apvStatus = r.param("apvStatus") == null ? "" : r.param("apvStatus");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : maps(store.records("leaveTeams"))) {
            if (Json.num(t, "managerEmployeeId", 0L) != managerId) {
                continue;
            }
            for (Object id : Json.list(t, "employeeIds")) {
                long employeeId = ((Number) id).longValue();
                for (DataStore.User u : store.users()) {
                    String empName = Json.str(u.record, "desc", "");
                    String empDept = Json.str(u.record, "deptDesc", "");
                    if (Json.num(u.record, "employeeId", 0L) != employeeId || !empName.toLowerCase().contains(name)
                            || !empDept.toLowerCase().contains(dept)) {
                        continue;
                    }
                    List<Object> apps = new ArrayList<>();
                    for (Map<String, Object> app : cancels ? leaveCancels(store, employeeId) : leaveApps(store, employeeId)) {
                        // dates are yyyy-MM-dd, so text order is date order
                        boolean overlaps = Json.str(app, "dateTo", "").compareTo(from) >= 0
                                && (to.isEmpty() || Json.str(app, "dateFrom", "").compareTo(to) <= 0);
                        if (overlaps && (typeIds.isEmpty() || typeIds.contains(String.valueOf(Json.num(app, "leaveTypeId", 0L))))
                                && (apvStatus.isEmpty() || apvStatus.equals(appStatus(app)))) {
                            apps.add(app);
                        }
                    }
                    if (!apps.isEmpty()) {
                        out.add(Json.obj("empId", employeeId, "empCode", u.code, "empName", empName, "alias", u.code,
                                "deptDesc", empDept, "positionDesc", Json.str(u.record, "positionDesc", ""), "apps", apps));
                    }
                }
            }
        }
        return out;
    }

    /** One application as the manager's list reads it: main fields and its lines (lines) as detail. */
    private static Map<String, Object> managerApp(DataStore store, Map<String, Object> app) {
        long appId = Json.num(app, "id", 0L);
        Map<String, Object> type = byId(store, "leaveTypes", Json.num(app, "leaveTypeId", 0L));
        String typeCode = type == null ? "" : Json.str(type, "code", "");
        String typeDesc = type == null ? "" : Json.str(type, "desc", "");
        String uom = type == null ? "d" : Json.str(type, "uom", "d");
        List<Object> detail = new ArrayList<>(lines(store, app));
        return Json.obj("leaveAppId", appId, "leaveAppNo", app.get("code"), "status", appStatus(app),
                "dateFrom", app.get("dateFrom"), "dateTo", app.get("dateTo"), "days", app.get("days"),
                "reason", app.get("reason"), "leaveTypeId", app.get("leaveTypeId"), "leaveTypeCode", typeCode,
                "leaveTypeDesc", typeDesc, "leaveTypeStDesc", typeDesc, "entitleTypeUom", uom,
                "wfId", Json.num(app, "wfId", 0L), "detail", detail);
    }

    private static void managerAttendance(Router router, DataStore store) {
        // A manager's team's results (header empId: comma-separated employee ids, else the whole team), with the log
        // points flat (logPoint1.., actLogPoint1..) and the employee's id (empId) and name.
        router.get(BASE + "attessp/attEsspPhone/1.0/getManAttResult", r -> Response.json(Json.obj("data",
                teamResults(store, r, false))));
        // The days of dateFrom..dateTo on which the team has results: [{date}].
        router.get(BASE + "attessp/attEsspPhone/1.0/getManAttResultDates", r -> Response.json(Json.obj("data",
                teamResults(store, r, true))));
    }

    private static List<Object> teamResults(DataStore store, Request r, boolean datesOnly) {
        long managerId = employeeId(store, r);
        String from = r.param("dateFrom") == null ? "" : r.param("dateFrom");
        String to = r.param("dateTo") == null ? "9999-12-31" : r.param("dateTo");
        List<String> wanted = split(r.param("empId"));
        List<String> regulas = split(r.param("attRegulaIdStr"));
        List<Object> rows = new ArrayList<>();
        List<String> dates = new ArrayList<>();
        synchronized (store) {
            List<Object> team = new ArrayList<>();
            for (Map<String, Object> t : maps(store.records("leaveTeams"))) {
                if (Json.num(t, "managerEmployeeId", 0L) == managerId) {
                    team.addAll(Json.list(t, "employeeIds"));
                }
            }
            for (Map<String, Object> row : maps(store.records("leaveAttResults"))) {
                String emp = String.valueOf(Json.num(row, "employeeId", 0L));
                String date = Json.str(row, "dutyDate", "");
                if (!team.contains(Json.num(row, "employeeId", 0L)) || (!wanted.isEmpty() && !wanted.contains(emp))
                        || date.compareTo(from) < 0 || date.compareTo(to) > 0
                        || (!regulas.isEmpty() && !regulas.contains(String.valueOf(Json.num(row, "attRegulaId", 0L))))) {
                    continue;
                }
                if (datesOnly) {
                    if (!dates.contains(date)) {
                        dates.add(date);
                        rows.add(Json.obj("date", date));
                    }
                    continue;
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> out = (Map<String, Object>) Json.copy(row);
                Map<String, Object> points = Json.map(row, "logPointJsonString");
                if (points != null) {
                    out.putAll(points);
                }
                String name = "";
                for (DataStore.User u : store.users()) {
                    if (Json.num(u.record, "employeeId", 0L) == Json.num(row, "employeeId", 0L)) {
                        name = Json.str(u.record, "desc", "");
                    }
                }
                out.put("empId", Json.num(row, "employeeId", 0L));
                out.put("empName", name);
                rows.add(out);
            }
        }
        return rows;
    }

    private static List<String> split(String text) {
        List<String> out = new ArrayList<>();
        for (String id : (text == null ? "" : text).split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    /** One row per entitlement of the employee (of the listed types; all when blank). */
    private static List<Object> balances(DataStore store, long employeeId, String typeIds, String asAtDate,
                                         boolean incFuture) {
        List<String> wanted = new ArrayList<>();
        for (String id : (typeIds == null ? "" : typeIds).split(",")) {
            if (!id.trim().isEmpty()) {
                wanted.add(id.trim());
            }
        }
        String asAt = asAtDate == null || asAtDate.isEmpty() ? LocalDate.now().toString() : asAtDate;
        List<Object> rows = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> ent : maps(store.records("leaveEntitlements"))) {
                long typeId = Json.num(ent, "entitleTypeId", 0L);
                if (Json.num(ent, "employeeId", 0L) != employeeId
                        || (!wanted.isEmpty() && !wanted.contains(String.valueOf(typeId)))) {
                    continue;
                }
                double apv = 0;
                double app = 0;
                for (Map<String, Object> leave : maps(store.records("leaveApps"))) {
                    if (Json.num(leave, "employeeId", 0L) != employeeId || Json.num(leave, "entitleTypeId", 0L) != typeId
                            || (!incFuture && Json.str(leave, "dateFrom", "").compareTo(asAt) > 0)) {
                        continue;
                    }
                    // less the days an approved cancellation cancelled (a seeded application's lines are whole days)
                    double days = ((Number) leave.getOrDefault("days", 0)).doubleValue()
                            - Collections.frequency(cancelledDays(store, employeeId, Json.num(leave, "id", 0L)).values(), "Y");
                    String status = Json.str(leave, "status", "");
                    if ("A".equals(status)) {
                        apv += days;
                    }
                    if ("A".equals(status) || "P".equals(status)) {
                        app += days;
                    }
                }
                double leaveEnt = ((Number) ent.getOrDefault("leaveEnt", 0)).doubleValue();
                Map<String, Object> type = byId(store, "leaveEntitleTypes", typeId);
                rows.add(Json.obj("entitleTypeId", typeId, "entitleTypeDesc", Json.str(type, "desc", ""),
                        "uom", Json.str(type, "uom", "d"), "alEntitle", Json.bool(type, "alEntitle", false),
                        "leaveEnt", leaveEnt, "apvDays", apv, "napvDays", app - apv, "appDays", app,
                        "balApvDays", leaveEnt - apv, "balAppDays", leaveEnt - app,
                        "dateFrom", ent.get("dateFrom"), "dateTo", ent.get("dateTo")));
            }
        }
        return rows;
    }

    static Map<String, Object> byId(DataStore store, String key, long id) {
        for (Map<String, Object> row : maps(store.records(key))) {
            if (Json.num(row, "id", 0L) == id) {
                return row;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(List<Object> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list) {
            out.add((Map<String, Object>) o);
        }
        return out;
    }

    private static long parseLong(String text, long def) {
        try {
            return text == null || text.isEmpty() ? def : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static DataStore.User user(DataStore store, Request r) {
        DataStore.User user = store.userById(r.uid());
        if (user == null) {
            throw new ApiError(400, ApiError.ID_NO_USER, "core_user_not_found", "User not found");
        }
        return user;
    }

    /** The employee behind the logged-in user; a user with none is refused. */
    private static long employeeId(DataStore store, Request r) {
        DataStore.User user = user(store, r);
        long employeeId;
        synchronized (store) {
            employeeId = Json.num(user.record, "employeeId", 0L);
        }
        if (employeeId == 0L) {
            throw new ApiError(400, 100400L, "essp_not_employee", "You are not an employee.");
        }
        return employeeId;
    }

    /** Page {@code page} (20 employees a page) of the team's matches, with the team's total. */
    private static Response teamPage(List<Object> matches, int page) {
        List<Object> rows = new ArrayList<>();
        for (int i = page * 20; i < Math.min(matches.size(), (page + 1) * 20); i++) {
            rows.add(matches.get(i));
        }
        return Response.json(Json.obj("totalEmp", matches.size(), "data", rows));
    }
}
