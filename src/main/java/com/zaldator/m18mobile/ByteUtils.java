package com.zaldator.m18mobile;

/**
 * 整数与小端序字节数组互相转换的工具
 *
 */
public final class ByteUtils {

  /**
   * 以小端序写入整数的4个字节。
   * @param val value
   * @param out output array
   * @param offset offset to write to output array
   */
  public static void writeIntLE(int val, byte[] out, int offset) {
    // Writes offset to offset+3, least significant byte first; the array must hold all four
    // positions.
    out[offset++] = (byte) (val >>> 0);
    out[offset++] = (byte) (val >>> 8);
    out[offset++] = (byte) (val >>> 16);
    out[offset] = (byte) (val >>> 24);
  }

  /**
   * 以小端序写入整数的低bytes个字节。
   * @param val value
   * @param out output array
   * @param offset offset to write to output array
   * @param bytes number of bytes to write to output array
   */
  public static void writeIntBE(int val, byte[] out, int offset, int bytes) {
    // Writes the low bytes least significant first: 0x1234 with 2 bytes gives 0x34, 0x12. Beyond
    // 4, shifts wrap since int shifts use five bits.
    for (int i = bytes - 1; i >= 0; i--) {
      out[offset + i] = (byte) (val >>> (8 * i));
    }
  }

  /**
   * 将整数转换为小端序的4字节数组。
   * @param val value
   * @return 4 bytes containing val's bytes
   */
  public static byte[] intToBytesLE(int val) {
    return new byte[] {
        (byte) (val >>> 0),
        (byte) (val >>> 8),
        (byte) (val >>> 16),
        (byte) (val >>> 24),
    };
  }

  /**
   * 从小端序的4个字节读取整数。
   * @param in input byte array
   * @return the resultant integer
   */
  public static int bytesToIntLE(byte[] in) {
    // Masking with 0xFF stops sign extension: byte 0x80 adds 128, not -128. At least four bytes
    // are needed.
    return (in[0] & 0xFF) << 0 |
        (in[1] & 0xFF) << 8 |
        (in[2] & 0xFF) << 16 |
        (in[3] & 0xFF) << 24;
  }

  /**
   *
   * @param in input byte array
   * @param offset offset to start reading from
   * @return resultant integer
   */
  public static int readIntLE(byte[] in, int offset) {
    return (in[offset++] & 0xFF) << 0 |
        (in[offset++] & 0xFF) << 8 |
        (in[offset++] & 0xFF) << 16 |
        (in[offset] & 0xFF) << 24;
  }

  /**
   * @param in input byte array
   * @param offset offset to start reading from
   * @param bytes number of bytes to read
   * @return resultant integer
   */
  public static int readIntBE(byte[] in, int offset, int bytes) {
    int res = 0;
    for (int i = bytes - 1; i >= 0; i--) {
      // Reads least significant first: {0x34, 0x12} with 2 bytes gives 0x1234.
      res |= (in[offset + i] & 0xff) << (i * 8);
    }
    return res;
  }
}
