/*
 * Stream wrapper that, after mark, caps reads and skips at the readlimit given to mark. markLimit
 * holds the bytes still allowed and counts down as bytes are read or skipped. Integer.MIN_VALUE
 * means there is no mark and no cap, and reset restores that state. When the budget reaches zero,
 * reads report end of stream and skip returns zero until reset.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
  public int markLimit = Integer.MIN_VALUE;

  public LimitedInputStream(@NonNull InputStream in) {
    super(in);
  }

  /**
   * Returns -1 when the budget is used up, otherwise the request cut down to the remaining budget;
   * for example, with 5 bytes left, a request for 8 becomes 5.
   */
  public final long clampToLimit(long value) {
    if (markLimit == 0) {
      return -1;
    } else if (markLimit != Integer.MIN_VALUE && value > markLimit) {
      value = markLimit;
    }
    return value;
  }

  @Override
  public int available() throws IOException {
    if (markLimit != Integer.MIN_VALUE) {
      return Math.min(markLimit, super.available());
    } else {
      return super.available();
    }
  }

  public final void consumeLimit(long read) {
    // A -1 count (end of stream) is not charged against the budget.
    if (markLimit != Integer.MIN_VALUE && read != -1) {
      markLimit -= read;
    }
  }

  @Override
  public synchronized void mark(int readlimit) {
    super.mark(readlimit);
    markLimit = readlimit;
  }

  @Override
  public int read() throws IOException {
    long len = clampToLimit(1);
    if (len == -1) {
      return -1;
    }
    int read = super.read();
    consumeLimit(1);
    return read;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    markLimit = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long len = clampToLimit(byteCount);
    if (len == -1) {
      return 0;
    }
    long skipped = super.skip(len);
    consumeLimit(skipped);
    return skipped;
  }

  @Override
  public int read(@NonNull byte[] b, int off, int len) throws IOException {
    int allowed = (int) clampToLimit(len);
    if (allowed == -1) {
      return -1;
    }

    int read = super.read(b, off, allowed);
    consumeLimit(read);
    return read;
  }
}
