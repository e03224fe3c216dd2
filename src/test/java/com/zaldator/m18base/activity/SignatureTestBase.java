/*
 * Shared setup for the signature tests. Before each test it logs in as admin from the launcher. A
 * test then opens the pad, feeds it a touch gesture and finally reads back which signature uploads
 * the stub server recorded.
 */
package com.zaldator.m18base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.stub.server.MediaRoutes;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Logged in as admin; opens the signature pad as the workflow form opens it (extra "fieldName"). */
abstract class SignatureTestBase extends LoginTestBase {

    @Before
    public void logIn() {
        // Runs before each test method, so every test starts logged in against its own stub server
        // URL.
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
    }

    SignatureActivity openSignature() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignatureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName", "signature");
        intent.putExtras(bundle);
        steps.host.open(intent);
        // Waits up to 3000 ms for SignatureActivity to come up and returns that instance, so tests
        // can reach its views directly.
        return steps.host.runUntil(SignatureActivity.class, 3000);
    }

    static void drawStroke(SignatureActivity activity) {
        // All three events share one down time t, and their event times step by 10 ms, so the view
        // sees one ordered gesture.
        long t = SystemClock.uptimeMillis();
        // Sends the events straight to signatureView, skipping hit testing; the points go (10,10),
        // then (60,40), then (90,80), a stroke with real length.
        activity.signatureView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.signatureView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        activity.signatureView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 80, 0));
    }

    static List<MediaRoutes.Upload> signatureUploads() {
        List<MediaRoutes.Upload> out = new ArrayList<>();
        for (MediaRoutes.Upload u : MediaRoutes.uploads()) {
            // Only uploads whose name begins with "signature_" count, so other uploads are
            // ignored; the result is a new list, empty when none match.
            if (u.name.startsWith("signature_")) {
                out.add(u);
            }
        }
        return out;
    }
}
