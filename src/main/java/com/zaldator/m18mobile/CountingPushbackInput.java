package com.zaldator.m18mobile;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * A wrapper for a {@link PushbackInputStream} that has a limited pushback
 * feature which can be used to read from the stream and to push back the last
 * read bytes so that it can be read again. It also keeps track of the current
 * position.
 */
public final class CountingPushbackInput implements ByteStreamReader2 {

    /**
     * Starts at 0. Reads add the number of bytes consumed and pushbacks subtract the number of
     * bytes returned, so the value tracks the offset of the next byte to be read.
     */
    public final PushbackInputStream in;
    public int position;

    /**
     * Creates a new instance with the given input stream.
     *
     * @param unread
     *            the given input stream
     */
    public CountingPushbackInput(final InputStream unread) {
        // Pushback is capped at 32767 bytes. PushbackInputStream throws IOException if more than
        // that is unread without being read again.
        this.in = new PushbackInputStream(unread, 32767);
        this.position = 0;
    }

    /**
     * Pushes back {@code len} bytes of {@code b} starting at {@code off}.
     */
    @Override
    public void readFully(byte[] b, int off, int len) throws IOException {
        // Despite the name, this unreads bytes and moves the position back by len, so reading them
        // again restores the count.
        this.in.unread(b, off, len);
        this.position -= len;
    }

    /**
     * Reads exactly {@code len} bytes, throwing {@link EOFException} if the
     * stream ends before that.
     */
    @Override
    public byte[] readBytesOfLength(int len) throws IOException {
        byte[] buffer = new byte[len];
        int offset = 0;
        // A single read may return fewer bytes than asked for, so the loop continues until the
        // buffer is full or the stream ends.
        while (offset < len) {
            int bytesRead = read(buffer, offset, len - offset);
            if (bytesRead < 0) {
                throw new EOFException();
            }
            offset += bytesRead;
        }
        return buffer;
    }

    /**
     * Closes the stream.
     *
     * @throws IOException
     *             if something went wrong while closing the stream
     */
    @Override
    public void close() throws IOException {
        this.in.close();
    }

    /**
     * Returns the current position.
     *
     * @return the current position
     */
    @Override
    public long getPosition() throws IOException {
        return this.position;
    }

    /**
     * Checks if there is a next available byte.
     *
     * @return true if no byte is available, false otherwise
     */
    @Override
    public boolean isEOF() throws IOException {
        // Uses peek, so this check never changes the position.
        return peek() == -1;
    }

    /**
     * Pushes a single byte back to the stream.
     *
     * @param n
     *            the byte to push back
     *
     * @throws IOException
     *             if something went wrong while pushing the byte back
     */
    @Override
    public void skipFully(int n) throws IOException {
        // Unreads only the low eight bits of n and moves the position back by one.
        this.in.unread(n);
        this.position--;
    }

    /**
     * Returns the next available byte w/o increasing the position.
     *
     * @return the next available byte
     *
     * @throws IOException
     *             if something went wrong while reading the byte
     */
    @Override
    public int peek() throws IOException {
        final int n = this.in.read();
        // End of stream is not pushed back, because -1 is not a data byte.
        if (n != -1) {
            this.in.unread(n);
        }

        return n;
    }

    /**
     * Reads the next byte in the stream.
     *
     * @return the next byte in the stream
     *
     * @throws IOException
     *             if something went wrong while reading the byte
     */
    @Override
    public int read() throws IOException {
        final int n = this.in.read();
        if (n != -1) {
            this.position++;
        }

        return n;
    }

    /**
     * Pushes the bytes to the stream so that they can be used again in the
     * stream.
     *
     * @param bytesToPush
     *            the bytes to be pushed back
     *
     * @throws IOException
     *             if something went wrong while pushing bytes back
     */
    @Override
    public void pushBack(final byte[] bytesToPush) throws IOException {
        this.in.unread(bytesToPush);
        this.position -= bytesToPush.length;
    }

    /**
     * Reads at most {@code bytesToRead.length} bytes into the given array.
     *
     * @param bytesToRead
     *            the array to read the bytes into
     * @return the number of bytes read, or -1 if none were read
     *
     * @throws IOException
     *             if something went wrong while reading the bytes
     */
    @Override
    public int read(final byte[] bytesToRead) throws IOException {
        final int n = this.in.read(bytesToRead);
        // A read of zero bytes, such as into an empty array, is also reported as -1, and the
        // position moves only for positive counts.
        if (n > 0) {
            this.position += n;
            return n;
        }
        return -1;
    }

    public int read(byte[] buff, int off, int len) throws IOException {
        int n = this.in.read(buff, off, len);
        if (n > 0) {
            this.position += n;
            return n;
        }
        return -1;
    }
}
