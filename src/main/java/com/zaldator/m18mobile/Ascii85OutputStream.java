package com.zaldator.m18mobile;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream that converts data to ASCII85 form, forming basically
 * printable ASCII characters.
 */

public final class Ascii85OutputStream extends FilterOutputStream {
    /**
     * Written before '>' to close the encoded data; each flush with pending data ends with this
     * pair.
     */
    public char terminator = '~';
    public int bytesPerLine = 72;
    /**
     * A newline is inserted each time this count reaches zero, giving lines of bytesPerLine
     * characters.
     */
    public int charsLeftOnLine = 72;

    /**
     * Number of bytes copied into the input buffer, 0-3.
     */
    public int bufferPos = 0;

    /**
     * Output buffer.
     */
    public byte[] outputBuffer = new byte[5];

    /**
     * Input buffer.
     */
    public byte[] inputBuffer = new byte[4];

    /**
     * True if no data is pending since the last flush.
     */
    public boolean closed = true;

    public Ascii85OutputStream(OutputStream out) {
        super(out);
    }

    /**
     * Encode and store the 4-byte block from {@link #inputBuffer} into
     * {@link #outputBuffer}.
     */
    public final void encodeBlock() {
        // use long as we need unsigned integer here
        long tuple = ((inputBuffer[0] << 8 | (inputBuffer[1] & 0xFF)) << 16
                | (inputBuffer[2] & 0xFF) << 8 | (inputBuffer[3] & 0xFF)) & 0xFFFFFFFFL;

        // An all-zero block is written as the single character 'z'; the 0 in slot 1 stops the
        // write loop after it.
        if (tuple == 0) {
            outputBuffer[0] = 'z';
            outputBuffer[1] = 0;
            return;
        }

        // Base-85 digits, most significant first, each offset by '!'. Example: bytes 00 00 00 01
        // give tuple 1, digits 0,0,0,0,1, output !!!!".
        long div = 85 * 85 * 85 * 85;
        long c = tuple / div;
        tuple -= c * div;
        outputBuffer[0] = (byte) (c + '!');

        div = 85 * 85 * 85;
        c = tuple / div;
        tuple -= c * div;
        outputBuffer[1] = (byte) (c + '!');

        div = 85 * 85;
        c = tuple / div;
        tuple -= c * div;
        outputBuffer[2] = (byte) (c + '!');

        div = 85;
        c = tuple / div;
        tuple -= c * div;
        outputBuffer[3] = (byte) (c + '!');

        outputBuffer[4] = (byte) (tuple % 85 + '!');
    }

    @Override
    public void close() throws IOException {
        try {
            flush();
            super.close();
        } finally {
            // Buffers are dropped even if the final flush fails, so any write after close throws
            // NullPointerException.
            outputBuffer = null;
            inputBuffer = null;
        }
    }

    @Override
    public void flush() throws IOException {
        // With no pending data nothing is written, so an empty stream or a repeated flush emits no
        // terminator.
        if (closed)
            return;

        // n leftover bytes emit n+1 characters; for example 2 bytes give 3 characters.
        if (bufferPos > 0) {
            int i;
            // partially filled input buffer,
            // zero-pad the rest and do a partial encode/emit
            for (i = bufferPos; i < 4; i++)
                inputBuffer[i] = 0;

            encodeBlock();
            // z short cut does not apply when partial
            if (outputBuffer[0] == 'z')
                for (i = 0; i < 5; i++)
                    outputBuffer[i] = '!';
            // only emit partial bytes as per spec
            for (i = 0; i < bufferPos + 1; i++) {
                out.write(outputBuffer[i]);
                if (--charsLeftOnLine == 0) {
                    out.write('\n');
                    charsLeftOnLine = bytesPerLine;
                }
            }
        }
        // Counts the terminator against the line; the counter is reset below regardless.
        if (--charsLeftOnLine == 0) {
            out.write('\n');
        }
        out.write(terminator);
        out.write('>');
        out.write('\n');
        bufferPos = 0;
        charsLeftOnLine = bytesPerLine;
        closed = true;
        super.flush();
    }

    @Override
    public void write(int b) throws IOException {
        // Marks data as pending so the next flush emits the terminator.
        closed = false;
        inputBuffer[bufferPos++] = (byte) b;

        if (bufferPos < 4)
            return;
        encodeBlock();

        for (int i = 0; i < 5; i++) {
            if (outputBuffer[i] == 0)
                break;
            out.write(outputBuffer[i]);
            if (--charsLeftOnLine == 0) {
                out.write('\n');
                charsLeftOnLine = bytesPerLine;
            }
        }

        bufferPos = 0;
    }
}
