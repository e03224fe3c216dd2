/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * Paths of the module home and the settings screen: the ESSP home check (isNonEmpUser), the punch saved
 * from the punch-card home (saveEsspTran; a saved leave application or cancellation starts its approval, see
 * LeaveRoutes.startApproval), the staff card URL, and the QR web login (a browser shows a
 * code; the logged-in app checks it, then confirms or cancels it).
 */
package com.zaldator.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeRoutes implements Routes {

    private static final String BASE = "jsf/rfws/";

    /** QR web-login codes by code: "pending" (shown by a browser), "loggedIn:<user code>" or "cancelled". */
    private final Map<String, String> qrLogins = new LinkedHashMap<>();

    @Override
    public void register(Router router, DataStore store) {
        for (Object code : listSetting(store, "qrLoginCodes")) {
            qrLogins.put(String.valueOf(code), "pending");
        }

        // ESSP homes: moduleType employee needs an employee behind the user; manager needs the manager flag.
        router.get(BASE + "essp/esspPhone/1.0/isNonEmpUser", r -> {
            DataStore.User user = user(store, r);
            String type = r.param("moduleType");
            boolean allowed;
            synchronized (store) {
                boolean employee = Json.num(user.record, "employeeId", 0L) != 0L;
                Map<String, Object> flags = Json.map(user.record, "flags");
                allowed = "manager".equals(type) ? employee && Json.bool(flags, "manager", false) : employee;
            }
            if (!allowed) {
                throw new ApiError(400, 100400L, "essp_not_employee",
                        "manager".equals(type) ? "You are not a manager." : "You are not an employee.");
            }
            return Response.json(Json.obj("moduleType", type, "employeeId", Json.num(user.record, "employeeId", 0L)));
        });

        // A transaction of an ESSP module (the punch card's "timeCardRec"): mainJson is required.
        router.post(BASE + "essp/esspPhone/1.0/saveEsspTran", r -> {
            DataStore.User user = user(store, r);
            Map<String, Object> body = r.jsonBody();
            Object main = body == null ? null : body.get("mainJson");
            if (main == null || String.valueOf(main).trim().isEmpty()) {
                return Response.json(400, Json.obj("id", 0, "message", "Nothing to save."));
            }
            // Saved ESSP transactions (punches) are listed under "esspTrans", each {id, tranId, moduleType, uid,
            // mainJson, footerJson, attachJson}.
            synchronized (store) {
                List<Object> esspTrans = store.records("esspTrans");
                List<Object> taken = new ArrayList<>(esspTrans);
                if ("leaveapp".equals(r.param("moduleType"))) {
                    taken.addAll(store.records("leaveApps")); // a leave application's id is no seeded one's
                }
                long id = 1L;
                for (Object tran : taken) {
                    // one past the highest id: a deleted transaction (leave's deleteEsspTran) frees no id
                    id = Math.max(id, Json.num(castMap(tran), "id", 0L) + 1L);
                }
                Map<String, Object> tran = Json.obj("id", id, "tranId", r.param("tranId"), "moduleType", r.param("moduleType"),
                        "uid", user.uid, "mainJson", main, "footerJson", body.get("footerJson"),
                        "attachJson", body.get("attachJson"));
                esspTrans.add(tran);
                LeaveRoutes.startApproval(store, tran);
                return Response.json(Json.obj("id", id, "message", "Saved."));
            }
        });

        // The body is the user's staff card URL; blank when the user has none.
        router.get(BASE + "staffcard/staffCardPhone/1.0/getStaffCardUrl", r -> {
            DataStore.User user = user(store, r);
            synchronized (store) {
                return Response.text(Json.str(user.record, "staffCardUrl", ""));
            }
        });

        // The app sends the code it scanned; a pending code is answered with itself, anything else is refused.
        router.get(BASE + "cawLogin/checkQRCode", r -> {
            String code = r.param("code");
            synchronized (qrLogins) {
                if (code == null || !"pending".equals(qrLogins.get(code))) {
                    throw new ApiError(400, 100401L, "core_qr_code_invalid", "The QR code is invalid or expired.");
                }
            }
            return Response.text(code);
        });
        router.put(BASE + "cawLogin/qrCodeLogin/login", r -> {
            DataStore.User user = user(store, r);
            return Response.json(finishQr(r.param("code"), "loggedIn:" + user.code));
        });
        router.put(BASE + "cawLogin/qrCodeLogin/cancel", r -> Response.json(finishQr(r.param("code"), "cancelled")));
    }

    private Map<String, Object> finishQr(String code, String state) {
        synchronized (qrLogins) {
            if (code == null || !"pending".equals(qrLogins.get(code))) {
                throw new ApiError(400, 100401L, "core_qr_code_invalid", "The QR code is invalid or expired.");
            }
            qrLogins.put(code, state);
        }
        return Json.obj("code", code, "state", state);
    }

    private static DataStore.User user(DataStore store, Request r) {
        DataStore.User user = store.userById(r.uid());
        if (user == null) {
            throw new ApiError(400, ApiError.ID_NO_USER, "core_user_not_found", "User not found");
        }
        return user;
    }

    private static List<Object> listSetting(DataStore store, String key) {
        Object value = store.setting(key);
        return value instanceof List ? castList(value) : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> castList(Object value) {
        return (List<Object>) value;
    }
}
