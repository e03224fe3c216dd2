/*
 * Uses helpers from SignatureTestBase to open the signature pad, draw a stroke and list the
 * signature uploads. Saving uploads the drawing as a PNG, and the pad then closes. The image
 * viewer, opened by the upload's code as "imgKey", then shows a bitmap. Native graphics mode makes
 * the drawn stroke produce real PNG bytes.
 */
package com.zaldator.m18base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.zaldator.m18base.R;
import com.zaldator.stub.server.MediaRoutes;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Signature pad (opened as the workflow form opens it: extra "fieldName"), then the image viewer by key. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureActivityTest extends SignatureTestBase {

    @Test
    public void drawnSignatureIsUploadedAndShownByItsKey() {
        SignatureActivity signature = openSignature();
        drawStroke(signature);
        steps.click(R.id.iv_save);
        steps.host.run(2000);

        // The pad closes only once the upload has been made, so the check follows the wait.
        assertTrue("the pad closes after the upload", signature.isFinishing());
        List<MediaRoutes.Upload> signatures = signatureUploads();
        assertEquals(1, signatures.size());
        MediaRoutes.Upload upload = signatures.get(0);
        // The first two bytes checked against the PNG signature show the upload is an encoded
        // image, not raw pixels.
        assertEquals((byte) 0x89, upload.bytes[0]); // a PNG
        assertEquals('P', upload.bytes[1]);

        // the workflow form shows a stored image through ImgKeyPictureActivity with extra "imgKey"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgKeyPictureActivity.class);
        // The code the server assigned to the upload is the key the viewer fetches by, so this
        // links the two screens.
        intent.putExtra("imgKey", upload.code);
        steps.host.open(intent);
        ImgKeyPictureActivity viewer = steps.host.runUntil(ImgKeyPictureActivity.class, 3000);
        // The extra wait lets the viewer finish loading the image from the server before its
        // drawable is checked.
        steps.host.run(2000);
        ImageView picture = viewer.findViewById(R.id.picture);
        assertTrue("the uploaded signature is shown, not the placeholder/error shape: " + picture.getDrawable(),
                picture.getDrawable() instanceof BitmapDrawable);
    }
}
