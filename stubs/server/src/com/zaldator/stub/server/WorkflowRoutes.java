/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Paths of m18workflow (workflow approval) and push.
 * Data "workflowInstances": [{wfInstanceId, wfTpltId, desc, apvModule, apvViewCode, moduleName, apvRecordId,
 * apvRecordCode, recordLink, summary, beId, createUid, createDate, insState (running|passed|rejected),
 * steps: [{atvtyId, atvtyName, atvtyKey, approverUids}], currentStep, logs: [{atvtyKey, atvtyName, uid, time,
 * info, infoType}]}]. A running instance waits on its current step: each approver of that step has an outstanding
 * task; passing moves it to the next step (or ends it "passed"), rejecting ends it "rejected".
 * An instance with "recordKey" names the data list that holds its record (by apvRecordId): its end sets the
 * record's "status" to A when passed, R when rejected.
 * An instance's "attachments" are the files of its record that it picked up (file/upload keeps a file in
 * "workflowFiles" until bpm/wfs/reloadAttachment hands it to the instance whose "handleId" is given); an attachment
 * with "password" is served (bpm/wfs/attachment) only with it. "chooseNextStep" / "inviteComment" on an instance turn
 * on passing to a chosen later step / asking users to comment. A record's "editable", "required" and "footerTables"
 * shape its form (bpm/wfs/objectByCode), which entity/save/{code} saves back.
 */
package com.zaldator.stub.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class WorkflowRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    @Override
    public void register(Router router, DataStore store) {
        // The user's outstanding tasks (options: wfInstanceId, keyWord; paging startRow/fetchSize):
        // {values: [task rows], size}.
        router.get(BASE + "bpm/task/filter", r -> {
            Map<String, Object> options = options(r);
            long uid = r.uid();
            List<Object> rows = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> ins : instances(store)) {
                    if (!"running".equals(ins.get("insState")) || !isApprover(currentStep(ins), uid)
                            || !matches(ins, options, "wfInstanceId") || !hasKeyword(ins, Json.str(options, "keyWord", ""))) {
                        continue;
                    }
                    rows.add(row(store, ins));
                }
            }
            return Response.json(page(r, rows));
        });

        // The instances the user started or takes part in (options: wfId, keyWord, insState): {values, size}.
        router.get(BASE + "bpm/wfs/tracking", r -> {
            Map<String, Object> options = options(r);
            long uid = r.uid();
            String state = Json.str(options, "insState", "");
            List<Object> rows = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> ins : instances(store)) {
                    if (!takesPart(ins, uid) || !matches(ins, options, "wfId")
                            || (!state.isEmpty() && !state.equals(ins.get("insState")))
                            || !hasKeyword(ins, Json.str(options, "keyWord", ""))) {
                        continue;
                    }
                    rows.add(row(store, ins));
                }
            }
            return Response.json(page(r, rows));
        });

        // How far back the workflow lists start by default (data "workflowListSettings": [{alertLimit,
        // alertLimitUnit = day|month}]; 0 = no limit).
        router.get(BASE + "bpm/wfs/defaultOrdered", r -> {
            synchronized (store) {
                List<Object> settings = store.records("workflowListSettings");
                return Response.json(settings.isEmpty() ? Json.obj("alertLimit", 0, "alertLimitUnit", "day")
                        : Json.copy(settings.get(0)));
            }
        });

        // The change notes of the record a workflow approves (query module, id = the record's id): {values}.
        // Data "workflowChangeNotes": [{module, recordId, id, changenoteCode, status, reason, createUser,
        // updateFeedback, lastModifyDate}].
        router.get(BASE + "bpm/wfs/object", r -> {
            String module = String.valueOf(r.query("module"));
            long recordId = parseId(r.query("id"));
            List<Object> notes = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> note : maps(store.records("workflowChangeNotes"))) {
                    if (module.equals(note.get("module")) && Json.num(note, "recordId", -1L) == recordId) {
                        notes.add(Json.copy(note));
                    }
                }
            }
            return Response.json(Json.obj("values", notes));
        });

        // The record an instance approves, as an entity: {table: {values: [row]}} (data "workflowRecords":
        // {module, id, table, row}); stSearch = the module, id = the record's id.
        router.get(BASE + "search/lookupText", r -> {
            synchronized (store) {
                Map<String, Object> record = record(store, String.valueOf(r.query("stSearch")), parseId(r.query("id")));
                if (record == null) {
                    throw new ApiError(404, ApiError.ID_SERVER_ERROR, "core_record_not_found", "No such record");
                }
                return Response.json(Json.obj(String.valueOf(record.get("table")),
                        Json.obj("values", new ArrayList<>(List.of(Json.copy(record.get("row")))))));
            }
        });

        // The form of an instance's record for a step (id = wfInsId, code = the step's key): the record's fields
        // as text rows, under the instance's summary; a field the record's "editable" list names may be changed
        // (fieldRight 0), one its "required" list names must be filled. The record's "footerTables"
        // ([{tableName, tableDesc, fields, values}]) come as "footerfields".
        router.get(BASE + "bpm/wfs/objectByCode", r -> {
            synchronized (store) {
                Map<String, Object> ins = existing(store, parseId(r.query("id")));
                Map<String, Object> record = record(store, String.valueOf(ins.get("apvModule")), Json.num(ins, "apvRecordId", 0L));
                List<Object> fields = new ArrayList<>();
                Map<String, Object> form = Json.obj("sectionDesc", Json.str(ins, "summary", ""), "fields", fields);
                if (record != null) {
                    for (Map.Entry<String, Object> e : Json.map(record, "row").entrySet()) {
                        fields.add(Json.obj("fieldName", record.get("table") + "." + e.getKey(), "fieldLabel", e.getKey(),
                                "displayAs", "textfield", "fieldType", "string", "lookupType", "", "fieldWidth", 100,
                                "fieldRight", Json.list(record, "editable").contains(e.getKey()) ? 0 : 1,
                                "fieldRequired", Json.list(record, "required").contains(e.getKey()), "fieldValue", e.getValue()));
                    }
                    if (!Json.list(record, "footerTables").isEmpty()) {
                        form.put("footerfields", Json.copy(Json.list(record, "footerTables")));
                    }
                }
                return Response.json(form);
            }
        });

        // Saves a workflow record's main row (body: {table: {values: [row]}}; menuCode = the record's module, the
        // path the record's code as the app sends it): the row's known fields take the new values; answers the id.
        router.put(BASE + "entity/save/{module}", r -> {
            String module = String.valueOf(r.query("menuCode"));
            Map<String, Object> body = r.jsonBody();
            synchronized (store) {
                for (Map<String, Object> record : maps(store.records("workflowRecords"))) {
                    List<Object> rows = Json.list(Json.map(body, String.valueOf(record.get("table"))), "values");
                    Map<String, Object> row = Json.map(record, "row");
                    if (!module.equals(record.get("module")) || rows.isEmpty()
                            || !row.get("code").equals(Json.str(maps(rows).get(0), "code", ""))) {
                        continue;
                    }
                    Map<String, Object> saved = maps(rows).get(0);
                    for (Object field : Json.list(record, "required")) {
                        if (Json.str(saved, String.valueOf(field), "").trim().isEmpty()) {
                            throw ApiError.badRequest("core_field_required", "The field " + field + " is required.");
                        }
                    }
                    for (String field : new ArrayList<>(row.keySet())) {
                        if (saved.containsKey(field)) {
                            row.put(field, saved.get(field));
                        }
                    }
                    return Response.text(String.valueOf(Json.num(record, "id", 0L)));
                }
            }
            throw ApiError.notFound("No record of " + module + " to save.");
        });

        // The user's right on the record an instance approves: refused when the user's "moduleRights" names its
        // module with false.
        router.get(BASE + "bpm/wfs/checkEntityRight", r -> {
            DataStore.User user = store.userById(r.uid());
            String module = r.query("module");
            boolean granted;
            synchronized (store) {
                granted = user != null && Json.bool(Json.map(user.record, "moduleRights"), module, true);
            }
            if (!granted) {
                throw new ApiError(400, ApiError.ID_BAD_REQUEST, "core_no_access_right", "No access right to " + module + ".");
            }
            return Response.text("true");
        });

        // Whether the user takes part in the instance.
        router.get(BASE + "bpm/wfs/checkAccess", r -> {
            long wfId = parseId(r.query("wfId"));
            synchronized (store) {
                Map<String, Object> ins = instance(store, wfId);
                return Response.text(String.valueOf(ins != null && takesPart(ins, r.uid())));
            }
        });

        // The actions the user may take on the instance now: for an approver of its current step, that step
        // with pass, reject, comment and add/assign approver shown. An instance with "chooseNextStep" offers
        // the later steps to pass to (extendAction, by key) in place of a plain pass; one with
        // "inviteComment" lets a comment be asked of other users.
        router.get(BASE + "bpm/wfs/allowedActions", r -> {
            long wfId = parseId(r.query("wfInsId"));
            List<Object> actions = new ArrayList<>();
            synchronized (store) {
                Map<String, Object> ins = existing(store, wfId);
                Map<String, Object> step = currentStep(ins);
                if ("running".equals(ins.get("insState")) && isApprover(step, r.uid())) {
                    Map<String, Object> action = Json.obj("atvtyId", step.get("atvtyId"), "atvtyKey", step.get("atvtyKey"),
                            "atvtyName", step.get("atvtyName"), "showPass", !Json.bool(ins, "chooseNextStep", false),
                            "showReject", true, "showComment", true, "showInviteComment", Json.bool(ins, "inviteComment", false),
                            "showAddApprover", true, "showAssignApprover", true, "showAddAttachment", true,
                            "showReverseToCreator", Json.num(ins, "currentStep", 0L) > 0);
                    // The steps already done, by key: the ones the instance can be sent back to.
                    Map<String, Object> ended = new LinkedHashMap<>();
                    List<Map<String, Object>> steps = maps(Json.list(ins, "steps"));
                    for (int i = 0; i < Json.num(ins, "currentStep", 0L); i++) {
                        ended.put(String.valueOf(steps.get(i).get("atvtyKey")), steps.get(i).get("atvtyName"));
                    }
                    action.put("showReverseToHere", !ended.isEmpty());
                    if (Json.bool(ins, "chooseNextStep", false)) {
                        Map<String, Object> later = new LinkedHashMap<>();
                        for (int i = (int) Json.num(ins, "currentStep", 0L) + 1; i < steps.size(); i++) {
                            later.put(String.valueOf(steps.get(i).get("atvtyKey")), steps.get(i).get("atvtyName"));
                        }
                        action.put("extendAction", later);
                    }
                    action.put("endedAtvty", ended);
                    actions.add(action);
                }
            }
            return Response.json(actions);
        });

        // An activity action on the current step (query: wfInsId, atvtyId, actionType, target = a step's key):
        // passAtvty moves on to the next step (or ends the instance "passed"), passAtvtyWithTarget to the target step,
        // rejectAtvty ends it "rejected", reverseToStart sends it back to its first step, reverseAtvty back to the
        // target step (one already done).
        router.put(BASE + "bpm/wfs/doAction", r -> {
            long wfId = parseId(r.query("wfInsId"));
            String actionType = String.valueOf(r.query("actionType"));
            synchronized (store) {
                Map<String, Object> ins = waitingFor(store, wfId, r.uid(), r.query("atvtyId"));
                Map<String, Object> step = currentStep(ins);
                switch (actionType) {
                    case "passAtvty":
                    case "passAtvtyWithTarget":
                        int next = "passAtvtyWithTarget".equals(actionType) ? stepIndex(ins, r.query("target"))
                                : (int) Json.num(ins, "currentStep", 0L) + 1;
                        if (next <= Json.num(ins, "currentStep", 0L)) {
                            throw ApiError.badRequest("bpm_bad_target", "No later step " + r.query("target") + ".");
                        }
                        if (next < Json.list(ins, "steps").size()) {
                            ins.put("currentStep", next);
                        } else {
                            ins.put("insState", "passed");
                            setRecordStatus(store, ins, "A");
                        }
                        break;
                    case "rejectAtvty":
                        ins.put("insState", "rejected");
                        setRecordStatus(store, ins, "R");
                        break;
                    case "reverseToStart":
                        ins.put("currentStep", 0);
                        break;
                    case "reverseAtvty":
                        int back = stepIndex(ins, r.query("target"));
                        if (back < 0 || back >= Json.num(ins, "currentStep", 0L)) {
                            throw ApiError.badRequest("bpm_bad_target", "No earlier step " + r.query("target") + ".");
                        }
                        ins.put("currentStep", back);
                        break;
                    default:
                        throw ApiError.badRequest("bpm_bad_action", "Unknown action " + actionType + ".");
                }
                log(ins, step, r.uid(), "", actionType);
            }
            return Response.ok();
        });

        // A comment on the current step (query: wfInsId, atvtyKey, comment, uids = the ids of the users asked to
        // comment, comma-separated): each asked user joins the instance's "invitations".
        router.put(BASE + "bpm/wfs/addComment", r -> {
            long wfId = parseId(r.query("wfInsId"));
            String comment = r.query("comment") == null ? "" : r.query("comment");
            if (comment.trim().isEmpty()) {
                throw ApiError.badRequest("bpm_comment_empty", "The comment is empty.");
            }
            synchronized (store) {
                Map<String, Object> ins = existing(store, wfId);
                if (!takesPart(ins, r.uid())) {
                    throw ApiError.badRequest("bpm_not_participant", "You do not take part in this workflow.");
                }
                String uids = r.query("uids") == null ? "" : r.query("uids").replaceAll("[\\[\\]\\s]", "");
                List<Object> invitations = Json.list(ins, "invitations");
                for (String uid : uids.isEmpty() ? new String[0] : uids.split(",")) {
                    if (store.userById(parseId(uid)) == null) {
                        throw ApiError.badRequest("bpm_no_user", "No user " + uid + ".");
                    }
                    invitations.add(Json.obj("uid", parseId(uid), "atvtyKey", r.query("atvtyKey"), "comment", comment,
                            "invitedBy", r.uid()));
                }
                ins.put("invitations", invitations);
                log(ins, currentStep(ins), r.uid(), comment, "comment");
            }
            return Response.ok();
        });

        // Adds approvers to the current step, or hands it to one (query: wfInsId, atvtyId, actionType =
        // addApprover|assignApprover; body: the user ids).
        router.put(BASE + "bpm/wfs/updateApprovers", r -> {
            long wfId = parseId(r.query("wfInsId"));
            Object body = Json.parse(r.bodyText().isEmpty() ? "[]" : r.bodyText());
            if (!(body instanceof List) || ((List<?>) body).isEmpty()) {
                throw ApiError.badRequest("bpm_no_approver", "No approver given.");
            }
            synchronized (store) {
                Map<String, Object> ins = waitingFor(store, wfId, r.uid(), r.query("atvtyId"));
                Map<String, Object> step = currentStep(ins);
                List<Object> approvers = "assignApprover".equals(r.query("actionType"))
                        ? new ArrayList<>() : new ArrayList<>(Json.list(step, "approverUids"));
                for (Object uid : (List<?>) body) {
                    if (store.userById(((Number) uid).longValue()) == null) {
                        throw ApiError.badRequest("bpm_no_user", "No user " + uid + ".");
                    }
                    approvers.add(((Number) uid).longValue());
                }
                step.put("approverUids", approvers);
                log(ins, step, r.uid(), "", String.valueOf(r.query("actionType")));
            }
            return Response.ok();
        });

        // The key of the step the user may take back: the last step the user passed while the instance runs on.
        router.get(BASE + "bpm/wfs/retrieveKey", r -> {
            long wfId = parseId(r.query("wfInsId"));
            synchronized (store) {
                Map<String, Object> ins = existing(store, wfId);
                String key = "";
                if ("running".equals(ins.get("insState"))) {
                    for (Map<String, Object> log : maps(Json.list(ins, "logs"))) {
                        if (Json.num(log, "uid", 0L) == r.uid() && "passAtvty".equals(log.get("infoType"))) {
                            key = Json.str(log, "atvtyKey", "");
                        }
                    }
                }
                return Response.text(key);
            }
        });

        // Takes a step back: the instance waits again on the step the user passed.
        router.put(BASE + "bpm/wfs/retrieve", r -> {
            long wfId = parseId(r.query("wfInsId"));
            String key = r.query("atvtyName");
            synchronized (store) {
                Map<String, Object> ins = existing(store, wfId);
                List<Map<String, Object>> steps = maps(Json.list(ins, "steps"));
                for (int i = 0; i < steps.size(); i++) {
                    if (String.valueOf(steps.get(i).get("atvtyKey")).equals(key) && "running".equals(ins.get("insState"))) {
                        ins.put("currentStep", i);
                        log(ins, steps.get(i), r.uid(), "", "retrieve");
                        return Response.ok();
                    }
                }
            }
            throw ApiError.badRequest("bpm_cannot_retrieve", "This step can no longer be taken back.");
        });

        // The files attached to the instance (without their bytes and passwords; needPassword says which have one).
        router.get(BASE + "bpm/wfs/attachments", r -> {
            long wfId = parseId(r.query("wfInsId"));
            List<Object> files = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> file : maps(Json.list(existing(store, wfId), "attachments"))) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> entry = (Map<String, Object>) Json.copy(file);
                    entry.put("needPassword", !Json.str(entry, "password", "").isEmpty());
                    entry.remove("password");
                    entry.remove("content");
                    files.add(entry);
                }
            }
            return Response.json(files);
        });

        // An attachment's file (query: id, module, code = the record's code): its bytes ("content" text). A file
        // kept with a "password" is refused without it or with another one.
        router.get(BASE + "bpm/wfs/attachment", r -> {
            long id = parseId(r.query("id"));
            synchronized (store) {
                for (Map<String, Object> ins : instances(store)) {
                    for (Map<String, Object> file : maps(Json.list(ins, "attachments"))) {
                        if (Json.num(file, "id", -1L) != id || !String.valueOf(file.get("module")).equals(r.query("module"))
                                || !String.valueOf(file.get("recordCode")).equals(r.query("code"))) {
                            continue;
                        }
                        String password = Json.str(file, "password", "");
                        if (!password.isEmpty() && !password.equals(r.query("password"))) {
                            throw ApiError.badRequest("core_attach_wrong_password", "Wrong password.");
                        }
                        return new Response(200, "application/octet-stream",
                                Json.str(file, "content", "").getBytes(StandardCharsets.ISO_8859_1)).header("filename", Json.str(file, "code", ""));
                    }
                }
            }
            throw ApiError.notFound("No attachment " + id);
        });

        // A file for a record (query code = file name, module, recordCode, desc, author, remark, beId; body: a multipart
        // form whose part "file" holds the file): kept in "workflowFiles" until a workflow picks it up.
        router.post(BASE + "file/upload", r -> {
            String code = r.query("code");
            byte[] file = part(r, "file");
            if (code == null || code.isEmpty() || file == null || file.length == 0) {
                throw ApiError.badRequest("core_file_missing", "No file given.");
            }
            String desc = r.query("desc") == null || r.query("desc").isEmpty() ? code : r.query("desc");
            synchronized (store) {
                List<Object> files = store.records("workflowFiles");
                files.add(Json.obj("id", 9000L + files.size() + 1, "code", code, "desc", desc,
                        "module", String.valueOf(r.query("module")), "recordCode", String.valueOf(r.query("recordCode")),
                        "beId", r.query("beId") == null ? 0L : parseId(r.query("beId")), "fileSize", (long) file.length,
                        "author", String.valueOf(r.query("author")), "remark", String.valueOf(r.query("remark")),
                        "content", new String(file, StandardCharsets.ISO_8859_1),
                        "createUid", r.uid(), "createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date())));
            }
            return Response.ok();
        });

        // The workflow (handleId) picks up the files uploaded for its record since: they join its attachments.
        router.put(BASE + "bpm/wfs/reloadAttachment", r -> {
            long handleId = parseId(r.query("handleId"));
            synchronized (store) {
                for (Map<String, Object> ins : instances(store)) {
                    if (Json.num(ins, "handleId", -1L) != handleId) {
                        continue;
                    }
                    List<Object> attachments = Json.list(ins, "attachments");
                    List<Object> files = store.records("workflowFiles");
                    for (Map<String, Object> file : maps(new ArrayList<>(files))) {
                        if (file.get("module").equals(ins.get("apvModule")) && file.get("recordCode").equals(ins.get("apvRecordCode"))) {
                            attachments.add(file);
                            files.remove(file);
                        }
                    }
                    ins.put("attachments", attachments);
                    return Response.ok();
                }
            }
            throw ApiError.notFound("No workflow with handle " + handleId);
        });

        // The instance's log, oldest first, each entry with its user.
        router.get(BASE + "bpm/wfs/logs", r -> {
            long wfId = parseId(r.query("wfInsId"));
            List<Object> logs = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> log : maps(Json.list(existing(store, wfId), "logs"))) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> entry = (Map<String, Object>) Json.copy(log);
                    DataStore.User user = store.userById(Json.num(log, "uid", 0L));
                    if (user != null) {
                        entry.put("user", Json.obj("id", user.uid, "code", user.code, "desc", Json.str(user.record, "desc", "")));
                    }
                    logs.add(entry);
                }
            }
            return Response.json(logs);
        });
    }

    /** Sets the status of the instance's record in its "recordKey" list, if it names one. */
    private static void setRecordStatus(DataStore store, Map<String, Object> ins, String status) {
        if (ins.get("recordKey") == null) {
            return;
        }
        for (Map<String, Object> record : maps(store.records(String.valueOf(ins.get("recordKey"))))) {
            if (Json.num(record, "id", -1L) == Json.num(ins, "apvRecordId", 0L)) {
                record.put("status", status);
            }
        }
    }

    /** The index of the instance's step with this key, or -1. */
    private static int stepIndex(Map<String, Object> ins, String key) {
        List<Map<String, Object>> steps = maps(Json.list(ins, "steps"));
        for (int i = 0; i < steps.size(); i++) {
            if (String.valueOf(steps.get(i).get("atvtyKey")).equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /** The bytes of the multipart body's part with this name (null when there is none). */
    private static byte[] part(Request r, String name) {
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String section : body.split(Pattern.quote(boundary))) {
            int head = section.indexOf("\r\n\r\n");
            if (head > 0 && section.substring(0, head).contains("name=\"" + name + "\"")) {
                return section.substring(head + 4, Math.max(head + 4, section.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    /** The running instance whose current step (atvtyId) waits for this user. */
    private static Map<String, Object> waitingFor(DataStore store, long wfId, long uid, String atvtyId) {
        Map<String, Object> ins = existing(store, wfId);
        Map<String, Object> step = currentStep(ins);
        if (!"running".equals(ins.get("insState")) || !isApprover(step, uid)) {
            throw ApiError.badRequest("bpm_not_your_task", "This task is not waiting for you.");
        }
        if (!String.valueOf(step.get("atvtyId")).equals(atvtyId)) {
            throw ApiError.badRequest("bpm_task_changed", "The task has moved on.");
        }
        return ins;
    }

    private static void log(Map<String, Object> ins, Map<String, Object> step, long uid, String info, String infoType) {
        List<Object> logs = Json.list(ins, "logs");
        logs.add(Json.obj("atvtyKey", step.get("atvtyKey"), "atvtyName", step.get("atvtyName"), "uid", uid,
                "time", System.currentTimeMillis(), "info", info, "infoType", infoType));
        ins.put("logs", logs);
    }

    /** The "options" filter: a header or query value, JSON, URL-encoded or not. */
    private static Map<String, Object> options(Request r) {
        String text = r.param("options");
        if (text == null || text.isEmpty()) {
            return Json.obj();
        }
        if (!text.trim().startsWith("{")) {
            text = URLDecoder.decode(text, StandardCharsets.UTF_8);
        }
        return Json.parseObject(text);
    }

    private static Map<String, Object> page(Request r, List<Object> rows) {
        int size = rows.size();
        if (r.query("startRow") != null) {
            int from = Math.min(size, Integer.parseInt(r.query("startRow")));
            int count = r.query("fetchSize") == null ? size : Integer.parseInt(r.query("fetchSize"));
            rows = new ArrayList<>(rows.subList(from, Math.min(size, from + count)));
        }
        return Json.obj("values", rows, "size", size, "totalSize", size);
    }

    /** A task or tracking row: the instance's fields, its current step, and the starter's code and name. */
    private static Map<String, Object> row(DataStore store, Map<String, Object> ins) {
        Map<String, Object> row = Json.obj();
        for (Map.Entry<String, Object> e : ins.entrySet()) {
            if (!"steps".equals(e.getKey()) && !"logs".equals(e.getKey())) {
                row.put(e.getKey(), Json.copy(e.getValue()));
            }
        }
        row.put("wfId", ins.get("wfInstanceId"));
        Map<String, Object> step = currentStep(ins);
        row.put("atvtyId", step.get("atvtyId"));
        row.put("atvtyName", step.get("atvtyName"));
        row.put("atvtyKey", step.get("atvtyKey"));
        DataStore.User creator = store.userById(Json.num(ins, "createUid", 0L));
        if (creator != null) {
            row.put("createUcode", creator.code);
            row.put("createUdesc", Json.str(creator.record, "desc", creator.code));
        }
        return row;
    }

    private static boolean matches(Map<String, Object> ins, Map<String, Object> options, String idKey) {
        long id = Json.num(options, idKey, 0L);
        return id == 0L || id == Json.num(ins, "wfInstanceId", -1L);
    }

    private static boolean hasKeyword(Map<String, Object> ins, String keyword) {
        if (keyword.isEmpty()) {
            return true;
        }
        String k = keyword.toLowerCase(Locale.ROOT);
        for (String field : new String[]{"desc", "summary", "apvRecordCode", "moduleName"}) {
            if (Json.str(ins, field, "").toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    private static boolean takesPart(Map<String, Object> ins, long uid) {
        if (Json.num(ins, "createUid", 0L) == uid) {
            return true;
        }
        for (Map<String, Object> step : maps(Json.list(ins, "steps"))) {
            if (isApprover(step, uid)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isApprover(Map<String, Object> step, long uid) {
        for (Object approver : Json.list(step, "approverUids")) {
            if (((Number) approver).longValue() == uid) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> currentStep(Map<String, Object> ins) {
        List<Object> steps = Json.list(ins, "steps");
        int index = (int) Math.min(Json.num(ins, "currentStep", 0L), steps.size() - 1);
        return (Map<String, Object>) steps.get(index);
    }

    private static List<Map<String, Object>> instances(DataStore store) {
        return maps(store.records("workflowInstances"));
    }

    private static Map<String, Object> record(DataStore store, String module, long id) {
        for (Map<String, Object> record : maps(store.records("workflowRecords"))) {
            if (module.equals(record.get("module")) && Json.num(record, "id", -1L) == id) {
                return record;
            }
        }
        return null;
    }

    private static Map<String, Object> instance(DataStore store, long wfId) {
        for (Map<String, Object> ins : instances(store)) {
            if (Json.num(ins, "wfInstanceId", -1L) == wfId) {
                return ins;
            }
        }
        return null;
    }

    private static Map<String, Object> existing(DataStore store, long wfId) {
        Map<String, Object> ins = instance(store, wfId);
        if (ins == null) {
            throw ApiError.notFound("No workflow instance " + wfId);
        }
        return ins;
    }

    private static long parseId(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException | NullPointerException e) {
            throw ApiError.badRequest("bpm_bad_id", "Not a workflow id: " + text);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(List<Object> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list) {
            out.add((Map<String, Object>) o);
        }
        return out;
    }
}
