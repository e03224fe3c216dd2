/*
 * Sets the stub server's image criteria so that only jpg and jpeg files are allowed, draws one
 * stroke on the signature pad and taps save. It then checks that the refusal is complete: the
 * server's message shows in a dialog, the pad is not finishing so the user can redraw, and no
 * upload whose name starts with "signature_" was recorded.
 */
package com.zaldator.m18base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18base.R;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashMap;
import java.util.Map;

/** The signature pad checks the server's image limits before it uploads (one JVM per class: the app is a process). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureLimitsTest extends SignatureTestBase {

    @Test
    public void signatureOutsideTheImageLimitsIsRefusedAndNotUploaded() {
        Map<String, Object> limits = new LinkedHashMap<>();
        // The criteria are stored after login has run and before the pad opens, so the save meets
        // them.
        limits.put("imgFileTypes", "jpg,jpeg");
        // This exact text is what the dialog assertion below looks for, which ties the shown
        // message to the server setting rather than to an app string.
        limits.put("allowImgTypeInfo", "Only jpg images");
        server.store().setSetting("imageCriteria", limits);

        SignatureActivity signature = openSignature();
        drawStroke(signature);
        steps.click(R.id.iv_save);
        // Runs the host for 2000 ms so the save path and any dialog it raises settle before the
        // assertions read them.
        steps.host.run(2000);

        // On failure the message lists every dialog text that was seen.
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Only jpg images"));
        assertTrue("the pad stays open to redraw", !signature.isFinishing());
        assertEquals(0, signatureUploads().size());
    }
}
