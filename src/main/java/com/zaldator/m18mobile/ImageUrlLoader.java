package com.zaldator.m18mobile;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Tells whether a URL points at an image: asks the server for its headers (off the main thread)
 * and hands the answer to the callback on the main thread.
 */
public class ImageUrlLoader {

    public interface Callback {
        void onResult(boolean dataOK);
    }

    public void checkImage(String url, Callback callback) {
        new Thread(() -> {
            boolean isImage = false;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                String type = connection.getContentType();
                isImage = connection.getResponseCode() == HttpURLConnection.HTTP_OK
                        && type != null && type.startsWith("image/");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            final boolean result = isImage;
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }).start();
    }
}
