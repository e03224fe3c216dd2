/*
 * Grants the camera permission, logs in, opens the scanner from settings, and feeds the scan view
 * one synthetic preview frame holding a browser-login QR code. cameraSees first fires each surface
 * callback so the view opens its camera. It then reads that private camera by reflection to size
 * the frame to the preview. The test expects the browser-login panel, taps login, and checks the
 * success toast and that the settings fragment is shown again.
 */
package com.zaldator.m18core.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zaldator.m18base.custom.view.ScanView;
import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.SettingActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QrScannerFragmentTest extends LoginTestBase {

    /** The camera's part: the preview surface appears, then one preview frame showing this QR code arrives. */
    private void cameraSees(ScanView scanner, String text) throws Exception {
        SurfaceView surface = (SurfaceView) scanner.getChildAt(0);
        // The fake surface holder does not announce the surface itself, so each registered
        // callback is told the surface now exists.
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(surface.getHolder());
        }
        Field field = ScanView.class.getDeclaredField("camera"); // the camera the view opened
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR code is drawn at the full preview size, so each matrix cell maps to exactly one
        // luma byte below.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds a full-size luma plane followed by a chroma plane of half that size. A 640 by
        // 480 preview, for example, gives 307200 plus 153600, which is 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Filling with 128 leaves the chroma neutral, so the frame is grey-scale, and the loop
        // then overwrites only the luma plane.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become luma 0 and light ones 255, giving the decoder full contrast.
                nv21[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    /** Settings > scanner: a browser's login code is scanned, checked by the server and confirmed. */
    @Test
    public void scannedWebLoginIsConfirmed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(1000);
        steps.click(R.id.iv_setting);
        steps.host.runUntil(SettingActivity.class, 3000);
        steps.click(R.id.iv_scanner);
        steps.host.run(500);

        cameraSees((ScanView) steps.view(R.id.scanner_view), "https://erp.example.com/jsf/qrLogin.faces?key=WEBLOGIN-7F3A2C");
        steps.host.run(1500);
        assertEquals(steps.host.describe(), View.VISIBLE, steps.view(R.id.rl_browser_login).getVisibility());

        steps.click(R.id.tv_login);
        steps.host.run(1500);
        assertEquals(LoginSteps.str(R.string.m18core_message_login_succeed), ShadowToast.getTextOfLatestToast());
        assertTrue(steps.host.describe(), steps.host.describe().contains("SettingFragment"));
    }
}
