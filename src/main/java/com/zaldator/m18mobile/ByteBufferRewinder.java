/*
 * Lets a ByteBuffer be read again from its start: Factory wraps each buffer, rewindAndGet rewinds
 * and returns that same buffer, and cleanup releases nothing.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
  public static class Factory implements DataRewinder.Factory<ByteBuffer> {
    @NonNull
    @Override public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @NonNull
    @Override public DataRewinder<ByteBuffer> build(ByteBuffer data) {
      return new ByteBufferRewinder(data);
    }
  }

  public final ByteBuffer buffer;

  public ByteBufferRewinder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  /**
   * Only the position moves back to 0 and the limit is left as it was, so bytes past an earlier
   * limit stay out of reach.
   */
  @NonNull
  @Override public ByteBuffer rewindAndGet() {
    ((Buffer) buffer).position(0);
    return buffer;
  }

  @Override
  public void cleanup() {
    // Do nothing.
  }
}
