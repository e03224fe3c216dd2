package com.zaldator.m18mobile;

import java.io.Closeable;
import java.io.IOException;

/**
 * The interface which defines methods to read bytes from an input stream.
 */
public interface ByteStreamReader2 extends Closeable
{
    int read() throws IOException;
    int read(byte[] b) throws IOException;
    void readFully(byte[] b, int offset, int length) throws IOException;
    void pushBack(byte[] bytes) throws IOException;
    void skipFully(int length) throws IOException;
    /**
     * Every method declares IOException, including getPosition and isEOF, so callers must handle
     * it even for state queries.
     */
    byte[] readBytesOfLength(int length) throws IOException;

    long getPosition() throws IOException;

    boolean isEOF() throws IOException;

    /**
     * Look at the next byte which will be read with
     * read().
     * @return The next byte.
     * @throws IOException If there is an IO error while peaking at the next byte.
     */
    int peek() throws IOException;

}
