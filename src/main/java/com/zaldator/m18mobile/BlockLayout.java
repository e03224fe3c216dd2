/*
 * Immutable set of sizes derived from a row count, a bit width and a block size, plus the lookup
 * table, DataSource and BlockHandler, all fixed at construction.
 */
package com.zaldator.m18mobile;

public class BlockLayout {
    public final int rowCount;
    public final int bitWidth;
    public final int levels;
    public final int blockSize;

    public final int pageSize;
    public final int pageAlign;
    public final int pageStride;
    public final int pageStart;
    public final int pageEnd;
    public final int pageLength;

    public final int headerLen;
    public final int indexLen;
    public final int dataLen;
    public final int tailLen;
    public final int checkLen;
    public final int syncLen;

    public final int outputSize;
    public final int tempSize;
    public final int totalSize;

    public final short[] lookupTable;
    public final DataSource source;
    public final BlockHandler handler;

    /**
     * Example for rcnt 10, bits 2, bkSize 4: levels 4, every page field 256, each section length
     * 32, rowBytes 20, outputSize 36, tempSize 36, totalSize 32+36+160+32 = 260.
     */
    public BlockLayout(int rcnt, int bits, int bkSize, short[] table, DataSource src, BlockHandler hnd) {
        rowCount = rcnt;
        bitWidth = bits;
        levels = 1 << bits;
        blockSize = bkSize;
        // All six page fields get the same value, blockSize times 64.
        pageSize = pageAlign = pageStride = pageStart = pageEnd = pageLength = (blockSize << 3) * 8;

        headerLen = pageLength / 8;
        indexLen = pageLength / 8;
        dataLen = pageLength / 8;
        tailLen = pageLength / 8;
        checkLen = pageLength / 8;
        syncLen = pageLength / 8;

        int rowBytes = bits * rowCount * 8 / 8;
        outputSize = (bits * 8 * 8 / 8) + rowBytes;
        tempSize = rowBytes + 16;
        totalSize = dataLen + tempSize + (rowCount * 2 * 8 + checkLen);

        // The array reference is kept, not copied, so later writes to the caller's array show
        // through.
        lookupTable = table;
        source = src;
        handler = hnd;
    }
}
