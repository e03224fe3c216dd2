/*
 * Asks the system media scanner to scan one file and reports back through an optional callback.
 * The constructor connects at once with the application context. onMediaScannerConnected starts
 * the scan, and onScanCompleted disconnects and notifies the callback.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

public class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {

    public final String filePath;
    public final MediaScannerConnection connection;
    /**
     * May be set after construction; it is read only when the scan ends, and a null callback is
     * skipped.
     */
    public ScanCallback callback;

    public MediaScanHelper(Context context, String path) {
        this.filePath = path;
        Context applicationContext = context.getApplicationContext();
        this.connection = new MediaScannerConnection(applicationContext, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // With an empty path nothing is scanned, so onScanCompleted never runs; disconnect and
        // call callback here instead.
        if (!TextUtils.isEmpty(filePath)) {
            connection.scanFile(filePath, null);
        } else {
            connection.disconnect();
            if (callback != null)
                callback.onScanned();
        }
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        connection.disconnect();
        if (callback != null)
            callback.onScanned();
    }

    public interface ScanCallback {
        void onScanned();
    }


}
