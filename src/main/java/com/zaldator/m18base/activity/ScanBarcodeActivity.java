/*
 * Shows a live camera preview on a SurfaceView and decodes every preview frame with ZXing, looking
 * only for QR codes. A single camera field is shared by the lifecycle callbacks, the surface
 * callbacks and the permission result. releaseCamera sets it to null so that openCameraIfAllowed
 * can open it again later, for example in onResume after onPause. When the first decode succeeds,
 * the text is posted on the EventBus as a ScanResultEvent and the activity finishes. The layout
 * and views are set up directly in onCreate, so initData and initView are left empty.
 */
package com.zaldator.m18base.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zaldator.m18base.R;
import com.zaldator.m18base.base.m18.M18Activity;
import org.greenrobot.eventbus.EventBus;
import com.zaldator.m18mobile.ScanResultEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanBarcodeActivity extends M18Activity implements Camera.PreviewCallback {

    public SurfaceView previewView;
    public ImageView backButton;

    public Camera camera;
    /**
     * Cleared once a result is handled, so any frames that still arrive before the activity
     * finishes are dropped.
     */
    public boolean scanning = true;

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m18base_activity_qrscanner);

        previewView =  (SurfaceView) findViewById(R.id.preview_view);
        backButton = (ImageView) findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        previewView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // A camera opened before the surface existed has no preview display; it is opened
                // again on the surface.
                releaseCamera();
                openCameraIfAllowed();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                releaseCamera();
            }
        });

        // If the permission is missing, checkCameraPermission asks for it and returns false; the
        // camera is then opened from onRequestPermissionsResult instead.
        if (checkCameraPermission()) {
            initCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        openCameraIfAllowed();
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void openCameraIfAllowed() {
        // The null check prevents a second open when both onResume and surfaceCreated call this
        // method.
        if (camera == null && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            initCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview callback is removed first, so onPreviewFrame is not called on a camera
            // that is being torn down.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Setting the field to null lets openCameraIfAllowed open the camera again later.
            camera = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
        }
    }

    public final boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 is the value that onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 100);
            return false;
        }
        return true;
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        if (!scanning) {
            return;
        }

        Camera.Size size = camera.getParameters().getPreviewSize();
        // Uses the whole frame at the preview size: offset 0,0, full width and height, and no
        // horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(bytes, size.width, size.height, 0, 0, size.width, size.height, false);
        // HybridBinarizer turns the luminance data into black and white, judged by local region,
        // before decoding.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            MultiFormatReader reader = new MultiFormatReader();
            // A new reader and hint map are built for every frame; TRY_HARDER trades speed for
            // accuracy, and POSSIBLE_FORMATS limits decoding to QR codes.
            Map<DecodeHintType,Object> tmpHintsMap = new HashMap<>();
            tmpHintsMap.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            tmpHintsMap.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
            // decode throws when the frame has no code, which is the usual case; the empty catch
            // below drops that frame.
            final Result r = reader.decode(bitmap, tmpHintsMap);
            // The result is handed to the UI thread, because handling it finishes the activity.
            runOnUiThread(() -> onResult(r));
        } catch (Exception ignored) {
        }
    }

    private void onResult(Result result) {
        handleResult(result);
    }

    /**
     * A null result is ignored; a non-null result posts its text with the fixed value 1 and closes
     * the screen.
     */
    public final void handleResult(Result r) {
        if (r != null) {
            scanning = false;
            EventBus.getDefault().post(new ScanResultEvent(r.getText(), 1));
            finish();
        }
    }

    public final void initCamera() {
        try {
            // Camera.open returns null when the device has no back-facing camera; getParameters
            // then throws, and the catch below handles it.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous picture focus is set only when the camera lists it; otherwise the default
            // focus mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            camera.setPreviewDisplay(previewView.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Any partly opened camera is released before the toast and finish.
            releaseCamera();
            Toast.makeText(this, "Unable to open the camera", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, because exactly one permission was requested.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initCamera();
        }
    }

    @Override
    public void bindConfig() {

    }
}
