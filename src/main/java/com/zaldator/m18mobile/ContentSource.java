/*
 * Declares a source that opens an InputStream and reports a p2 type.
 */
package com.zaldator.m18mobile;

import java.io.IOException;
import java.io.InputStream;

public interface ContentSource {
    InputStream openStream() throws IOException, FetchException2;

    p2 getContentType();
}
