/*
 * Builds a full-screen camera preview in code, has CameraManager analyse its frames, and finishes
 * with the raw values of the first batch of barcodes that is not empty. The callback is registered
 * before startCamera and setAnalyze(true), so analysis starts with a listener already in place.
 * onDestroy releases the manager.
 */
package com.zaldator.m18base.custom.scan.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.zaldator.m18base.custom.scan.callback.OnCameraAnalyserCallback;
import com.zaldator.m18base.custom.scan.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera barcode preview: the codes of the first frame that holds any go back to the caller as the
 * string list "INTENT_KEY_RESULT_SUCCESS" with result code 0; back leaves without a list.
 */
public class ScanPreviewActivity extends AppCompatActivity {

    public CameraManager cameraManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        PreviewView previewView = new PreviewView(this);
        root.addView(previewView);
        setContentView(root);
        cameraManager = CameraManager.getInstance(this, previewView);
        cameraManager.setOnCameraAnalyserCallback(new OnCameraAnalyserCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, List<Barcode> barcodes) {
                // Frames without codes are ignored and analysis keeps running.
                if (!barcodes.isEmpty()) {
                    // Analysis is switched off before finishing so later frames are no longer
                    // passed to this callback.
                    cameraManager.setAnalyze(false);
                    ArrayList<String> result = new ArrayList<>();
                    for (Barcode barcode : barcodes) {
                        // One entry per code, in the order given, duplicates included.
                        result.add(barcode.getRawValue());
                    }
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS", result);
                    // Result code 0 equals Activity.RESULT_CANCELED, the same code a back press
                    // gives, so callers tell a scan apart by the presence of the extra.
                    setResult(0, intent);
                    finish();
                }
            }
        });
        cameraManager.startCamera();
        cameraManager.setAnalyze(true);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, which stops analysis and clears the preview while the
        // views still exist.
        cameraManager.release();
        super.onDestroy();
    }
}
