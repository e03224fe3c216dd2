/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Paths of m18roster, m18schedule and m18telescope.
 * Telescope: the modules it may search (data "telescopeLookups"), the records of each module (data
 * "telescopeTables": [{stSearch, fieldDesc, rows}], also offered to search/search as lookups), the
 * relations between modules ("telescopeRelations": [{from, field, to, display}]: a record of "to" is
 * related to the record of "from" whose id its field holds) and the name card set-up of each module
 * ("telescopeNameCards": [{module, imgCode, fields: [{fieldName, curMessDisplay}]}]); the user's business entities
 * (User/beListOrderByUserDef, data "telescopeBusinessEntities").
 * Roster: attessp/rosterPhone paths, and the leave types and leave enquiry (leaveEssp/leavePhone getLeaveType,
 * getLeaveEnquiry) of the leave taken on the roster (see rosterRoutes).
 */
package com.zaldator.stub.server;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RosterRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    @Override
    public void register(Router router, DataStore store) {
        offerTablesToSearch(store);

        // The business entities the user works in, in the user's own order.
        router.get(BASE + "User/beListOrderByUserDef", r -> {
            synchronized (store) {
                return Response.json(Json.copy(store.records("telescopeBusinessEntities")));
            }
        });

        // The modules the telescope can start from.
        router.get(BASE + "telescope/getAvailableLookups", r -> {
            synchronized (store) {
                return Response.json(Json.copy(store.records("telescopeLookups")));
            }
        });

        // Per related module: the ids of its records that point at this record, and when the newest was changed.
        router.get(BASE + "telescope/getRelatedRecord/{moduleCode}/{recordId}", r -> {
            String module = r.pathParam("moduleCode");
            long recordId = Long.parseLong(r.pathParam("recordId"));
            if (table(store, module) == null) {
                throw ApiError.notFound("No module " + module);
            }
            List<Object> related = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> relation : maps(store.records("telescopeRelations"))) {
                    if (!module.equals(relation.get("from"))) {
                        continue;
                    }
                    String to = String.valueOf(relation.get("to"));
                    List<Object> ids = new ArrayList<>();
                    long lastModifyDate = 0L;
                    for (Map<String, Object> row : maps(Json.list(table(store, to), "rows"))) {
                        if (Json.num(row, String.valueOf(relation.get("field")), -1L) == recordId) {
                            ids.add(Json.num(row, "id", 0L));
                            lastModifyDate = Math.max(lastModifyDate, Json.num(row, "lastModifyDate", 0L));
                        }
                    }
                    if (!ids.isEmpty()) {
                        related.add(Json.obj("module", to, "moduleDisplay", relation.get("display"), "ids", ids,
                                "lastModifyDate", lastModifyDate));
                    }
                }
            }
            return Response.json(related);
        });

        // The name card set-up of a module: its image field, data fields and their labels.
        router.get(BASE + "udfLookup/getNameCardConfig", r -> {
            String module = r.query("stKey");
            synchronized (store) {
                for (Map<String, Object> config : maps(store.records("telescopeNameCards"))) {
                    if (String.valueOf(config.get("module")).equals(module)) {
                        List<Object> dataFields = new ArrayList<>();
                        for (Map<String, Object> field : maps(Json.list(config, "fields"))) {
                            dataFields.add(field.get("fieldName"));
                        }
                        Map<String, Object> answer = Json.obj("imgCode", config.get("imgCode"), "dataFields", dataFields);
                        answer.put("fields", Json.copy(config.get("fields")));
                        return Response.json(answer);
                    }
                }
            }
            throw ApiError.notFound("No name card for " + module);
        });

        // One record's name card: paramDto = {searchType: module, id, fieldList}.
        router.get(BASE + "search/searchNameCard", r -> {
            Map<String, Object> param = Json.parseObject(r.query("paramDto"));
            String module = Json.str(param, "searchType", "");
            long id = Json.num(param, "id", -1L);
            Map<String, Object> table = table(store, module);
            if (table == null) {
                throw ApiError.notFound("No module " + module);
            }
            List<Object> fieldList = Json.list(param, "fieldList");
            synchronized (store) {
                for (Map<String, Object> row : maps(Json.list(table, "rows"))) {
                    if (Json.num(row, "id", -2L) != id) {
                        continue;
                    }
                    Map<String, Object> values = new LinkedHashMap<>();
                    List<Object> fields = new ArrayList<>();
                    for (Map.Entry<String, Object> e : row.entrySet()) {
                        if (fieldList.isEmpty() || fieldList.contains(e.getKey()) || e.getKey().startsWith("st_")) {
                            values.put(e.getKey(), e.getValue());
                            fields.add(Json.obj("name", e.getKey(), "fieldClassName",
                                    e.getValue() instanceof Boolean ? "Boolean" : e.getValue() instanceof Number ? "Long" : "String"));
                        }
                    }
                    List<Object> rows = new ArrayList<>();
                    rows.add(values);
                    return Response.json(Json.obj("namecard", Json.obj("values", rows, "fields", fields)));
                }
            }
            return Response.json(Json.obj());
        });
        rosterRoutes(router, store);
    }

    private static final String ROSTER = BASE + "attessp/rosterPhone/1.0/";
    private static final String LEAVE = BASE + "leaveEssp/leavePhone/1.0/";

    /**
     * Roster planning (m18roster): work groups ("rosterWorkGroups": [{id, code, desc, config, employees, shifts}]),
     * the arranged shifts and day types ("rosterArrangements": [{empId, date, dataType "shift"|"dayType", ...}])
     * and leave shown on the grid ("rosterLeaves": [{empId, date, ...}]). Dates are yyyy-MM-dd; the grid gets
     * them as millis of that day's midnight.
     */
    private static void rosterRoutes(Router router, DataStore store) {
        router.get(ROSTER + "getWorkgroupList", r -> {
            List<Object> groups = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> group : maps(store.records("rosterWorkGroups"))) {
                    groups.add(Json.obj("id", group.get("id"), "code", group.get("code"), "desc", group.get("desc")));
                }
            }
            return Response.json(Json.obj("data", groups));
        });

        router.get(ROSTER + "getWorkGroupConfig", r -> {
            Map<String, Object> group = workGroup(store, Long.parseLong(r.param("id")));
            synchronized (store) {
                return Response.json(Json.obj("data", Json.copy(group.get("config"))));
            }
        });

        router.get(ROSTER + "getWorkGroupShiftList", r -> {
            Map<String, Object> group = workGroup(store, Long.parseLong(r.param("id")));
            synchronized (store) {
                return Response.json(Json.obj("data", Json.copy(group.get("shifts"))));
            }
        });

        // The employees of a work group (rows startRow..endRow of displayOptions, from 1) with their
        // arrangements and leave between dateFrom and dateTo.
        router.get(ROSTER + "getEmpRoster", r -> {
            Map<String, Object> group = workGroup(store, Long.parseLong(r.param("workGroupId")));
            LocalDate from = LocalDate.parse(r.param("dateFrom"));
            LocalDate to = LocalDate.parse(r.param("dateTo"));
            Map<String, Object> options = Json.parseObject(r.param("displayOptions"));
            long startRow = Json.num(options, "startRow", 1L);
            long endRow = Json.num(options, "endRow", Long.MAX_VALUE);
            List<Object> employeeData = new ArrayList<>();
            List<Map<String, Object>> employees;
            synchronized (store) {
                employees = maps(Json.list(group, "employees"));
                for (int i = (int) startRow - 1; i < employees.size() && i < endRow; i++) {
                    Map<String, Object> employee = employees.get(i);
                    long empId = Json.num(employee, "empId", 0L);
                    Map<String, Object> row = Json.obj("empId", empId, "empCode", employee.get("empCode"),
                            "empDesc", employee.get("empDesc"), "rdOpening", 0, "holOpening", 0, "rdClosing", 0, "holClosing", 0);
                    row.put("rosterData", entries(store.records("rosterArrangements"), empId, from, to));
                    row.put("leave", entries(store.records("rosterLeaves"), empId, from, to));
                    employeeData.add(row);
                }
            }
            return Response.json(Json.obj("data", Json.obj("totalSize", employees.size(), "employeeData", employeeData)));
        });

        // Arranges a shift (shiftId ...) or sets the day type (isHoliday/isRestDay; both false clears it) of each
        // empDate [{empId, date}].
        router.post(ROSTER + "addRoster", r -> {
            Map<String, Object> body = r.jsonBody();
            List<Map<String, Object>> empDates = maps(Json.list(body, "empDate"));
            if (empDates.isEmpty()) {
                throw ApiError.badRequest("empDate", "No employee and date given");
            }
            synchronized (store) {
                List<Object> arrangements = store.records("rosterArrangements");
                for (Map<String, Object> empDate : empDates) {
                    long empId = Json.num(empDate, "empId", 0L);
                    String date = LocalDate.parse(Json.str(empDate, "date", "")).toString();
                    if (body.containsKey("shiftId")) {
                        Map<String, Object> shift = shift(store, Json.num(body, "shiftId", 0L));
                        arrangements.removeIf(a -> isEntry(a, empId, date, "shift")
                                && Json.num(map(a), "shiftId", 0L) == Json.num(shift, "id", 0L));
                        Map<String, Object> entry = Json.obj("empId", empId, "date", date, "dataType", "shift",
                                "shiftId", shift.get("id"), "shiftCode", shift.get("code"), "shiftDesc", shift.get("desc"),
                                "shiftWorkSiteId", body.getOrDefault("shiftWorkSiteId", shift.get("groupId")),
                                "shiftWorkSiteCode", Json.str(shift, "startTime", ""),
                                "shiftHoursOfWork", body.getOrDefault("shiftHoursOfWork", shift.get("hours")),
                                "color", body.getOrDefault("shiftColor", shift.get("color")), "textColor", "#FFFFFF");
                        arrangements.add(entry);
                    } else {
                        boolean holiday = Json.bool(body, "isHoliday", false);
                        boolean restDay = Json.bool(body, "isRestDay", false);
                        arrangements.removeIf(a -> isEntry(a, empId, date, "dayType"));
                        if (holiday || restDay) {
                            arrangements.add(Json.obj("empId", empId, "date", date, "dataType", "dayType",
                                    "isHoliday", holiday, "isRestDay", restDay));
                        }
                    }
                }
            }
            return Response.json(Json.obj("status", true));
        });

        // Removes the shifts arranged on each empDate [{empId, date}].
        router.delete(ROSTER + "delRoster", r -> {
            List<Map<String, Object>> empDates = maps(Json.list(r.jsonBody(), "empDate"));
            int removed = 0;
            synchronized (store) {
                List<Object> arrangements = store.records("rosterArrangements");
                for (Map<String, Object> empDate : empDates) {
                    long empId = Json.num(empDate, "empId", 0L);
                    String date = Json.str(empDate, "date", "");
                    int before = arrangements.size();
                    arrangements.removeIf(a -> isEntry(a, empId, date, "shift"));
                    removed += before - arrangements.size();
                }
            }
            return Response.json(Json.obj("status", true, "removed", removed));
        });
        // The employee's working hours of a day ("workFrom"/"workTo" of the work group's employee): the
        // default times of a leave taken on the roster (the app reads them as shiftKind and breakTime).
        router.get(ROSTER + "getEmpLeaveInfo", r -> {
            long empId = Long.parseLong(r.param("id"));
            synchronized (store) {
                for (Map<String, Object> group : maps(store.records("rosterWorkGroups"))) {
                    for (Map<String, Object> employee : maps(Json.list(group, "employees"))) {
                        if (Json.num(employee, "empId", 0L) == empId) {
                            return Response.json(Json.obj("data", Json.obj("empId", empId,
                                    "shiftKind", Json.str(employee, "workFrom", "00:00"),
                                    "breakTime", Json.str(employee, "workTo", "23:59"))));
                        }
                    }
                }
            }
            throw ApiError.notFound("No employee " + empId);
        });

        // The leave types a leave on the roster may take ("rosterLeaveTypes": [{id, code, desc, leaveUnit "d"|"h",
        // disableAdHoc, disableAMPM, color (of the leave on the grid)}]).
        router.get(LEAVE + "getLeaveType", r -> {
            List<Object> types = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> type : maps(store.records("rosterLeaveTypes"))) {
                    Map<String, Object> copy = new LinkedHashMap<>(type);
                    copy.put("keyId", type.get("id"));
                    types.add(copy);
                }
            }
            return Response.json(Json.obj("data", types));
        });

        // A leave application for one employee and date (empId, date, leaveTypeId, days, period "fullDay"|"am"|
        // "pm"|"nil", timeFrom/timeTo for "nil"): kept in "rosterLeaves" as submitted ("I"), shown on the grid.
        router.post(ROSTER + "addLeaveApp", r -> {
            Map<String, Object> body = r.jsonBody();
            long empId = Json.num(body, "empId", 0L);
            String date = LocalDate.parse(Json.str(body, "date", "")).toString();
            Map<String, Object> type = leaveType(store, Json.num(body, "leaveTypeId", 0L));
            synchronized (store) {
                List<Object> leaves = store.records("rosterLeaves");
                long id = 1;
                for (Map<String, Object> leave : maps(leaves)) {
                    id = Math.max(id, Json.num(leave, "id", 0L) + 1);
                }
                Map<String, Object> leave = Json.obj("id", id, "code", String.format("LA%05d", id), "empId", empId,
                        "date", date, "dataType", "leave", "leaveTypeId", type.get("id"), "leaveTypeCode", type.get("code"),
                        "leaveTypeDesc", type.get("desc"), "days", body.get("days"), "period", Json.str(body, "period", "fullDay"),
                        "timeFrom", body.get("timeFrom"), "timeTo", body.get("timeTo"), "status", "I",
                        "color", Json.str(type, "color", "#FD888B"), "textColor", "#FFFFFF",
                        "filingDate", LocalDate.now().toString());
                leaves.add(leave);
                return Response.json(Json.obj("status", true, "id", id));
            }
        });

        // One leave application (headers leaveAppId, else leaveAppCode; empId) with its leave type and its day.
        // The roster's leave detail reads the filing date as backgroundColor, the start and end dates as remarkText
        // and textColor, the status as deleteFlag.
        router.get(LEAVE + "getLeaveEnquiry", r -> {
            long leaveAppId = r.header("leaveAppId") == null ? 0L : Long.parseLong(r.header("leaveAppId"));
            String leaveAppCode = r.header("leaveAppCode");
            synchronized (store) {
                for (Map<String, Object> leave : maps(store.records("rosterLeaves"))) {
                    boolean match = leaveAppId != 0 ? Json.num(leave, "id", 0L) == leaveAppId
                            : String.valueOf(leave.get("code")).equals(leaveAppCode);
                    if (!match) {
                        continue;
                    }
                    Map<String, Object> type = leaveType(store, Json.num(leave, "leaveTypeId", 0L));
                    String date = Json.str(leave, "date", "");
                    Map<String, Object> detail = Json.obj("leaveTypeId", type.get("id"), "leaveTypeCode", type.get("code"),
                            "leaveTypeDesc", type.get("desc"), "dayType", leave.get("period"),
                            "startTime", leave.get("timeFrom"), "endTime", leave.get("timeTo"),
                            "backgroundColor", leave.get("filingDate"), "remarkText", date, "textColor", date);
                    Map<String, Object> main = Json.obj("leaveAppId", leave.get("id"), "applicantCode", leave.get("code"),
                            "startDate", date, "endDate", date, "days", leave.get("days"), "deleteFlag", leave.get("status"),
                            "leaveType", Json.obj("keyId", type.get("id"), "code", type.get("code"), "desc", type.get("desc"),
                                    "leaveUnit", type.get("leaveUnit")),
                            "detail", List.of(detail));
                    return Response.json(Json.obj("data", List.of(main)));
                }
            }
            throw ApiError.notFound("No leave application " + (leaveAppId != 0 ? leaveAppId : leaveAppCode));
        });
    }

    private static Map<String, Object> leaveType(DataStore store, long id) {
        synchronized (store) {
            for (Map<String, Object> type : maps(store.records("rosterLeaveTypes"))) {
                if (Json.num(type, "id", -1L) == id) {
                    return type;
                }
            }
        }
        throw ApiError.badRequest("leaveTypeId", "No leave type " + id);
    }

    private static Map<String, Object> workGroup(DataStore store, long id) {
        synchronized (store) {
            for (Map<String, Object> group : maps(store.records("rosterWorkGroups"))) {
                if (Json.num(group, "id", -1L) == id) {
                    return group;
                }
            }
        }
        throw ApiError.notFound("No work group " + id);
    }

    private static Map<String, Object> shift(DataStore store, long id) {
        for (Map<String, Object> group : maps(store.records("rosterWorkGroups"))) {
            for (Map<String, Object> shift : maps(Json.list(group, "shifts"))) {
                if (Json.num(shift, "id", -1L) == id) {
                    return shift;
                }
            }
        }
        throw ApiError.badRequest("shiftId", "No shift " + id);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    private static boolean isEntry(Object value, long empId, String date, String dataType) {
        Map<String, Object> entry = map(value);
        return Json.num(entry, "empId", 0L) == empId && date.equals(entry.get("date")) && dataType.equals(entry.get("dataType"));
    }

    /** The employee's entries between from and to, each with its date as millis of local midnight. */
    private static List<Object> entries(List<Object> records, long empId, LocalDate from, LocalDate to) {
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> entry : maps(records)) {
            if (Json.num(entry, "empId", 0L) != empId) {
                continue;
            }
            LocalDate date = LocalDate.parse(String.valueOf(entry.get("date")));
            if (date.isBefore(from) || date.isAfter(to)) {
                continue;
            }
            Map<String, Object> copy = new LinkedHashMap<>(entry);
            copy.put("date", date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            found.add(copy);
        }
        return found;
    }

    /** The telescope's module tables and the roster's lookup tables become lookups of search/search too. */
    @SuppressWarnings("unchecked")
    private static void offerTablesToSearch(DataStore store) {
        synchronized (store) {
            Object current = store.setting("searchTables");
            Map<String, Object> tables = current instanceof Map ? (Map<String, Object>) current : new LinkedHashMap<>();
            for (Map<String, Object> table : maps(store.records("telescopeTables"))) {
                tables.put(String.valueOf(table.get("stSearch")), table);
            }
            // The roster's worksite lookup (stSearch "worksite").
            for (Map<String, Object> table : maps(store.records("rosterLookupTables"))) {
                tables.put(String.valueOf(table.get("stSearch")), table);
            }
            store.setSetting("searchTables", tables);
        }
    }

    private static Map<String, Object> table(DataStore store, String module) {
        synchronized (store) {
            for (Map<String, Object> table : maps(store.records("telescopeTables"))) {
                if (String.valueOf(table.get("stSearch")).equals(module)) {
                    return table;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(List<Object> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (list != null) {
            for (Object o : list) {
                out.add((Map<String, Object>) o);
            }
        }
        return out;
    }
}
