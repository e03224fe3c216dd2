package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.Result;

/**
 * Stand-in for me.dm7.barcodescanner:zxing's ZXingScannerView (not served): the camera preview is a plain
 * frame; a decoded code reaches the result handler only while the camera is started and the preview runs.
 */
public class ZXingScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler resultHandler;
    private boolean cameraOn;
    private boolean previewOn;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        cameraOn = true;
        previewOn = true;
    }

    public void stopCamera() {
        cameraOn = false;
        previewOn = false;
    }

    public void stopCameraPreview() {
        previewOn = false;
    }

    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        previewOn = cameraOn;
    }

    /** What the camera does on each frame it decodes: hands the result on once, then the preview stops. */
    public void onDecoded(Result result) {
        if (cameraOn && previewOn && resultHandler != null) {
            ResultHandler handler = resultHandler;
            resultHandler = null;
            handler.handleResult(result);
        }
    }
}
