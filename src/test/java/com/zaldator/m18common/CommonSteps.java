package com.zaldator.m18common;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zaldator.m18common.activity.AiSquareActivity;
import com.zaldator.m18common.activity.ScoreBoardActivity;
import com.zaldator.m18common.fragment.AiSquareChatFragment;
import com.zaldator.m18common.fragment.ScoreBoardDetailFragment;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.stub.server.DataStore;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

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

    /** Logs in as admin, taps Dashboard on the home grid: its filter screen. */
    static void openDashboards(LoginSteps steps, String serverUrl) {
        steps.loginFromLauncher(serverUrl, "admin", "admin123");
        steps.host.run(3000);
        LoginSteps.clickItem(steps.host.current().findViewById(com.zaldator.m18core.R.id.rv_home), "Dashboard");
        steps.host.run(1500);
    }

    /** The assistant button, then the assistant's row in its lookup. */
    static void pickAssistant(LoginSteps steps, AiSquareChatFragment chat, String assistant) {
        LoginSteps.tap(chat.selectAssistant);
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

    /** Logs in as admin, taps Scoreboard on the home grid: the board list. */
    static ScoreBoardActivity openScoreBoard(LoginSteps steps, String serverUrl) {
        steps.loginFromLauncher(serverUrl, "admin", "admin123");
        steps.host.run(3000);
        LoginSteps.clickItem(steps.host.current().findViewById(com.zaldator.m18core.R.id.rv_home), "Scoreboard");
        steps.host.run(2000);
        return (ScoreBoardActivity) steps.host.current();
    }

    /** Taps the board's row in the list: its detail screen. */
    static ScoreBoardDetailFragment openBoard(LoginSteps steps, String board) {
        LoginSteps.clickItem(steps.host.current().findViewById(R.id.rv_dashboard), board);
        steps.host.run(2000);
        for (androidx.fragment.app.Fragment f : ((ScoreBoardActivity) steps.host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ScoreBoardDetailFragment) {
                return (ScoreBoardDetailFragment) f;
            }
        }
        throw new AssertionError("no board detail on " + steps.host.describe());
    }

    /** The page the detail's web view last loaded (null when it loaded none). */
    static String boardUrl(ScoreBoardDetailFragment detail) {
        ViewGroup web = detail.webShow;
        for (int i = 0; i < web.getChildCount(); i++) {
            View child = web.getChildAt(i);
            if (child instanceof WebView) {
                return shadowOf((WebView) child).getLastLoadedUrl();
            }
        }
        return null;
    }

    /** The text of the page at this address, as the web view gets it. */
    static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
