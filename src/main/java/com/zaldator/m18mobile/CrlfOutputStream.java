/*
 * Buffered output stream that holds back a trailing CR, LF or CR LF from each array write and
 * emits it before the next write or on flush. Line endings split across writes can then be handled
 * together. The first write, when longer than 10 bytes, decides textMode by scanning its first 10
 * bytes, and with textMode off bytes pass through unchanged.
 */
package com.zaldator.m18mobile;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CrlfOutputStream extends BufferedOutputStream {
  public boolean pendingCr = false, pendingLf = false;
  public int bytesWritten = 0;
  public boolean textMode = true;

  public CrlfOutputStream(OutputStream out) {
    super(out);
  }

  @Override
  public synchronized void flush() throws IOException {
    // Any held CR and LF are written here, then both flags are cleared.
    if (pendingCr) {
      super.write(13);
      bytesWritten++;
    }
    if (pendingLf) {
      super.write(10);
      bytesWritten++;
    }
    pendingCr = false;
    pendingLf = false;
    super.flush();
  }

  @Override
  public synchronized void write(byte[] buffer, int offset, int length) throws IOException {
    // Sniffing happens only while nothing has been counted yet; for example a first 20-byte write
    // that begins with a NUL byte turns textMode off.
    if (bytesWritten == 0 && length > 10) {
      textMode = true;
      for (int i = 0; i < 10; i++) {
        // control characters other than \t, \n, \r
        if ((buffer[offset + i] < ' ') &&
            buffer[offset + i] != '\t' && buffer[offset + i] != '\n' && buffer[offset + i] != '\r') {
          textMode = false;
          break;
        }
      }
    }
    if (textMode) {
      if (pendingCr) {
        pendingCr = false;
        if (!pendingLf && length == 1 && buffer[offset] == '\n')
          return;
        super.write(13);
      }
      if (pendingLf) {
        super.write(10);
        pendingLf = false;
      }
      if (length > 0) {
        // Example: writing "ab\r\n" sends "ab" now and leaves both CR and LF pending, to be
        // written in that order later.
        if (buffer[offset + length - 1] == '\r') {
          pendingCr = true;
          length--;
        } else if (buffer[offset + length - 1] == '\n') {
          pendingLf = true;
          length--;
          if (length > 0 && buffer[offset + length - 1] == '\r') {
            pendingCr = true;
            length--;
          }
        }
      }
    }
    super.write(buffer, offset, length);
    bytesWritten += length;
  }
}
