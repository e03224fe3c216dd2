package com.zaldator.m18common;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.stub.server.DataStore;

import java.util.Map;

/** Steps the m18common tests share. */
final class CommonSteps {

    private CommonSteps() {
    }


    /** The user's read/deleted mark on a notice or alert the stand-in stored (null when none). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> mark(DataStore store, String user, String kind, long id) {
        long uid = store.userByCode(user).uid;
        synchronized (store) {
            for (Object o : store.records("commonNoticeStates")) {
                Map<String, Object> s = (Map<String, Object>) o;
                if (((Number) s.get("uid")).longValue() == uid && kind.equals(s.get("kind")) && ((Number) s.get("id")).longValue() == id) {
                    return s;
                }
            }
        }
        return null;
    }
}
