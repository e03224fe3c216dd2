/*
 * Follows a task signature from the pad to the server. Task DN-0001 is opened, Received by is
 * filled in, and the signature field opens SignatureActivity, where a short stroke is drawn and
 * saved. After the task is saved, the last upload whose name starts with signature_ must carry the
 * code stored in the task's maindn signature, and maindn must hold the receiver entered.
 */
package com.zaldator.m18erptrdg.tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zaldator.m18base.activity.SignatureActivity;
import com.zaldator.m18base.custom.field.signatureField.SignatureField;
import com.zaldator.m18erptrdg.activity.TMSActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.stub.server.MediaRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * A task's signature: the receiver signs on the signature pad, the signature shows on the task, and saving uploads
 * it as an image whose code the server keeps in the task.
 */
@RunWith(RobolectricTestRunner.class)
public class TmsSignatureTest extends LoginTestBase {

    @Test
    public void theReceiversSignatureIsUploadedAndSaved() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        TmsSteps.openTaskList(steps);
        TmsSteps.openTask(steps, "DN-0001");
        steps.waitForText("Harbour Trading Ltd");
        TmsSteps.enter(steps, "Received by", "Ms Lee");

        SignatureField field = signatureField(steps.topFragmentView());
        assertNotNull(steps.host.describe(), field);
        LoginSteps.tap(field.ivImage);
        SignatureActivity pad = steps.host.runUntil(SignatureActivity.class, 3000);
        // The three events share one down time and come 10 ms apart, drawing a stroke from (10,10)
        // through (60,40) to (90,80) on the pad's view.
        long t = SystemClock.uptimeMillis();
        pad.signatureView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.signatureView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.signatureView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 80, 0));
        LoginSteps.tap(pad.ivSave);
        steps.host.runUntil(TMSActivity.class, 3000);
        steps.host.run(1000);
        // Back on TMSActivity, the field is looked up again in the current top fragment view and
        // must now hold an image.
        assertTrue(steps.host.describe(), signatureField(steps.topFragmentView()).ivImage.getDrawable() != null);

        steps.clickText("Save");
        steps.waitForText("Saved");

        Map<?, ?> main = (Map<?, ?>) ((Map<?, ?>) TmsSteps.task(server, "DN-0001").get("detail")).get("maindn");
        MediaRoutes.Upload upload = null;
        // The loop keeps the last match, so when there are several signature_ uploads, the latest
        // one is compared.
        for (MediaRoutes.Upload u : MediaRoutes.uploads()) {
            if (u.name.startsWith("signature_")) {
                upload = u;
            }
        }
        assertNotNull(upload);
        assertEquals(upload.code, main.get("signature"));
        assertEquals("Ms Lee", main.get("receiver"));
    }

    /**
     * Returns the field that TmsSteps.find gives for a predicate accepting every SignatureField.
     */
    private static SignatureField signatureField(View root) {
        return TmsSteps.find(root, SignatureField.class, f -> true);
    }
}
