/*
 * Converts ints, longs and shorts to and from raw bytes in big-endian or little-endian order,
 * always reading from or writing into a caller-supplied array at a given position. The long
 * helpers split or join two 32-bit halves through the int helpers, and the bulk methods advance
 * the position by 4 or 8 bytes per element. No method checks bounds, so an array too short for the
 * access throws ArrayIndexOutOfBoundsException.
 */
package com.zaldator.m18mobile;

public abstract class ByteCodec {

    public static int readInt(byte[] buf, int pos) {
        // The first byte is the most significant, so bytes 0x01 0x02 0x03 0x04 give 0x01020304;
        // masking with 0xFF stops a negative byte from sign-extending into the higher bits.
        return (((buf[pos++] & 0xFF) << 24) | ((buf[pos++] & 0xFF) << 16) | ((buf[pos++] & 0xFF) << 8) | (buf[pos] & 0xFF));
    }

    public static long readLong(byte[] buf, int pos) {
        long hi = readInt(buf, pos);
        pos = pos + 4;
        long low = readInt(buf, pos);
        // hi needs no mask because shifting it left by 32 pushes out its sign-extended bits, but
        // low is masked, since a negative low half would otherwise set all of the upper 32 bits.
        return (hi << 32) |
                low & 0xFFFFFFFFL;
    }

    public static void writeIntBigEndian(int value, byte[] to, int pos) {
        to[pos++] = (byte) (value >>> 24);
        to[pos++] = (byte) (value >>> 16);
        to[pos++] = (byte) (value >>> 8);
        to[pos] = (byte) value;
    }

    public static byte[] intToBytesBigEndian(int integer) {
        byte[] bytes = new byte[4];
        writeIntBigEndian(integer, bytes, 0);
        return bytes;
    }


    public static void writeIntLittleEndian(int value, byte[] to, int pos) {
        to[pos++] = (byte) value;
        to[pos++] = (byte) (value >>> 8);
        to[pos++] = (byte) (value >>> 16);
        to[pos] = (byte) (value >>> 24);
    }

    public static int readIntLittleEndian(byte[] array, int offset) {
        // Bytes 0x04 0x03 0x02 0x01 give 0x01020304; the top byte is left unmasked because
        // shifting it by 24 discards its sign extension.
        return ((array[offset] & 0xFF) |
                ((array[offset + 1] & 0xFF) << 8) |
                ((array[offset + 2] & 0xFF) << 16) |
                (array[offset + 3] << 24));
    }

    /**
     * Reads len little-endian ints starting at offset into ints[off] through ints[off + len - 1];
     * a len of zero reads nothing.
     */
    public static void readInts(byte[] buf, int offset, int[] ints, int off, int len) {
        for (int i = 0; i < len; ++i) {
            ints[off + i] = readIntLittleEndian(buf, offset);
            offset += 4;
        }
    }

    public static long readLongLittleEndian(byte[] buf, int pos) {
        int low = readIntLittleEndian(buf, pos);
        pos = pos + 4;
        int hi = readIntLittleEndian(buf, pos);
        // Both halves are masked because widening an int to long sign-extends it.
        return (hi & 0xFFFFFFFFL) << 32 | (low & 0xFFFFFFFFL);
    }

    /**
     * Reads in little-endian order: buf[pos] is the low byte and buf[pos + 1] the high byte, and
     * the cast keeps 16 bits.
     */
    public static short readShort(byte[] buf, int pos) {
        return (short) ((buf[pos++] & 0xFF) |
                ((buf[pos] & 0xFF) << 8));
    }

    public static void writeLongBigEndian(long value, byte[] to, int pos) {
        int hi = (int) (value >>> 32);
        int low = (int) value;
        writeIntBigEndian(hi, to, pos);
        pos = pos + 4;
        writeIntBigEndian(low, to, pos);
    }

    public static void writeLongLittleEndian(long value, byte[] to, int pos) {
        int low = (int) (value & 0xFFFFFFFFL);
        int hi = (int) (value >>> 32);
        writeIntLittleEndian(low, to, pos);
        pos = pos + 4;
        writeIntLittleEndian(hi, to, pos);
    }

    /**
     * Writes values[offset] through values[offset + len - 1] as consecutive 8-byte little-endian
     * longs from pos.
     */
    public static void writeLongs(long[] values, int offset, int len, byte[] to, int pos) {
        for (int i = 0; i < len; i++) {
            writeLongLittleEndian(values[offset + i], to, pos);
            pos += 8;
        }
    }

    public static void writeShortBigEndian(short value, byte[] to, int pos) {
        to[pos++] = (byte) (value >>> 8);
        to[pos] = (byte) (value);
    }

    public static void writeShortLittleEndian(short value, byte[] to, int pos) {
        to[pos++] = (byte) (value);
        to[pos] = (byte) (value >>> 8);
    }
}
