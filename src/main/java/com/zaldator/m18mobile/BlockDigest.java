/*
 * Accumulates input into a four-byte buffer and hands each full block to the subclass's
 * processBlock, so subclasses supply only the block step, the length encoding and the final
 * padding step. Bytes arrive through updateByte or updateBytes, which keep bufferOffset and
 * byteCount consistent; finish pads the stream and ends it, and reset clears that state for reuse.
 */
package com.zaldator.m18mobile;

public abstract class BlockDigest implements ByteSink {
    public final byte[] buffer = new byte[4];
    public final CryptoPurpose output;
    public int bufferOffset;
    public long byteCount;

    public BlockDigest(CryptoPurpose output) {
        this.output = output;
        this.bufferOffset = 0;
    }

    
    @Override
    public void updateByte(byte input) {
        // Once the fourth byte is stored, the block is processed and the offset returns to 0, so
        // bufferOffset stays between 0 and 3 between calls.
        this.buffer[this.bufferOffset++] = input;
        if (this.bufferOffset == this.buffer.length) {
            this.processBlock(this.buffer, 0);
            this.bufferOffset = 0;
        }

        this.byteCount++;
    }

    
    @Override
    public void updateBytes(byte[] input, int offset, int length) {
        // A negative length is treated as 0, so nothing is read and byteCount is unchanged.
        int length2 = Math.max(0, length);
        int index = 0;
        // Tops up a partly filled buffer first; if the input runs out before the buffer fills, the
        // later loops do nothing.
        if (this.bufferOffset != 0) {
            while (index < length2) {
                byte[] buf = this.buffer;
                int pos = this.bufferOffset;
                int next = pos + 1;
                this.bufferOffset = next;
                buf[pos] = input[offset + index++];
                if (next == 4) {
                    this.processBlock(buf, 0);
                    this.bufferOffset = 0;
                    break;
                }
            }
        }

        // Whole blocks are processed straight from the input without copying. With length 10 and
        // an empty buffer, blocks start at 0 and 4, and bytes 8 and 9 are buffered.
        for(int limit = length2 - 3; index < limit; index += 4) {
            this.processBlock(input, offset + index);
        }

        while (index < length2) {
            this.buffer[this.bufferOffset++] = input[index++ + offset];
        }

        this.byteCount += length2;
    }


    public void finish() {
        // The bit length is taken before padding, because the padding bytes also go through
        // updateByte and raise byteCount.
        long bitCount = this.byteCount << 3;

        int padByte = 128;
        int changeByte = 0;

            // Writes 0x80 and then zero bytes until a block completes. With byteCount 5, offset 1
            // becomes 4 after 0x80, 0, 0; the block is processed and processLength(40) follows.
            while(true) {
                this.updateByte((byte)padByte);
                if (this.bufferOffset == 0) {
                    this.processLength(bitCount);
                    this.processPadding();
                    return;
                }
            padByte = changeByte;
        }
    }

    public abstract void processBlock(byte[] block, int offset);

    public abstract void processLength(long bitLength);

    public abstract void processPadding();

    public void reset() {
        this.byteCount = 0L;
        this.bufferOffset = 0;

        for(int i = 0; i < this.buffer.length; ++i) {
            this.buffer[i] = 0;
        }

    }
}
