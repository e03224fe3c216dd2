/*
 * Turns packed 1-bit pixel rows, written byte by byte, into a bit stream of pass, horizontal and
 * vertical mode codes on the wrapped stream. write collects one row of (width+7)/8 bytes in
 * buffer. finishRow then lists that row's color change positions, keeps the previous row's list as
 * the reference, and calls encodeRow, which picks one mode per step using findB1 and findB2.
 * writeRun and writeBits turn runs and codes into bits, and writeBits packs them into bytes in the
 * order bitOrder selects. Rows must arrive in order, because each row is coded against the one
 * before it.
 */
package com.zaldator.m18mobile;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes rows of a bilevel bitmap with CCITT two-dimensional coding.
 */
public final class CcittFaxOutputStream extends OutputStream {
    /**
     * Terminating codes for runs 0 to 63 ('@' sizes the array at 64) of the color encodeRow starts
     * with, indexed by run length; each entry's bit length is its row index in
     * CcittCodeTables.firstCodes plus 4.
     */
    public static final CodeEntry[] firstTermCodes = new CodeEntry['@'];
    /**
     * Makeup codes for multiples of 64, filed at run / 64 - 1, so a run of 128 sits at index 1.
     */
    public static final CodeEntry[] firstMakeupCodes = new CodeEntry[40];
    /**
     * Terminating codes for the opposite color; each bit length is the row index in secondCodes
     * plus 2.
     */
    public static final CodeEntry[] secondTermCodes = new CodeEntry['@'];
    public static final CodeEntry[] secondMakeupCodes = new CodeEntry[40];
    /**
     * A value of 1 packs each output byte from its high bit down; any other value packs from the
     * low bit up.
     */
    public final int bitOrder;
    /**
     * Bits already placed in currentByte; it is 0 to 7 between calls to writeBits.
     */
    public byte bitCount = (byte) 0;
    /**
     * Ascending pixel positions where the current row changes color; only the first changeCount
     * entries are valid.
     */
    public int[] changes;
    public int changeCount = 0;
    /**
     * One row of packed pixels, most significant bit first, filled by write.
     */
    public final byte[] buffer;
    public int bufferPos = 0;
    public final int bufferSize;
    public byte currentByte = (byte) 0;
    /**
     * finishRow writes two EOL codes and pads to a byte only on the row whose number equals this
     * value, since rowCount is never reset.
     */
    public final int eolInterval;
    public final OutputStream out;
    public int refChangeCount = 0;
    /**
     * Change positions of the previous row, used as the reference; refChangeCount is 0 before the
     * first row.
     */
    public int[] refChanges;
    public int rowCount = 0;
    public final int width;

    public static class CodeEntry {
        public final int code;
        public final int length;

        public CodeEntry(int code, int length) {
            this.code = code;
            this.length = length;
        }
    }

    static {
        int i;
        int j;
        // Each row i of the source tables holds codes of one bit length, so the length is derived
        // from i rather than stored. Runs below 64 go to the terminating table and all others to
        // the makeup table.
        for (i = 0; i < CcittCodeTables.firstCodes.length; i++) {
            for (j = 0; j < CcittCodeTables.firstCodes[i].length; j++) {
                int runLength = CcittCodeTables.firstRunLengths[i][j];
                int codeValue = CcittCodeTables.firstCodes[i][j];
                if (runLength < 64) {
                    firstTermCodes[runLength] = new CodeEntry(codeValue, i + 4);
                } else {
                    firstMakeupCodes[(runLength / 64) - 1] = new CodeEntry(codeValue, i + 4);
                }
            }
        }
        for (i = 0; i < CcittCodeTables.secondCodes.length; i++) {
            for (j = 0; j < CcittCodeTables.secondCodes[i].length; j++) {
                int runLength = CcittCodeTables.secondRunLengths[i][j];
                int codeValue = CcittCodeTables.secondCodes[i][j];
                if (runLength < 64) {
                    secondTermCodes[runLength] = new CodeEntry(codeValue, i + 2);
                } else {
                    secondMakeupCodes[(runLength / 64) - 1] = new CodeEntry(codeValue, i + 2);
                }
            }
        }
    }

    public CcittFaxOutputStream(OutputStream out, int width, int eolInterval, int bitOrder) {
        this.out = out;
        this.width = width;
        this.eolInterval = eolInterval;
        this.bitOrder = bitOrder;
        this.refChanges = new int[width];
        this.changes = new int[width];
        // One byte per 8 pixels, rounded up: width 10 gives 2 bytes, and finishRow ignores the
        // last 6 padding bits.
        this.bufferSize = (width + 7) / 8;
        this.buffer = new byte[bufferSize];
    }

    @Override
    public void write(int b) throws IOException {
        buffer[bufferPos] = (byte) b;
        bufferPos++;
        // A row is encoded as soon as its last byte arrives; nothing codes a partial row, so input
        // must be whole rows.
        if (bufferPos == bufferSize) {
            finishRow();
            bufferPos = 0;
        }
    }

    public final void finishRow() throws IOException {
        rowCount++;
        // Swapping instead of copying makes the finished row the reference and reuses its old
        // array for the new changes.
        int[] tmp = refChanges;
        refChanges = changes;
        changes = tmp;
        refChangeCount = changeCount;
        changeCount = 0;
        // A set bit is recorded while currentColor is true and a clear bit while it is false, so
        // entries alternate: bits 00111000 give changes 2 and 5.
        boolean currentColor = true;
        for (int x = 0; x < width; x++) {
            int bytePos = x / 8;
            int bitPos = x % 8;
            boolean color = ((buffer[bytePos] >> (7 - bitPos)) & 1) == 1;
            if (color == currentColor) {
                changes[changeCount] = x;
                changeCount++;
                currentColor = !currentColor;
            }
        }
        encodeCurrentRow();
        if (rowCount == eolInterval) {
            writeEol();
            writeEol();
            flushByte();
        }
    }

    public final void encodeCurrentRow() throws IOException {
        encodeRow();
    }

    public final void encodeRow() throws IOException {
        int a0 = 0;
        boolean isWhite = true;
        // a0 is the coding position and isWhite the color of the run that starts there; each pass
        // emits one mode code and moves a0 forward. An all-clear row with no reference changes
        // gets b1 and b2 both at width, so it codes as one vertical 0 bit and ends.
        while (a0 < width) {
            int[] b1 = findB1(a0, isWhite);
            int[] b2 = findB2(a0, isWhite);
            int al;
            // Pass mode applies when the current row's next change lies beyond b2[1], the end of
            // the matching reference run.
            if (b1[0] > b2[1]) {
                // Pass mode
                writeBits(1, 4);
                a0 = b2[1];
            } else {
                al = b1[0] - b2[0];
                // Horizontal mode applies when the change is more than 3 pixels from the reference
                // change: b1[0]=20 and b2[0]=12 give al=8, which codes runs a0..20 and 20..b1[1].
                if (al > 3 || al < -3) {
                    // Horizontal mode
                    writeBits(1, 3);
                    writeRun(b1[0] - a0, isWhite);
                    writeRun(b1[1] - b1[0], !isWhite);
                    a0 = b1[1];
                } else {
                    // Vertical mode
                    switch (al) {
                        case -3:
                            writeBits(2, 7);
                            break;
                        case -2:
                            writeBits(2, 6);
                            break;
                        case -1:
                            writeBits(2, 3);
                            break;
                        case 0:
                            writeBits(1, 1);
                            break;
                        case 1:
                            writeBits(3, 3);
                            break;
                        case 2:
                            writeBits(3, 6);
                            break;
                        case 3:
                            writeBits(3, 7);
                            break;
                        default:
                            break;
                    }
                    // b2[0] + al equals b1[0], so the next run starts at the current row's change,
                    // in the other color.
                    a0 = b2[0] + al;
                    isWhite = !isWhite;
                }
            }
        }
    }

    // End-of-line code
    public final void writeEol() throws IOException {
        // Twelve bits: eleven zeros, then a one.
        writeBits(1, 12);
    }

    public final void writeRun(int length, boolean white) throws IOException {
        // Runs of 64 or more get makeup codes first, then the terminating code for length % 64.
        // Length 200 writes the makeup entry at index 2, then the terminating code for 8. Length
        // 2600 writes the last of the 40 makeup entries, which is filed for 2560, then the
        // terminating code for 40.
        int makeupIndex = length / 64;
        CodeEntry[] makeupCodes;
        if (white) {
            makeupCodes = firstMakeupCodes;
        } else {
            makeupCodes = secondMakeupCodes;
        }
        while (makeupIndex > 0) {
            if (makeupIndex >= makeupCodes.length) {
                writeBits(makeupCodes[makeupCodes.length - 1].code, makeupCodes[makeupCodes.length - 1].length);
                makeupIndex -= makeupCodes.length;
            } else {
                makeupIndex--;
                writeBits(makeupCodes[makeupIndex].code, makeupCodes[makeupIndex].length);
                makeupIndex = 0;
            }
        }
        CodeEntry[] termCodes;
        if (white) {
            termCodes = firstTermCodes;
        } else {
            termCodes = secondTermCodes;
        }
        CodeEntry termCode = termCodes[length % 64];
        writeBits(termCode.code, termCode.length);
    }

    public final void writeBits(int code, int length) throws IOException {
        // Emits the low length bits of code, most significant first: writeBits(3, 3) emits 0, 1,
        // 1.
        for (int i = 0; i < length; i++) {
            boolean bit;
            if (((code >> ((length - i) - 1)) & 1) == 1) {
                bit = true;
            } else {
                bit = false;
            }
            if (this.bitOrder == 1) {
                byte b = this.currentByte;
                byte b2 = bit ? (byte) (1 << (7 - (this.bitCount % 8))) : 0;
                this.currentByte = (byte) (b | b2);
            } else {
                byte b3 = this.currentByte;
                byte b4 = bit ? (byte) (1 << (this.bitCount % 8)) : 0;
                this.currentByte = (byte) (b3 | b4);
            }
            this.bitCount = (byte) (this.bitCount + 1);
            // A full byte goes straight to out; leftover bits wait in currentByte until later
            // calls or flushByte.
            if (this.bitCount == 8) {
                this.out.write(this.currentByte);
                resetBits();
            }
        }
    }

    public final void resetBits() {
        this.currentByte = (byte) 0;
        this.bitCount = (byte) 0;
    }

    public final void flushByte() throws IOException {
        // A partly filled byte is written with its unused bits left zero; on a byte boundary
        // nothing is written.
        if (this.bitCount != 0) {
            this.out.write(this.currentByte);
        }
        resetBits();
    }

    public final int[] findB1(int a0, boolean isWhite) {
        // Returns the first current-row change after a0 and the change after it, each defaulting
        // to width when absent. At a0 0 while white, the first change is taken even when it is at
        // 0, so a row that starts with a set pixel keeps that change.
        int[] result = new int[]{this.width, this.width};
        for (int i = 0; i < this.changeCount; i++) {
            if (a0 < this.changes[i] || (a0 == 0 && isWhite)) {
                result[0] = this.changes[i];
                if (i + 1 < this.changeCount) {
                    result[1] = this.changes[i + 1];
                }
                break;
            }
        }
        return result;
    }

    public final int[] findB2(int a0, boolean isWhite) {
        int[] result = new int[]{this.width, this.width};
        // Starts at index 0 when white and at 1 otherwise, then steps by 2, so only reference
        // changes of the parity that isWhite selects are considered; result[1] is the change that
        // follows.
        for (int i = isWhite ? 0 : 1; i < this.refChangeCount; i += 2) {
            if (this.refChanges[i] > a0 || (a0 == 0 && i == 0)) {
                result[0] = this.refChanges[i];
                if (i + 1 < this.refChangeCount) {
                    result[1] = this.refChanges[i + 1];
                }
                break;
            }
        }
        return result;
    }

    @Override
    public void flush() throws IOException {
        this.out.flush();
    }

    @Override
    public void close() throws IOException {
        this.out.close();
    }
}
