/*
 * Checks byte ranges for well-formed UTF-8 using Java's signed bytes. Valid complete input returns
 * 0 and malformed input returns -1. A sequence cut off at limit returns a nonzero state packing
 * its bytes, which validateWithCarry accepts to resume on the next chunk.
 */
package com.zaldator.m18mobile;

public final class Utf8Validator {

    public static boolean isValidUtf8(byte[] bytes) {
        return isValidUtf8Range(bytes, 0, bytes.length);
    }

    public static boolean isValidUtf8Range(byte[] bytes, int index, int limit) {
        return validateUtf8Range(bytes, index, limit) == 0;
    }

    // Continues validation from a partial sequence encoded in state (0 means none pending).
    public static int validateWithCarry(int state, byte[] bytes, int index, int limit) {
        // An empty range returns the pending state unchanged so that it carries further.
        if (state != 0) {
            if (index >= limit) {
                return state;
            }
            byte byte1 = (byte) state;
            int next;
            // Leads below -32 (0xE0) start two-byte sequences, and those below -16 (0xF0)
            // three-byte ones. Continuation bytes are at most -65 (0xBF).
            if (byte1 < -32) {
                if (byte1 < -62) {
                    return -1;
                }
                next = index + 1;
                if (bytes[index] > -65) {
                    return -1;
                }
            } else if (byte1 < -16) {
                // The stored second byte was XORed with the lead's sign extension, so it is
                // complemented back; 0 means only the lead was pending.
                byte byte2 = (byte) ~(state >> 8);
                if (byte2 == 0) {
                    int afterByte2 = index + 1;
                    byte2 = bytes[index];
                    if (afterByte2 >= limit) {
                        return incompleteTwoBytes(byte1, byte2);
                    }
                    index = afterByte2;
                }
                if (byte2 > -65 || byte1 == -32 && byte2 < -96 || byte1 == -19 && byte2 >= -96) {
                    return -1;
                }
                next = index + 1;
                if (bytes[index] > -65) {
                    return -1;
                }
            } else {
                int byte2 = (byte) ~(state >> 8);
                byte byte3 = 0;
                if (byte2 == 0) {
                    int afterByte2 = index + 1;
                    byte2 = bytes[index];
                    if (afterByte2 >= limit) {
                        return incompleteTwoBytes(byte1, byte2);
                    }
                    index = afterByte2;
                } else {
                    // The third byte's bits got two sign extensions that cancel, so it needs no
                    // complement.
                    byte3 = (byte) (state >> 16);
                }
                if (byte3 == 0) {
                    int afterByte3 = index + 1;
                    byte3 = bytes[index];
                    if (afterByte3 >= limit) {
                        return incompleteThreeBytes(byte1, byte2, byte3);
                    }
                    index = afterByte3;
                }
                if (byte2 > -65) {
                    return -1;
                }
                byte2 += 112;
                // With lead -16 (0xF0), second byte -113 (0x8F) gives (0 + -1) >> 30 = -1 and
                // fails, while -112 (0x90) gives 0 and passes. Lead -12 (0xF4) with -112 gives
                // 0x40000000 >> 30 = 1 and fails.
                if ((byte1 << 28) + byte2 >> 30 != 0 || byte3 > -65) {
                    return -1;
                }
                next = index + 1;
                if (bytes[index] > -65) {
                    return -1;
                }
            }
            index = next;
        }
        return validateUtf8Range(bytes, index, limit);
    }

    public static int validateUtf8Range(byte[] bArr, int index, int limit) {
        // Non-negative bytes are ASCII and are skipped quickly.
        while (index < limit && bArr[index] >= 0) {
            index++;
        }
        if (index >= limit) {
            return 0;
        }
        return validateUtf8Multibyte(bArr, index, limit);
    }

    public static int validateUtf8Multibyte(byte[] bytes, int index, int limit) {
        while (index < limit) {
            int next = index + 1;
            byte byte1 = bytes[index];
            if (byte1 < 0) {
                if (byte1 < -32) {
                    if (next >= limit) {
                        return byte1;
                    }
                    // Two-byte leads below -62 (0xC2) are rejected.
                    if (byte1 >= -62) {
                        index = next + 1;
                        if (bytes[next] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                if (byte1 < -16) {
                    if (next >= limit - 1) {
                        return validateTrailing(bytes, next, limit);
                    }
                    int afterByte2 = next + 1;
                    byte byte2 = bytes[next];
                    // After lead -32 (0xE0) the second byte must be at least -96 (0xA0), and after
                    // -19 (0xED) below it.
                    if (byte2 <= -65 && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96)) {
                        index = afterByte2 + 1;
                        if (bytes[afterByte2] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                if (next >= limit - 2) {
                    return validateTrailing(bytes, next, limit);
                }
                int afterByte2 = next + 1;
                int byte2 = bytes[next];
                if (byte2 > -65) {
                    return -1;
                }
                byte2 += 112;
                if ((byte1 << 28) + byte2 >> 30 != 0) {
                    return -1;
                }
                int afterByte3 = afterByte2 + 1;
                if (bytes[afterByte2] > -65) {
                    return -1;
                }
                next = afterByte3 + 1;
                if (bytes[afterByte3] > -65) {
                    return -1;
                }
            }
            index = next;
        }
        return 0;
    }

    /**
     * Callers reach this only with 0, 1 or 2 bytes after the lead, so the AssertionError is not
     * hit from them.
     */
    public static int validateTrailing(byte[] bArr, int index, int limit) {
        byte byte1 = bArr[index - 1];
        int remaining = limit - index;
        if (remaining == 0) {
            return incompleteOneByte(byte1);
        }
        if (remaining == 1) {
            return incompleteTwoBytes(byte1, bArr[index]);
        }
        if (remaining == 2) {
            return incompleteThreeBytes(byte1, bArr[index], bArr[index + 1]);
        }
        throw new AssertionError();
    }

    public static int incompleteOneByte(int byte1) {
        // Leads above -12 (0xF4) cannot begin a valid sequence.
        if (byte1 > -12) {
            return -1;
        }
        return byte1;
    }

    public static int incompleteTwoBytes(int byte1, int byte2) {
        if (byte1 > -12 || byte2 > -65) {
            return -1;
        }
        // Lead -32 with second byte -96 gives 0x5FE0; its low byte restores the lead, and ~(state
        // >> 8) restores -96.
        return byte1 ^ (byte2 << 8);
    }

    public static int incompleteThreeBytes(int byte1, int byte2, int byte3) {
        if (byte1 > -12 || byte2 > -65 || byte3 > -65) {
            return -1;
        }
        return (byte1 ^ (byte2 << 8)) ^ (byte3 << 16);
    }
}
