package com.zaldator.m18common;

import android.view.View;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.stub.server.DataStore;

import java.util.Map;

/** Steps the m18common tests share. */
final class CommonSteps {

    private CommonSteps() {
    }


    /** The view of the top visible fragment of the activity. */
    static View topFragmentView(android.app.Activity activity) {
        java.util.List<androidx.fragment.app.Fragment> fragments =
                ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) {
                return fragments.get(i).getView();
            }
        }
        throw new AssertionError("no visible fragment");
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
