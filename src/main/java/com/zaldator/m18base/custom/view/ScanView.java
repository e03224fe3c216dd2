/*
 * Opens the default camera once its surface exists, shows the preview in a child SurfaceView and
 * decodes frames with zxing one at a time. Each frame is requested through a one-shot callback. A
 * frame with no code asks for the next one, while a decoded code clears scanning and is posted to
 * the listener, leaving no callback armed until resetScanning(). surfaceDestroyed and
 * releaseCamera both free the camera.
 */
package com.zaldator.m18base.custom.view;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Camera preview that decodes bar codes and QR codes (zxing) from the preview frames. The first
 * code read is handed to the listener and scanning pauses until resetScanning().
 */
public class ScanView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

  public interface OnScanDataListener {
    void onScanResult(Result data);
  }

  /**
   * The listener is reached through this main-looper handler, so it always runs on the main thread
   * and after onPreviewFrame has returned.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * One reader is reused for every frame; decode resets it after each attempt.
   */
  private final MultiFormatReader reader = new MultiFormatReader();
  private SurfaceView surfaceView;
  private Camera camera;
  private OnScanDataListener listener;
  /**
   * Cleared once a code is found and set again by resetScanning; while false, incoming frames are
   * dropped.
   */
  private volatile boolean scanning = true;

  public ScanView(Context context) {
    super(context);
    init(context);
  }

  public ScanView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    surfaceView = new SurfaceView(context);
    addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    surfaceView.getHolder().addCallback(this);
  }

  public void setOnScanDataListener(OnScanDataListener listener) {
    this.listener = listener;
  }

  /** Reads codes again after one was delivered. */
  public void resetScanning() {
    scanning = true;
    if (camera != null) {
      // After a hit the one-shot callback is spent and not renewed, so it must be set again here
      // or no further frames arrive.
      camera.setOneShotPreviewCallback(this);
    }
  }

  /** Stops the preview and frees the camera. */
  public void releaseCamera() {
    if (camera != null) {
      camera.setPreviewCallback(null);
      camera.stopPreview();
      camera.release();
      // Nulling the field makes repeated releaseCamera calls do nothing and stops resetScanning
      // and onPreviewFrame from renewing the callback on a released camera.
      camera = null;
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    try {
      // Camera.open() returns the first back-facing camera, or null when there is none; the view
      // then stays blank.
      camera = Camera.open();
      if (camera == null) {
        return;
      }
      // Rotates only the shown preview for portrait; the frame bytes passed to onPreviewFrame keep
      // the sensor's orientation.
      camera.setDisplayOrientation(90);
      camera.setPreviewDisplay(holder);
      camera.startPreview();
      camera.setOneShotPreviewCallback(this);
    } catch (Exception e) {
      // Any failure while opening or starting releases the camera so it is not left held.
      releaseCamera();
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    releaseCamera();
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera cam) {
    // A frame arriving after a hit, or without a camera, is dropped without asking for another.
    if (!scanning || cam == null) {
      return;
    }
    Camera.Size size = cam.getParameters().getPreviewSize();
    Result result = decode(data, size.width, size.height);
    if (result != null) {
      // Cleared before posting, so a frame that slips in meanwhile cannot deliver a second result.
      scanning = false;
      mainHandler.post(() -> {
        if (listener != null) {
          listener.onScanResult(result);
        }
      });
    } else if (camera != null) {
      // No code in this frame: ask for exactly one more.
      camera.setOneShotPreviewCallback(this);
    }
  }

  /** Decodes one NV21 preview frame; null when it holds no readable code. */
  private Result decode(byte[] data, int width, int height) {
    // The crop covers the whole frame (left 0, top 0, full width and height) and is not mirrored;
    // only the luminance plane at the front of the NV21 data is read.
    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    try {
      return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
    } catch (ReaderException e) {
      return null;
    } finally {
      // Runs on success and on failure alike, leaving the reader ready for the next frame.
      reader.reset();
    }
  }
}
