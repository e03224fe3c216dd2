/*
 * Decrypts a wrapped stream on the fly by passing its bytes through a Cipher. Reads serve bytes
 * from pendingOutput, the chunk the cipher last produced, with outputOffset and outputLength
 * marking its unread part. When that part is used up, fillBuffer reads up to 512 more bytes and
 * feeds them to cipher.update. At end of input, finishCipher runs doFinal once and its output
 * becomes the last chunk. Mark and reset do nothing.
 */
package com.zaldator.m18mobile;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public class DecryptingInputStream extends FilterInputStream {

    public final byte[] inputBuffer = new byte[512];

    public int outputOffset;

    public int outputLength;

    /**
     * Set before doFinal runs, so if doFinal fails, a second finishCipher call returns null
     * instead of trying again.
     */
    public boolean finished = false;

    public final Cipher cipher;

    public byte[] pendingOutput;

    public DecryptingInputStream(InputStream r, Cipher byCipher) {
        super(r);
        this.cipher = byCipher;
    }

    /**
     * Returns {@link #outputLength} - {@link #outputOffset}.
     */
    @Override
    public int available() throws IOException {
        return outputLength - outputOffset;
    }

    @Override
    public void close() throws IOException {
        // The cipher is finalised even if closing the wrapped stream throws; its final output is
        // discarded.
        try {
            in.close();
        } finally {
            if (!finished) {
                finishCipher();
            }
        }

        outputOffset = outputLength = 0;
    }

    @Override
    public void mark(int readlimit) {
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        if (outputOffset >= outputLength) {
            if (fillBuffer() < 0) {
                return -1;
            }
        }

        // Masking returns a decrypted 0xFF byte as 255, so it cannot be mistaken for the -1 end
        // marker.
        return (((int) pendingOutput[outputOffset++]) & 0xff);
    }

    @Override
    public int read(byte[] buffer, int offset, int byteCount) throws IOException {
        if (outputOffset >= outputLength) {
            if (fillBuffer() < 0) {
                return -1;
            }
        }

        // Copies only from the current chunk, so a call may return fewer than byteCount bytes
        // before end of stream.
        final int read = Math.min(byteCount, available());
        System.arraycopy(pendingOutput, outputOffset, buffer, offset, read);
        outputOffset += read;
        return read;
    }

    @Override
    public void reset() throws IOException {
    }

    @Override
    public long skip(long byteCount) throws IOException {
        if (byteCount <= 0L) {
            return 0;
        }

        // Skips only within the current chunk and never refills, so it returns 0 once the chunk is
        // used up.
        final int skip = (int) Math.min(byteCount, available());
        outputOffset += skip;
        return skip;
    }

    /**
     * Fills the pending output buffer by reading the underlying input stream
     * wrapped in this instance, passing the read data through {@link #cipher}.
     */
    public final int fillBuffer() throws IOException {
        // Once the final block has been produced, every later call reports end of stream.
        if (finished) {
            return -1;
        }

        outputOffset = 0;
        outputLength = 0;
        // Loops because update can return null or an empty array while the cipher holds back an
        // incomplete block.
        for (; outputLength == 0; ) {
            final int read = in.read(inputBuffer);
            if (read == -1) {
                pendingOutput = finishCipher();
                // A null or empty doFinal result is reported as end of stream at once.
                return pendingOutput == null || pendingOutput.length == 0 ? -1 : (outputLength = pendingOutput.length);
            }
            pendingOutput = cipher.update(inputBuffer, 0, read);
            if (pendingOutput != null) {
                outputLength = pendingOutput.length;
            }
        }
        return outputLength;
    }

    /**
     * Finishes the cipher.
     */
    public final byte[] finishCipher() throws CipherIOException {
        try {
            if (!finished) {
                finished = true;
                return cipher.doFinal();
            }
        } catch (GeneralSecurityException gse) {
            throw new CipherIOException("Error finalising cipher", gse);
        }

        return null;
    }
}
