/*
 * Adapts an OutputSink to OutputStream by passing each write overload's arguments unchanged to the
 * sink; flush and close keep OutputStream's defaults and never reach it.
 */
package com.zaldator.m18mobile;

import java.io.IOException;
import java.io.OutputStream;

public class DelegateOutputStream extends OutputStream {

  public final OutputSink delegate;

  public DelegateOutputStream(OutputSink delegate) {
    this.delegate = delegate;
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException {
    delegate.write(b, off, len);
  }

  @Override
  public void write(byte[] b) throws IOException {
    delegate.write(b);
  }

  @Override
  public void write(int b) throws IOException {
    delegate.write(b);
  }
}
