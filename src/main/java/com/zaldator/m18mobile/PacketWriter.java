/*
 * Writes raw byte arrays, shorts and ints to a ByteSink in big-endian order, so int 0x01020304
 * goes out as bytes 01 02 03 04.
 */
package com.zaldator.m18mobile;

public class PacketWriter {

    public static void writeBytes(byte[] v, ByteSink buf) {
        buf.write(v, 0, v.length);
    }

    public static void writeShort(short v, ByteSink buf) {
        buf.writeByte((byte)(v >>> 8));
        buf.writeByte((byte)(v));
    }

    public static void writeInt(int v, ByteSink buf) {
        buf.writeByte((byte)(v >>> 24));
        buf.writeByte((byte)(v >>> 16));
        buf.writeByte((byte)(v >>> 8));
        buf.writeByte((byte)(v >>> 0));
    }

}
