/*
 * Opens a camera on its own background HandlerThread and hands it to a barcode scanner view. The
 * constructor starts the thread, so openCamera can build a Handler on its looper straight away.
 * CameraOpener.open runs on that thread. The preview setup is then posted to the main looper,
 * because Android views must be touched on the UI thread.
 */
package com.zaldator.m18mobile;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import me.dm7.barcodescanner.core.BarcodeScannerView;

/**
 * Single background thread for working with Camera API
 */
public class CameraThread extends HandlerThread {

    public BarcodeScannerView cameraView;

    public CameraThread(BarcodeScannerView cameraView) {
        super("CameraHandlerThread");
        this.cameraView = cameraView;
        start();
    }

    public void openCamera(final int cameraId) {
        Handler localHandler = new Handler(getLooper());
        localHandler.post(new Runnable() {
            @Override
            public void run() {
                Camera cam = CameraOpener.open(cameraId);

                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        cameraView.setupCameraPreview(CameraWrapperFactory.create(cam,cameraId));

                    }
                });
            }
        });
    }
}
