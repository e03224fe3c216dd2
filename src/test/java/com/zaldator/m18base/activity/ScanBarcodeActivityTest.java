/*
 * Feeds synthetic camera preview frames to the QR scanner and listens for the result on the
 * default EventBus. A blank frame leaves the scanner running. Leaving the app and coming back
 * releases the first camera, and the frames that follow go to the camera opened on return. A frame
 * with a rendered QR code posts one result with its text and finishes the scanner. The test
 * registers itself as a subscriber before the scanner opens, so no posted result is missed.
 */
package com.zaldator.m18base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.ScanResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The legacy QR scanner: the camera's preview frames are decoded; the camera is freed while the user is in another
 * app and opened again on return; a QR code ends the scan with its text.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanBarcodeActivityTest {

    /**
     * Collects every ScanResultEvent the bus delivers to onScanResult while this test is
     * registered.
     */
    public final List<ScanResultEvent> results = new ArrayList<>();

    @Subscribe
    public void onScanResult(ScanResultEvent event) {
        results.add(event);
    }

    @Test
    public void qrCodeInThePreviewIsPostedAndTheScannerCloses() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        host.run(2000);
        // The camera permission is granted before the scanner opens, so it can open the camera at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EventBus.getDefault().register(this);

        ScanBarcodeActivity scanner = (ScanBarcodeActivity) host.open(
                new Intent(RuntimeEnvironment.getApplication(), ScanBarcodeActivity.class));
        // Frames are built at the camera's own preview size, so their byte length matches what the
        // decoder expects.
        Camera.Size size = scanner.camera.getParameters().getPreviewSize();

        byte[] blank = frame(null, size.width, size.height);
        shadowOf(scanner.camera).invokePreviewCallback(blank);
        host.run(200);
        assertTrue("a frame without a code goes on scanning", results.isEmpty() && !scanner.isFinishing());

        Camera first = scanner.camera;
        host.leaveAndReturn();
        assertTrue("the camera is released while the user is in another app", shadowOf(first).isReleased());

        // A square side of height minus 40 leaves a 20-pixel margin above and below once the code
        // is centred in the frame.
        BitMatrix qr = new QRCodeWriter().encode("WH-A01-0042", BarcodeFormat.QR_CODE, size.height - 40, size.height - 40);
        // scanner.camera is read again here: after the return it refers to the newly opened
        // camera, not to first.
        shadowOf(scanner.camera).invokePreviewCallback(frame(qr, size.width, size.height));
        host.run(200);
        assertEquals(1, results.size());
        assertEquals("WH-A01-0042", results.get(0).getContent());
        assertTrue(scanner.isFinishing());
        EventBus.getDefault().unregister(this);
    }

    /** An NV21 preview frame: the luminance plane (white, the code's modules black) and a neutral chroma plane. */
    private static byte[] frame(BitMatrix code, int width, int height) {
        // NV21 holds a full-size luminance plane plus chroma at half that size, so width × height
        // × 3 / 2 bytes; 640 × 480 gives 307200 + 153600 = 460800.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // Fills everything with 128, the neutral chroma value; the loop below then overwrites
        // every luminance byte.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Centres the code: for a 640-wide frame and a 440-wide code, the offset is (640 −
                // 440) / 2 = 100, so x = 100 maps to code column 0.
                int cx = x - (width - (code == null ? 0 : code.getWidth())) / 2;
                int cy = y - (height - (code == null ? 0 : code.getHeight())) / 2;
                // Pixels outside the code, or any pixel when code is null, stay white; only the
                // set modules inside the code become black.
                boolean black = code != null && cx >= 0 && cy >= 0 && cx < code.getWidth() && cy < code.getHeight() && code.get(cx, cy);
                nv21[y * width + x] = (byte) (black ? 0 : 255);
            }
        }
        return nv21;
    }
}
