/*
 * Pairs a camera with its id in one holder whose fields cannot be reassigned, and the constructor
 * rejects a null camera.
 */
package com.zaldator.m18mobile;

import android.hardware.Camera;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Holds a {@link android.hardware.Camera} together with its camera id.
 */
public class CameraHolder {
    public final Camera camera;
    public final int cameraId;

    public CameraHolder(@NonNull Camera camera, int cameraId) {
        Objects.requireNonNull(camera, "Camera cannot be null");
        this.camera = camera;
        this.cameraId = cameraId;
    }

    /**
     * Null-tolerant factory: a null camera returns null instead of the constructor's
     * NullPointerException.
     */
    public static CameraHolder wrap(Camera camera, int cameraId) {
        if (camera == null) return null;
        return new CameraHolder(camera, cameraId);
    }
}
