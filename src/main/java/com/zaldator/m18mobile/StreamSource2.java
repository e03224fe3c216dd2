/*
 * Opens an InputStream on demand; opening can fail with IOException or FetchException2.
 */
package com.zaldator.m18mobile;

import java.io.IOException;
import java.io.InputStream;

public interface StreamSource2 {

    InputStream openStream() throws IOException, FetchException2;
}
