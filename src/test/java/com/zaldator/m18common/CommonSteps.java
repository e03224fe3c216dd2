package com.zaldator.m18common;

import com.zaldator.m18common.activity.AiSquareActivity;
import com.zaldator.m18common.fragment.AiSquareChatFragment;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.stub.server.DataStore;

import java.util.Map;

/** Steps the m18common tests share. */
final class CommonSteps {

    private CommonSteps() {
    }

    /** Logs in as admin, taps AI Square on the home grid: its chat screen. */
    static AiSquareChatFragment openAiSquare(LoginSteps steps, String serverUrl) {
        return openAiSquare(steps, serverUrl, "admin", "admin123");
    }

    /** Logs in as this user, taps AI Square on the home grid: its chat screen. */
    static AiSquareChatFragment openAiSquare(LoginSteps steps, String serverUrl, String userCode, String password) {
        steps.loginFromLauncher(serverUrl, userCode, password);
        steps.host.run(3000);
        LoginSteps.clickItem(steps.host.current().findViewById(com.zaldator.m18core.R.id.rv_home), "AI Square");
        steps.host.run(2000);
        return (AiSquareChatFragment) ((AiSquareActivity) steps.host.current())
                .getSupportFragmentManager().getFragments().get(0);
    }

    /** The assistant button, then the assistant's row in its lookup. */
    static void pickAssistant(LoginSteps steps, AiSquareChatFragment chat, String assistant) {
        chat.selectAssistant.performClick();
        steps.host.run(2000);
        LoginSteps.clickItem(steps.topFragmentView(), assistant);
        steps.host.run(2000);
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
