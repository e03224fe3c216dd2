/*
 * Copies an input stream into a file through a pooled 64 KB buffer and reports whether the copy
 * finished without an IOException. The input stream is left open for the caller.
 */
package com.zaldator.m18mobile;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes {@link java.io.InputStream}s to files.
 */
public class InputStreamFileEncoder implements FileEncoder<InputStream> {
  private static final String TAG = "StreamEncoder";
  public final ByteArrayPool byteArrayPool;

  public InputStreamFileEncoder(ByteArrayPool byteArrayPool) {
    this.byteArrayPool = byteArrayPool;
  }

  @Override
  public boolean encode(@NonNull InputStream data, @NonNull File file, @NonNull Options options) {
    // The buffer is borrowed from the pool and is returned in the finally block on every path.
    final byte[] buffer = byteArrayPool.get(65536, byte[].class);
    boolean success = false;
    OutputStream os = null;
    try {
      os = new FileOutputStream(file);
      int read;
      while ((read = data.read(buffer)) != -1) {
        os.write(buffer, 0, read);
      }
      // Closing inside the try makes a failure on close count as a failed copy. The close in
      // finally covers exits before this point.
      os.close();
      success = true;
    } catch (IOException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Failed to encode data onto the OutputStream", e);
      }
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          // Do nothing.
        }
      }
      byteArrayPool.put(buffer);
    }
    return success;
  }
}
