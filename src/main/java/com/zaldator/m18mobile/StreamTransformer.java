/*
 * Runs data through the Ascii85 stream classes: a decodes paramInputStream into paramOutputStream
 * and returns a DecodedStream for the context, while c encodes paramInputStream onto
 * paramOutputStream.
 */
package com.zaldator.m18mobile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamTransformer extends StreamFilter
{
  @Override
  public DecodedStream a(InputStream paramInputStream, OutputStream paramOutputStream, ApiContext paramContext, int paramInt)
    throws IOException
  {
    Ascii85InputStream localAscii85InputStream = null;
    try
    {
      localAscii85InputStream = new Ascii85InputStream(paramInputStream);
      StreamUtils.copy(localAscii85InputStream, paramOutputStream);
      paramOutputStream.flush();
    }
    finally
    {
      // The decoding stream is passed to closeQuietly even when the copy throws.
      StreamUtils.closeQuietly(localAscii85InputStream);
    }
    return new DecodedStream(paramContext);
  }
  
  @Override
  public void c(InputStream paramInputStream, OutputStream paramOutputStream, ApiContext paramContext)
    throws IOException
  {
    Ascii85OutputStream localAscii85OutputStream = new Ascii85OutputStream(paramOutputStream);
    StreamUtils.copy(paramInputStream, localAscii85OutputStream);
    // The encoder is closed before paramOutputStream is flushed, so whatever it writes on close is
    // included in the flush.
    localAscii85OutputStream.close();
    paramOutputStream.flush();
  }
}
