package com.zaldator.m18base.custom.scan.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.view.PreviewView;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.zaldator.m18base.custom.scan.callback.OnCameraAnalyserCallback;

import java.util.List;

/**
 * Runs the camera preview of a scanner screen and hands each analysed frame's codes to the
 * callback while analysis is on. The camera itself is a device: onFrameAnalysed is what its
 * analyser calls for each frame.
 */
public class CameraManager {

    private final Activity activity;
    private final PreviewView previewView;
    private final View[] overlays;
    private OnCameraAnalyserCallback callback;
    private boolean started;
    private boolean analyze;

    private CameraManager(Activity activity, PreviewView previewView, View... overlays) {
        this.activity = activity;
        this.previewView = previewView;
        this.overlays = overlays;
    }

    /** A manager for this screen's preview; the overlay views stay on top of the preview. */
    public static CameraManager getInstance(Activity activity, PreviewView previewView, View... overlays) {
        return new CameraManager(activity, previewView, overlays);
    }

    public void setOnCameraAnalyserCallback(OnCameraAnalyserCallback callback) {
        this.callback = callback;
    }

    public void startCamera() {
        started = true;
        for (View overlay : overlays) {
            if (overlay != null) {
                overlay.bringToFront();
            }
        }
    }

    public void setAnalyze(boolean analyze) {
        this.analyze = analyze;
    }

    public boolean isAnalyzing() {
        return started && analyze;
    }

    /** One analysed frame: its codes go to the callback on the main thread while analysis is on. */
    public void onFrameAnalysed(Bitmap bitmap, List<Barcode> barcodes) {
        if (isAnalyzing() && callback != null) {
            activity.runOnUiThread(() -> callback.onSuccess(bitmap, barcodes));
        }
    }

    public void release() {
        started = false;
        analyze = false;
        if (previewView != null && previewView.getParent() instanceof ViewGroup) {
            previewView.removeAllViews();
        }
    }
}
