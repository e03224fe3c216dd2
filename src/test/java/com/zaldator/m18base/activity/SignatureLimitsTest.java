package com.zaldator.m18base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zaldator.m18base.R;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.stub.server.ErpStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashMap;
import java.util.Map;

/** The signature pad checks the server's image limits before it uploads (one JVM per class: the app is a process). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureLimitsTest {

    private ErpStubServer server;
    private LoginSteps steps;

    @Before
    public void setUp() throws Exception {
        server = new ErpStubServer();
        server.start(0);
        steps = new LoginSteps(new AppHost());
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SignatureActivity openSignature() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignatureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName", "signature");
        intent.putExtras(bundle);
        steps.host.open(intent);
        return steps.host.runUntil(SignatureActivity.class, 3000);
    }

    private static void drawStroke(SignatureActivity activity) {
        long t = SystemClock.uptimeMillis();
        activity.signatureView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.signatureView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        activity.signatureView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 80, 0));
    }

    @Test
    public void signatureOutsideTheImageLimitsIsRefusedAndNotUploaded() {
        Map<String, Object> limits = new LinkedHashMap<>();
        limits.put("imgFileTypes", "jpg,jpeg");
        limits.put("allowImgTypeInfo", "Only jpg images");
        server.store().setSetting("imageCriteria", limits);

        SignatureActivity signature = openSignature();
        drawStroke(signature);
        steps.click(R.id.iv_save);
        steps.host.run(2000);

        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Only jpg images"));
        assertTrue("the pad stays open to redraw", !signature.isFinishing());
        assertEquals(0, SignatureActivityTest.signatureUploads().size());
    }
}
