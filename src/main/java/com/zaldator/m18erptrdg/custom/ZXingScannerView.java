/*
 * Camera preview view that decodes barcodes and QR codes from each preview frame and hands results
 * to a listener on the main thread. The decoder is a CodeReader chosen from readerType by
 * initReader, so setReaderType must come before setFormats: formats go only to the reader object
 * that exists at that moment. setScanDomain chooses between two modes. One is full screen, which
 * draws boxes around every found code and keeps scanning. The other is a viewfinder, which stops
 * after the first frame with a result. For each frame, onPreviewFrame rotates the data in
 * portrait, decodes inside the framing rectangle, draws squares, then re-arms the camera or posts
 * results through mainHandler.
 */
package com.zaldator.m18erptrdg.custom;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.zaldator.m18mobile.BarcodeMultipleReader;
import com.zaldator.m18mobile.CodeMultipleReader;
import com.zaldator.m18mobile.CodeReader;
import com.zaldator.m18mobile.OrientationUtils;
import com.zaldator.m18mobile.QrCodeMultipleReader;
import com.zaldator.m18mobile.ReaderType;
import com.zaldator.m18mobile.ScanDomain;
import com.zaldator.m18mobile.ScanMode;
import com.zaldator.m18mobile.SimpleReader;

import from.me.dm7.barcodescanner.core.CodeSquare;
import from.me.dm7.barcodescanner.zxing.bean.ScanResult;

import java.util.ArrayList;
import java.util.List;

public class ZXingScannerView extends BarcodeScannerView {
    public CodeReader reader;
    public ResultHandler resultHandler;
    public ReaderType readerType = ReaderType.SIMPLE_READER;
    /**
     * Bound to the main looper, so ResultHandler callbacks and stopCameraPreview run on the UI
     * thread rather than on the thread that delivers frames.
     */
    public Handler mainHandler;

    public ZXingScannerView(Context context) {
        super(context);
        ScanDomain scanDomain = ScanDomain.VIEW_FINDER;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // readerType still holds its SIMPLE_READER default here, so both constructors start with a
        // SimpleReader.
        initReader();
    }

    public ZXingScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ScanDomain scanDomain = ScanDomain.VIEW_FINDER;
        this.mainHandler = new Handler(Looper.getMainLooper());
        initReader();
    }

    /**
     * Builds a fresh reader on each call, so formats passed earlier to setFormats are not carried
     * over. Any ReaderType outside the three multiple-reader cases falls to SimpleReader.
     */
    public final void initReader() {
        switch (readerType) {
            case QR_CODE_MULTIPLE_READER:
                reader = new QrCodeMultipleReader();
                break;
            case BARCODE_MULTIPLE_READER:
                reader = new BarcodeMultipleReader();
                break;
            case CODE_MULTIPLE_READER:
                reader = new CodeMultipleReader();
                break;
            default:
                reader = new SimpleReader();
                break;
        }
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        reader.setFormats(formats);
    }

    /**
     * Replaces the reader at once, so call setFormats again afterwards if formats had been set.
     */
    public void setReaderType(ReaderType readerType) {
        this.readerType = readerType;
        initReader();
    }

    /**
     * FULL_SCREEN shows code squares and scans continuously. Every other domain hides the squares,
     * shows the viewfinder and delivers one result, then stops.
     */
    public void setScanDomain(ScanDomain scanDomain) {
        switch (scanDomain) {
            case FULL_SCREEN:
                showCodeSquares = true;
                showViewFinder = false;
                scanMode = ScanMode.ALWAYS;
                break;
            default:
                showCodeSquares = false;
                showViewFinder = true;
                scanMode = ScanMode.ONE_SHOT;
                break;
        }
    }

    public void setPictureScanListener(PictureScanListener listener) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            // Sizes are read from the camera on every frame, so a changed preview size is picked
            // up without extra state.
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            int width = previewSize.width;
            int height = previewSize.height;
            // In portrait the frame is rotated, so the found squares already match the preview
            boolean portrait;
            if (OrientationUtils.getScreenOrientation(getContext()) == 1) {
                // An odd rotation count means a quarter or three-quarter turn, so width and height
                // swap. For example, a 1920x1080 preview is decoded as 1080x1920.
                int rotationCount = getRotationCount();
                if (rotationCount == 1 || rotationCount == 3) {
                    int tmp = width;
                    width = height;
                    height = tmp;
                }
                data = getRotatedData(data, camera);
                portrait = true;
            } else {
                portrait = false;
            }
            Rect rect = getFramingRectInPreview(width, height);
            // results may be null or empty when nothing is found, and both cases are handled
            // below.
            final ScanResult[] results = reader.decode(data, width, height, rect);
            // drawCodeSquares is called on every frame in this mode, with an empty array when
            // nothing was found.
            if (showCodeSquares) {
                List<CodeSquare> squares = new ArrayList<>();
                if (results != null) {
                    for (ScanResult result : results) {
                        if (result.a() != null) {
                            if (!portrait) {
                                result.a().e();
                            }
                            squares.add(result.a());
                        }
                    }
                }
                drawCodeSquares(squares.toArray(new CodeSquare[0]));
            }
            switch (scanMode) {
                case ALWAYS:
                    // In continuous mode the frame buffer is handed back to the camera before
                    // results are posted, so later frames are not held up by the UI callback.
                    if (data != null) {
                        camera.addCallbackBuffer(data);
                    } else {
                        camera.addCallbackBuffer(new byte[0]);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // resultHandler is read when the post runs, not when it was queued, so
                            // a handler cleared or replaced in between sees that change.
                            if (resultHandler != null) {
                                ScanResult[] found = results;
                                if (found != null && found.length > 0) {
                                    resultHandler.handleResult(results);
                                }
                            }
                        }
                    });
                    break;
                case ONE_SHOT:
                    // Once a frame has a result, the one-shot callback is not registered again, so
                    // no further frames reach this view.
                    if (results != null && results.length > 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The handler is taken and cleared before the preview stops, so it
                                // is notified once and any later run finds null.
                                ResultHandler handlerToNotify = resultHandler;
                                resultHandler = null;
                                stopCameraPreview();
                                if (handlerToNotify != null) {
                                    handlerToNotify.handleResult(results);
                                }
                            }
                        });
                        break;
                    }
                    // No result yet, so request the next single frame to keep scanning.
                    camera.setOneShotPreviewCallback(this);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception drops this frame. The callback or buffer is still given back so the
            // next frame arrives.
            Log.e("tt", "11", e);
            try {
                if (scanMode == ScanMode.ONE_SHOT) {
                    camera.setOneShotPreviewCallback(this);
                } else if (scanMode == ScanMode.ALWAYS && data != null) {
                    camera.addCallbackBuffer(data);
                }
            } catch (RuntimeException re) {
                Log.e("tt", "12", re);
            }
        }
    }

    public interface PictureScanListener {
    }

    /**
     * Called on the main thread, always with a non-null, non-empty array of results from one
     * frame.
     */
    public interface ResultHandler {
        void handleResult(ScanResult[] scanResultArr);
    }
}
