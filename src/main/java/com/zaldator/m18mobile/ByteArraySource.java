/*
 * Serves a byte array as a stream source tagged with a media type, which defaults to
 * MediaTypes.DEFAULT. The array is held as given, and each openStream call returns a fresh stream
 * over it, so it can be read repeatedly.
 */
package com.zaldator.m18mobile;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ByteArraySource implements StreamSource2 {

    public final MediaType mediaType;

    public ByteArraySource(byte[] data) {
        this(MediaTypes.DEFAULT, data);
    }

    public ByteArraySource(MediaType mediaType, byte[] data) {
        this.mediaType = mediaType;
        this.data = data;
    }

    @Override
    public InputStream openStream() {
        return new ByteArrayInputStream(this.data);
    }

    public final byte[] data;
}
