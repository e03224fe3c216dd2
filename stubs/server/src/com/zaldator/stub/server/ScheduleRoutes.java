/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Paths of m18schedule (the schedule calendar and its events), from erp-stub-data-schedule.json:
 * scheduleEventTypes [{id, code, description, defColor, timeZoneRequired}], scheduleAppSetting ([{header, footer}]:
 * the event screen's fields), scheduleNewEvent ([the blank event row entity/create hands out]), scheduleEvents
 * (saved events: {id, code, desc, startDate, startTime, endDate, endTime, sdTimeZone, edTimeZone, allDayEvent,
 * schEventTypeId, color, createUid, status, attendees: [uid]}) and scheduleUsers ([the "schEventUser" lookup table,
 * {fieldDesc, rows}], offered to search/search). Times are kept as the user entered them in the event's time zone and answered in UTC.
 * The user's "moduleRights" in the main data file can turn "schEvent" off (no saving or deleting) and "schEventOther"
 * on (saving and deleting other users' events, also in progress or approved).
 * scheduleTemplates: event templates {id, tranType "schEvent", code, desc, jsonMain, jsonFooter (attendee rows),
 * jsonRemark}, listed by the "template" lookup (TrdgRoutes); cawSchMerpPhone/getTemplate answers one's data.
 */
package com.zaldator.stub.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ScheduleRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Router router, DataStore store) {
        offerUsersToSearch(store);

        // The schedule event right (save_new, save, delete ...); registered before the general module right.
        router.get(BASE + "entity/moduleRight/schEvent", r -> {
            DataStore.User user = store.userById(r.uid());
            if (user == null) {
                throw new ApiError(400, ApiError.ID_NO_USER, "core_user_not_found", "User not found");
            }
            boolean granted;
            boolean others;
            synchronized (store) {
                granted = Json.bool(Json.map(user.record, "moduleRights"), "schEvent", true);
                others = granted && mayChangeOthers(user);
            }
            // The names the app reads (ModuleRight's JSON names).
            return Response.json(Json.obj("module", "schEvent", "visit", granted, "access", granted,
                    "save_new", granted, "save", granted, "save_other", others, "save_inprogress", others,
                    "save_apv", others, "delete", granted, "delete_other", others, "delete_apv", others));
        });

        router.get(BASE + "cawSchEvent/getEventType", r -> {
            synchronized (store) {
                return Response.json(Json.obj("result", store.records("scheduleEventTypes")));
            }
        });

        // One user's events in the range (sDatetime/eDatetime in UTC): the ones they created or attend.
        router.get(BASE + "cawSchEvent/getSchedule", r ->
                Response.json(Json.obj("result", events(store, List.of(Long.parseLong(r.query("uId"))), r))));

        // The shared users' events in the range (uIds as a JSON array).
        router.get(BASE + "cawSchEvent/getScheduleMulti", r ->
                Response.json(Json.obj("result", events(store, uids(r.query("uIds")), r))));

        // The shared users' days in the range that hold an event, with the colour of the first event that day.
        router.get(BASE + "cawSchEvent/getScheduleColor", r -> {
            Map<String, Object> colors = new LinkedHashMap<>();
            for (Map<String, Object> event : events(store, uids(r.query("uIds")), r)) {
                LocalDate day = LocalDateTime.parse(String.valueOf(event.get("startDateUTC")), DATE_TIME).toLocalDate();
                LocalDate last = LocalDateTime.parse(String.valueOf(event.get("endDateUTC")), DATE_TIME).toLocalDate();
                for (; !day.isAfter(last); day = day.plusDays(1)) {
                    colors.putIfAbsent(day.toString(), event.get("color"));
                }
            }
            List<Object> result = new ArrayList<>();
            for (Map.Entry<String, Object> e : colors.entrySet()) {
                result.add(Json.obj("date", e.getKey(), "color", e.getValue()));
            }
            return Response.json(Json.obj("result", result));
        });

        // The event screen's fields for tranType "schEvent"; code 1 = not set up.
        router.get(BASE + "cawSchMerpPhone/getAppSetting", r -> {
            Object setting;
            synchronized (store) {
                List<Object> settings = store.records("scheduleAppSetting");
                setting = settings.isEmpty() || !"schEvent".equals(r.header("tranType")) ? null : Json.copy(settings.get(0));
            }
            if (setting == null) {
                return Response.json(Json.obj("code", "1", "data", Json.obj("header", Json.obj(), "footer", List.of())));
            }
            return Response.json(Json.obj("code", "0", "data", setting));
        });

        // An event template (header templateId) of "scheduleTemplates": its main row, attendee rows and remarks.
        router.get(BASE + "cawSchMerpPhone/getTemplate", r -> {
            synchronized (store) {
                for (Object o : store.records("scheduleTemplates")) {
                    Map<String, Object> template = castMap(o);
                    if (String.valueOf(Json.num(template, "id", -1L)).equals(r.header("templateId"))) {
                        return Response.json(Json.obj("code", "0", "data", Json.obj("jsonMain", template.get("jsonMain"),
                                "jsonFooter", template.get("jsonFooter"), "jsonRemark", template.get("jsonRemark"))));
                    }
                }
            }
            throw ApiError.notFound("No event template " + r.header("templateId"));
        });

        // A new event: the blank row, plus the attendee table.
        router.post(BASE + "entity/create/schEvent", r -> {
            Map<String, Object> row;
            synchronized (store) {
                List<Object> blank = store.records("scheduleNewEvent");
                row = blank.isEmpty() ? new LinkedHashMap<>() : castMap(Json.copy(blank.get(0)));
            }
            row.put("createUid", r.uid());
            return Response.json(entityJson(row, List.of()));
        });

        router.get(BASE + "entity/read/schEvent", r -> {
            synchronized (store) {
                Map<String, Object> event = find(store, Long.parseLong(r.query("id")));
                Map<String, Object> row = new LinkedHashMap<>(event);
                row.remove("attendees");
                List<Object> atts = new ArrayList<>();
                for (Object uid : Json.list(event, "attendees")) {
                    atts.add(Json.obj("attandeeUid", uid));
                }
                return Response.json(entityJson(row, atts));
            }
        });

        // Saves the event (its "schevent" and "scheventatt" tables, each a JSON text or object) and answers its id.
        router.put(BASE + "entity/save/schEvent", r -> {
            requireRight(store, r);
            Map<String, Object> body = r.jsonBody();
            Map<String, Object> main = firstRow(body.get("schevent"));
            if (main == null || Json.str(main, "code", "").trim().isEmpty()) {
                throw ApiError.badRequest("schEvent_code_required", "The event code is required");
            }
            List<Object> attendees = new ArrayList<>();
            Object attTable = table(body.get("scheventatt"));
            if (attTable != null) {
                for (Object att : Json.list(castMap(attTable), "values")) {
                    attendees.add(Json.num(castMap(att), "attandeeUid", 0L));
                }
            }
            synchronized (store) {
                List<Object> events = store.records("scheduleEvents");
                long id = Json.num(main, "id", 0L);
                Map<String, Object> event = id > 0 ? find(store, id) : null;
                requireOwnOrOthersRight(store, r, event);
                if (event == null) {
                    id = 1L;
                    for (Object o : events) {
                        id = Math.max(id, Json.num(castMap(o), "id", 0L) + 1);
                    }
                    event = new LinkedHashMap<>();
                    event.put("createUid", r.uid());
                    event.put("status", "N");
                    events.add(event);
                }
                for (String field : new String[]{"code", "desc", "startDate", "startTime", "endDate", "endTime",
                        "sdTimeZone", "edTimeZone", "allDayEvent", "schEventTypeId", "color"}) {
                    if (main.containsKey(field)) {
                        event.put(field, main.get(field));
                    }
                }
                event.put("id", id);
                event.put("attendees", attendees);
                return Response.text(String.valueOf(id));
            }
        });

        router.delete(BASE + "entity/delete/schEvent", r -> {
            requireRight(store, r);
            synchronized (store) {
                Map<String, Object> event = find(store, Long.parseLong(r.query("id")));
                requireOwnOrOthersRight(store, r, event);
                store.records("scheduleEvents").remove(event);
            }
            return Response.ok();
        });
    }

    private static void requireRight(DataStore store, Request r) {
        DataStore.User user = store.userById(r.uid());
        synchronized (store) {
            if (user == null || !Json.bool(Json.map(user.record, "moduleRights"), "schEvent", true)) {
                throw new ApiError(403, 0L, "core_no_right", "No right on schedule events");
            }
        }
    }

    /** The user's "moduleRights" "schEventOther" (off unless set) lets them save and delete others' events. */
    private static boolean mayChangeOthers(DataStore.User user) {
        return Json.bool(Json.map(user.record, "moduleRights"), "schEventOther", false);
    }

    private static void requireOwnOrOthersRight(DataStore store, Request r, Map<String, Object> event) {
        if (event != null && Json.num(event, "createUid", 0L) != r.uid() && !mayChangeOthers(store.userById(r.uid()))) {
            throw new ApiError(403, 0L, "core_no_right", "No right on other users' schedule events");
        }
    }

    /** The events of these users (creator or attendee) that overlap [sDatetime, eDatetime] (UTC), with UTC times. */
    private static List<Map<String, Object>> events(DataStore store, List<Long> uids, Request r) {
        LocalDateTime from = LocalDateTime.parse(r.query("sDatetime"), DATE_TIME);
        LocalDateTime to = LocalDateTime.parse(r.query("eDatetime"), DATE_TIME);
        String typeCode = r.query("eventTypeCode") == null ? "" : r.query("eventTypeCode");
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (store) {
            for (Object o : store.records("scheduleEvents")) {
                Map<String, Object> event = castMap(o);
                boolean mine = uids.contains(Json.num(event, "createUid", 0L));
                for (Object uid : Json.list(event, "attendees")) {
                    mine |= uids.contains(((Number) uid).longValue());
                }
                String code = typeCode(store, Json.num(event, "schEventTypeId", 0L));
                if (!mine || !(typeCode.isEmpty() || typeCode.equals(code))) {
                    continue;
                }
                LocalDateTime start = utc(event, "startDate", "startTime", "sdTimeZone");
                LocalDateTime end = utc(event, "endDate", "endTime", "edTimeZone");
                if (end.isBefore(from) || start.isAfter(to)) {
                    continue;
                }
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("id", event.get("id"));
                out.put("code", event.get("code"));
                out.put("desc", Json.str(event, "desc", ""));
                out.put("color", Json.str(event, "color", ""));
                out.put("allDayEvent", Json.bool(event, "allDayEvent", false));
                out.put("schEventTypeCode", code);
                out.put("sdTimeZone", Json.str(event, "sdTimeZone", ""));
                out.put("edTimeZone", Json.str(event, "edTimeZone", ""));
                out.put("startDateUTC", DATE_TIME.format(start));
                out.put("endDateUTC", DATE_TIME.format(end));
                List<Object> attendees = new ArrayList<>();
                for (Object uid : Json.list(event, "attendees")) {
                    DataStore.User user = store.userById(((Number) uid).longValue());
                    attendees.add(Json.obj("uId", uid, "name", user == null ? "" : Json.str(user.record, "desc", user.code)));
                }
                out.put("attendees", attendees);
                found.add(out);
            }
        }
        return found;
    }

    private static LocalDateTime utc(Map<String, Object> event, String dateField, String timeField, String zoneField) {
        String date = Json.str(event, dateField, "1900-01-01");
        date = date.length() > 10 ? date.substring(0, 10) : date;
        String time = Json.str(event, timeField, "00:00:00");
        String zone = Json.str(event, zoneField, "");
        LocalDateTime local = LocalDateTime.parse(date + " " + (time.isEmpty() ? "00:00:00" : time), DATE_TIME);
        return local.atZone(ZoneId.of(zone.isEmpty() ? "UTC" : zone)).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime();
    }

    private static String typeCode(DataStore store, long typeId) {
        for (Object o : store.records("scheduleEventTypes")) {
            if (Json.num(castMap(o), "id", -1L) == typeId) {
                return Json.str(castMap(o), "code", "");
            }
        }
        return "";
    }

    private static Map<String, Object> find(DataStore store, long id) {
        for (Object o : store.records("scheduleEvents")) {
            if (Json.num(castMap(o), "id", -1L) == id) {
                return castMap(o);
            }
        }
        throw ApiError.notFound("No schedule event " + id);
    }

    private static List<Long> uids(String json) {
        List<Long> uids = new ArrayList<>();
        Object parsed = json == null || json.isEmpty() ? null : Json.parse(json);
        if (parsed instanceof List) {
            for (Object uid : (List<?>) parsed) {
                uids.add(((Number) uid).longValue());
            }
        }
        return uids;
    }

    private static Map<String, Object> entityJson(Map<String, Object> row, List<Object> attendees) {
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("schevent", Json.obj("values", List.of(row)));
        entity.put("scheventatt", Json.obj("values", attendees));
        return entity;
    }

    /** A table of the saved body: a JSON text or an object, {"values": [rows]}. */
    private static Object table(Object value) {
        return value instanceof String ? Json.parse((String) value) : value;
    }

    private static Map<String, Object> firstRow(Object value) {
        Object table = table(value);
        if (!(table instanceof Map)) {
            return null;
        }
        List<Object> rows = Json.list(castMap(table), "values");
        return rows.isEmpty() ? null : castMap(rows.get(0));
    }

    /** The "schEventUser" lookup of search/search: the schedule's users. */
    @SuppressWarnings("unchecked")
    private static void offerUsersToSearch(DataStore store) {
        synchronized (store) {
            Object current = store.setting("searchTables");
            Map<String, Object> tables = current instanceof Map ? (Map<String, Object>) current : new LinkedHashMap<>();
            List<Object> users = store.records("scheduleUsers");
            if (!users.isEmpty()) {
                tables.put("schEventUser", users.get(0));
                store.setSetting("searchTables", tables);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }
}
