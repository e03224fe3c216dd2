/*
 * Wraps a StreamParser so it can be opened as a ChunkedInputStream or drained into a
 * ByteArrayResult. openStream builds a new stream and keeps it in the stream field, and getLength
 * reads that field, so getLength works only after openStream. toAsn1Primitive rethrows an
 * IOException as an unchecked StreamParsingException.
 */
package com.zaldator.m18mobile;

import java.io.IOException;
import java.io.InputStream;

public class ResponseBodyAdapter implements StreamSource {
  public StreamParser source;

  public ChunkedInputStream stream;

  public ResponseBodyAdapter(StreamParser source){
    this.source = source;
  }

  public static ByteArrayResult toBytes(StreamParser source) throws IOException {
    ChunkedInputStream stream = new ChunkedInputStream(source, false);
    byte[] bytes = StreamUtils.readAll(stream);
    // The length is taken after readAll, once the stream has been drained.
    int length = stream.getLength();
    ByteArrayResult byteArrayResult =  new ByteArrayResult(bytes, length);
    return byteArrayResult;
  }

  @Override
  public int getLength() {
    return stream.getLength();
  }

  @Override
  public ASN1Primitive2 toByteArrayResult() throws IOException {
    return toBytes(source);
  }

  @Override
  public ASN1Primitive2 toAsn1Primitive() {
    try {
      return toByteArrayResult();
    } catch (IOException e) {
      throw new StreamParsingException("IOException converting stream to byte array: " + e.getMessage(), e);
    }
  }

  @Override
  public InputStream openStream() throws IOException {
    this.stream = new ChunkedInputStream(source, false);
    return stream;
  }
}
