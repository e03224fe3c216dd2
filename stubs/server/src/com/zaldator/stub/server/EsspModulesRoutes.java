/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Paths of m18attessp, m18claimessp, m18payessp, m18recruitessp and m18hklawessp. Records are the employee's
 * (the logged-in user's employeeId), from erp-stub-data-essp.json.
 */
package com.zaldator.stub.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EsspModulesRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";
    private static final String HKLAW = BASE + "hklawessp/hklawEsspPhone/1.0/";
    private static final String PAY = BASE + "payessp/payrollPhone/1.0/";
    private static final String CASUAL = BASE + "casualessp/casualPhone/1.0/";
    private static final String ATT = BASE + "attessp/attEsspPhone/1.0/";
    private static final String CLAIM = BASE + "claimessp/claimPhone/1.0/";
    private static final String RECRUIT = BASE + "recruitessp/recruitPhone/1.0/";

    @Override
    public void register(Router router, DataStore store) {
        // ---- OT application (attessp): whether the form asks for an OT type ----
        router.get(ATT + "isDisplayOTType", r -> {
            synchronized (store) {
                List<Object> setup = store.records("attessp_setup");
                return Response.data(Json.obj("isDisplayOTType",
                        !setup.isEmpty() && Json.bool(map(setup.get(0)), "isDisplayOTType", false)));
            }
        });

        // ---- IR56B (hklawessp) ----
        router.get(HKLAW + "isHKLawEmp", r -> Response.data(Json.obj("isHKLawEmp", employeeId(store, r) != 0L)));

        router.get(HKLAW + "getIR56BFinancialYearAsAt", r -> {
            synchronized (store) {
                List<Object> setup = store.records("hklawessp_setup");
                long year = setup.isEmpty() ? 0L : Json.num(map(setup.get(0)), "finYearAsAt", 0L);
                return Response.data(Json.obj("year", year));
            }
        });

        // The employee's forms of the financial years finYearFrom..finYearTo (headers), oldest first.
        router.get(HKLAW + "getEmpIR56BFormRecord", r -> {
            long emp = employeeId(store, r);
            long from = number(r.header("finYearFrom"));
            long to = number(r.header("finYearTo"));
            List<Object> found = new ArrayList<>();
            synchronized (store) {
                for (Object o : store.records("hklawessp_ir56b")) {
                    Map<String, Object> form = map(o);
                    long year = Json.num(form, "finYear", 0L);
                    if (Json.num(form, "empId", -1L) == emp && year >= from && year <= to) {
                        found.add(Json.obj("fileDataId", form.get("fileDataId"), "fileName", form.get("fileName"),
                                "finYearMth", form.get("finYearMth")));
                    }
                }
            }
            return Response.data(found);
        });

        router.get(HKLAW + "getEmpIR56BFormPdf", r -> pdf(ownFile(store, r, "hklawessp_ir56b")));

        // ---- payroll (payessp) ----
        router.get(PAY + "getPayDocOptions", r -> {
            synchronized (store) {
                return Response.data(Json.copy(store.records("payessp_docOptions")));
            }
        });

        // The employee's salary documents of the year (header) and doc option (header; empty = pay slips).
        router.get(PAY + "getEmpSalary", r -> {
            long emp = employeeId(store, r);
            long year = number(r.header("year"));
            String option = r.header("docOption") == null || r.header("docOption").isEmpty() ? "paySlip"
                    : r.header("docOption");
            List<Object> found = new ArrayList<>();
            synchronized (store) {
                for (Object o : store.records("payessp_salary")) {
                    Map<String, Object> pay = map(o);
                    if (Json.num(pay, "empId", -1L) == emp && Json.num(pay, "year", 0L) == year
                            && option.equals(pay.get("docOption"))) {
                        found.add(Json.copy(pay));
                    }
                }
            }
            return Response.data(found);
        });

        router.get(PAY + "downloadFileWithOption", r -> pdf(ownFile(store, r, "payessp_salary")));
        // by file id alone: the payslips' and the casual payslips' files
        router.get(PAY + "downloadFile", r -> pdf(ownFile(store, r, "payessp_salary", "casualessp_salary")));
        router.get(PAY + "getEmpPaySlipPdf", r -> pdf(ownFile(store, r, "payessp_salary")));

        // The audit record of a payslip download (every value in headers).
        router.post(PAY + "downloadPaySlipActRec", r -> {
            Map<String, Object> act = Json.obj("uid", r.uid(), "fileDataId", number(r.header("fileDataId")),
                    "payId", number(r.header("payId")), "fileName", Request.decode(String.valueOf(r.header("fileName"))),
                    "empId", number(r.header("empId")), "docOption", r.header("docOption"),
                    "actType", r.header("actType"), "actTime", r.header("actTime"));
            synchronized (store) {
                store.records("payessp_downloadActs").add(act);
            }
            return Response.data(true);
        });

        // ---- casual payroll (casualessp) ----
        router.get(CASUAL + "getEmpCasSalary", r -> {
            long emp = employeeId(store, r);
            long year = number(r.header("year"));
            long month = number(r.header("month"));
            List<Object> found = new ArrayList<>();
            synchronized (store) {
                for (Object o : store.records("casualessp_salary")) {
                    Map<String, Object> pay = map(o);
                    if (Json.num(pay, "empId", -1L) == emp && Json.num(pay, "year", 0L) == year
                            && Json.num(pay, "month", 0L) == month) {
                        found.add(Json.copy(pay));
                    }
                }
            }
            return Response.data(found);
        });

        router.get(CASUAL + "getEmpCasPaySlipPdf", r -> pdf(ownFile(store, r, "casualessp_salary")));

        recruit(router, store);

        // ---- my claim (claimessp): the claim type lookup, the business entity's currency, the payment date ----
        offerClaimTablesToSearch(store);

        router.get(CLAIM + "getBeCur", r -> {
            List<Object> found = new ArrayList<>();
            synchronized (store) {
                List<Object> setup = store.records("claimessp_setup");
                if (!setup.isEmpty()) {
                    Map<String, Object> be = map(setup.get(0));
                    found.add(Json.obj("id", be.get("beCurId"), "code", be.get("beCurCode"), "sym", be.get("beCurSym")));
                }
            }
            return Response.data(found);
        });

        // A claim is paid on its type's payDay of the month after the claim date (today when no date is given).
        router.get(CLAIM + "getPaymentDate", r -> {
            long typeId = number(r.header("claimTypeId"));
            long payDay = 0L;
            synchronized (store) {
                for (Object t : store.records("claimessp_lookupTables")) {
                    for (Object o : Json.list(map(t), "rows")) {
                        if (Json.num(map(o), "id", -1L) == typeId) {
                            payDay = Json.num(map(o), "payDay", 0L);
                        }
                    }
                }
            }
            if (payDay <= 0L) {
                return Response.data(Json.obj("paymentDate", ""));
            }
            String date = r.header("date");
            java.time.LocalDate claimDate = date == null || date.trim().length() < 10
                    ? java.time.LocalDate.now() : java.time.LocalDate.parse(date.trim().substring(0, 10));
            java.time.LocalDate month = claimDate.plusMonths(1).withDayOfMonth(1);
            java.time.LocalDate pay = month.withDayOfMonth((int) Math.min(payDay, month.lengthOfMonth()));
            return Response.data(Json.obj("paymentDate", pay.toString()));
        });
    }

    /**
     * My Interview (recruitessp): the interviews (recruitessp_interviews) of the logged-in interviewer
     * (interviewerEmpId), their resume tabs, the grade of a score, and saving an assessment.
     */
    private static void recruit(Router router, DataStore store) {
        router.get(RECRUIT + "getMyInterviewDefDate", r -> {
            employeeId(store, r);
            synchronized (store) {
                List<Object> setup = store.records("recruitessp_setup");
                Map<String, Object> s = setup.isEmpty() ? Json.obj() : map(setup.get(0));
                return Response.data(Json.obj("dateFrom", Json.str(s, "defDateFrom", ""), "dateTo", Json.str(s, "defDateTo", "")));
            }
        });

        // Headers dateFrom/dateTo (schedule date), applicantName/title (parts, any case), assessStatus (ids, ", "),
        // result: N = not yet filled (never submitted), F = filled, B = both. Each row carries its assessment
        // items (assessResult) and its resume split into tabs (resumeTabData).
        router.get(RECRUIT + "getInterviewList", r -> {
            long emp = employeeId(store, r);
            String from = r.param("dateFrom") == null ? "" : r.param("dateFrom");
            String to = r.param("dateTo") == null ? "9999-12-31" : r.param("dateTo");
            String name = Request.decode(r.param("applicantName") == null ? "" : r.param("applicantName")).toLowerCase();
            String title = Request.decode(r.param("title") == null ? "" : r.param("title")).toLowerCase();
            String result = r.param("result") == null ? "B" : r.param("result");
            List<Long> statuses = new ArrayList<>();
            for (String id : (r.param("assessStatus") == null ? "" : r.param("assessStatus")).split(",")) {
                if (!id.trim().isEmpty()) {
                    statuses.add(number(id));
                }
            }
            List<Object> rows = new ArrayList<>();
            synchronized (store) {
                for (Object o : store.records("recruitessp_interviews")) {
                    Map<String, Object> job = map(o);
                    String date = Json.str(job, "schFrom", "");
                    date = date.length() >= 10 ? date.substring(0, 10) : date;
                    boolean filled = !Json.str(job, "lastSubmitTime", "").isEmpty();
                    if (Json.num(job, "interviewerEmpId", -1L) == emp && date.compareTo(from) >= 0 && date.compareTo(to) <= 0
                            && Json.str(job, "applicantName", "").toLowerCase().contains(name)
                            && Json.str(job, "actTitle", "").toLowerCase().contains(title)
                            && (statuses.isEmpty() || statuses.contains(Json.num(job, "assessStatusId", 0L)))
                            && ("B".equals(result) || ("F".equals(result)) == filled)) {
                        Map<String, Object> row = map(Json.copy(job));
                        row.remove("resume");
                        row.put("resumeTabData", resumeTabData(map(job.get("resume"))));
                        rows.add(row);
                    }
                }
            }
            return Response.data(rows);
        });

        // {jobapp: [the interview], jobassessresult: [[its items]], resume: {...}} (header jobAppId).
        router.get(RECRUIT + "getInterview", r -> {
            Map<String, Object> job = interview(store, employeeId(store, r), number(r.param("jobAppId")));
            synchronized (store) {
                Map<String, Object> row = map(Json.copy(job));
                Object results = row.remove("assessResult");
                Object resume = row.remove("resume");
                return Response.data(Json.obj("jobapp", List.of(row), "jobassessresult", List.of(results), "resume", resume));
            }
        });

        router.get(RECRUIT + "getInterviewSetup", r -> {
            employeeId(store, r);
            synchronized (store) {
                return Response.data(Json.copy(store.records("recruitessp_resumeTabs")));
            }
        });

        // The grade (recruitessp_grades) whose score range holds the score (headers id = assess item, score).
        router.get(RECRUIT + "getAssessmentGrade", r -> {
            employeeId(store, r);
            long score = number(r.param("score"));
            synchronized (store) {
                for (Object o : store.records("recruitessp_grades")) {
                    Map<String, Object> grade = map(o);
                    if (score >= Json.num(grade, "minScore", 0L) && score <= Json.num(grade, "maxScore", 0L)) {
                        return Response.data(Json.obj("gradeId", grade.get("gradeId"), "gradeCode", grade.get("gradeCode"),
                                "gradeDesc", grade.get("gradeDesc")));
                    }
                }
            }
            throw ApiError.badRequest("recruitessp_score_out_of_range", "No grade for the score " + score + ".");
        });

        // Headers jobAppId, assessStatusId, assessType, comments (URL-encoded); body {dataJson: "[{id, score}]"}.
        // Only an interview still in progress can be assessed; the scores take their grades.
        router.post(RECRUIT + "saveInterview", r -> {
            Map<String, Object> job = interview(store, employeeId(store, r), number(r.param("jobAppId")));
            Map<String, Object> body = r.jsonBody();
            Object scores = Json.parse(String.valueOf(body.get("dataJson")));
            synchronized (store) {
                if (!"inProgress".equals(Json.str(job, "jobStatus", ""))) {
                    throw ApiError.badRequest("recruitessp_interview_closed", "The interview is closed.");
                }
                long statusId = number(r.param("assessStatusId"));
                for (Object t : store.records("recruitessp_lookupTables")) {
                    for (Object s : Json.list(map(t), "rows")) {
                        if (Json.num(map(s), "id", 0L) == statusId) {
                            job.put("assessStatusId", statusId);
                            job.put("assessStatusCode", map(s).get("code"));
                            job.put("assessStatusDesc", map(s).get("desc"));
                        }
                    }
                }
                if (r.param("comments") != null) {
                    job.put("comments", Request.decode(r.param("comments")));
                }
                for (Object o : (List<?>) scores) {
                    for (Object item : Json.list(job, "assessResult")) {
                        if (Json.num(map(item), "id", 0L) == Json.num(map(o), "id", -1L)) {
                            long score = Json.num(map(o), "score", 0L);
                            map(item).put("score", score);
                            for (Object g : store.records("recruitessp_grades")) {
                                Map<String, Object> grade = map(g);
                                if (score >= Json.num(grade, "minScore", 0L) && score <= Json.num(grade, "maxScore", 0L)) {
                                    map(item).put("gradeId", grade.get("gradeId"));
                                    map(item).put("gradeCode", grade.get("gradeCode"));
                                    map(item).put("gradeDesc", grade.get("gradeDesc"));
                                }
                            }
                        }
                    }
                }
                job.put("lastSubmitTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ').replace('-', '/'));
            }
            return Response.ok();
        });
    }

    /** The interviewer's interview with this job application id. */
    private static Map<String, Object> interview(DataStore store, long emp, long jobAppId) {
        synchronized (store) {
            for (Object o : store.records("recruitessp_interviews")) {
                Map<String, Object> job = map(o);
                if (Json.num(job, "jobAppId", 0L) == jobAppId && Json.num(job, "interviewerEmpId", -1L) == emp) {
                    return job;
                }
            }
        }
        throw ApiError.badRequest("recruitessp_no_interview", "Interview not found.");
    }

    /** A resume split into tabs: each list or object value its own tab, the plain values under "resume". */
    private static Map<String, Object> resumeTabData(Map<String, Object> resume) {
        Map<String, Object> tabs = new java.util.LinkedHashMap<>();
        Map<String, Object> plain = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, Object> e : resume.entrySet()) {
            if (e.getValue() instanceof List || e.getValue() instanceof Map) {
                tabs.put(e.getKey(), Json.copy(e.getValue()));
            } else {
                plain.put(e.getKey(), e.getValue());
            }
        }
        tabs.put("resume", plain);
        return tabs;
    }

    /** The claim type lookup (stSearch "claimType") and the OT type lookup join the lookups of search/search; the claim menu's field rights join the settings. */
    @SuppressWarnings("unchecked")
    private static void offerClaimTablesToSearch(DataStore store) {
        synchronized (store) {
            Object current = store.setting("searchTables");
            Map<String, Object> tables = current instanceof Map ? (Map<String, Object>) current : new java.util.LinkedHashMap<>();
            for (Object table : store.records("claimessp_lookupTables")) {
                tables.put(String.valueOf(map(table).get("stSearch")), table);
            }
            // The assess status lookup of My Interview (stSearch "assessStatus") and the OT type lookup ("otType").
            List<Object> more = new ArrayList<>(store.records("recruitessp_lookupTables"));
            more.addAll(store.records("attessp_lookupTables"));
            for (Object table : more) {
                tables.put(String.valueOf(map(table).get("stSearch")), table);
            }
            store.setSetting("searchTables", tables);
            // The claim form's field rights, as the app reads them: a list of {tableName, fieldRight: [{field: right}]}.
            Object rights = store.setting("esspFieldRights");
            Map<String, Object> menus = rights instanceof Map ? (Map<String, Object>) rights : new java.util.LinkedHashMap<>();
            menus.put("esspMyClaim", store.records("claimessp_fieldRights"));
            store.setSetting("esspFieldRights", menus);
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    static long number(String text) {
        try {
            return text == null ? 0L : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("core_bad_number", "Not a number: " + text);
        }
    }

    /** The employee id of the logged-in user (0 = not an employee). */
    static long employeeId(DataStore store, Request r) {
        DataStore.User user = store.userById(r.uid());
        if (user == null) {
            throw new ApiError(400, ApiError.ID_NO_USER, "core_user_not_found", "User not found");
        }
        synchronized (store) {
            return Json.num(user.record, "employeeId", 0L);
        }
    }

    /** The file name of the employee's record under the keys whose fileDataId is the header's (404 when not the user's). */
    private static String ownFile(DataStore store, Request r, String... keys) {
        long emp = employeeId(store, r);
        long fileDataId = number(r.header("fileDataId"));
        synchronized (store) {
            for (String key : keys) {
                for (Object o : store.records(key)) {
                    Map<String, Object> rec = map(o);
                    if (fileDataId != 0L && Json.num(rec, "fileDataId", 0L) == fileDataId && Json.num(rec, "empId", -1L) == emp) {
                        return Json.str(rec, "fileName", "");
                    }
                }
            }
        }
        throw ApiError.notFound("No file " + fileDataId);
    }

    /** A one-page PDF document that shows the file name. */
    static Response pdf(String title) {
        String text = "BT /F1 18 Tf 72 720 Td (" + title.replace("(", "").replace(")", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            sb.append(String.format("%010d 00000 n \n", offset));
        }
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref)
                .append("\n%%EOF\n");
        return new Response(200, "application/pdf", sb.toString().getBytes(StandardCharsets.ISO_8859_1))
                .header("Content-Disposition", "attachment; filename=\"" + title + "\"");
    }
}
