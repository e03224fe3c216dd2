/*
 * Holds a permutation of 0 to n-1 with a compact byte form: a 4-byte little-endian count, then
 * each value big-endian in IntMath.bytesNeeded(n - 1) bytes. The constructor decodes and rejects
 * any input of the wrong size or content, and toBytes writes the same layout back. equals and
 * hashCode compare the values array by content.
 */
package com.zaldator.m18mobile;

public class Permutation {

    public int[] values;

    public Permutation(byte[] encoded) {
        // At least one byte past the 4-byte count is required, so an encoding with no values is
        // rejected.
        if (encoded.length <= 4) {
            throw new IllegalArgumentException("invalid encoding");
        }

        int length = IntEncoding.readIntLE(encoded, 0);
        // The width fits the largest legal value, n - 1. For example, if bytesNeeded(299) is 2,
        // then 300 values need exactly 4 + 300 × 2 = 604 bytes.
        int bytesPerValue = IntMath.bytesNeeded(length - 1);
        if (encoded.length != 4 + length * bytesPerValue) {
            throw new IllegalArgumentException("invalid encoding");
        }

        values = new int[length];
        for (int i = 0; i < length; i++) {
            values[i] = IntEncoding.readIntBE(encoded, 4 + i * bytesPerValue, bytesPerValue);
        }
        // The decoded values are checked last, so an input of the right size that repeats a value
        // or goes out of range still fails.
        if (!isPermutation(values)) {
            throw new IllegalArgumentException("invalid encoding");
        }
    }


    public byte[] toBytes()
    {
        int length = values.length;
        int bytesPerValue = IntMath.bytesNeeded(length - 1);
        byte[] bytes = new byte[4 + length * bytesPerValue];
        IntEncoding.writeIntLE(length, bytes, 0);
        for (int i = 0; i < length; i++) {
            IntEncoding.writeIntBE(values[i], bytes, 4 + i * bytesPerValue, bytesPerValue);
        }
        return bytes;
    }

    // Each value must lie in [0, n) and occur exactly once.
    public final boolean isPermutation(int[] s) {
        int n = s.length;
        // seen marks each value once it is met. For example, [2, 0, 1] passes, while [0, 0, 1]
        // fails at the second 0.
        boolean[] seen = new boolean[n];
        for (int i = 0; i < n; i++) {
            if (s[i] < 0 || s[i] >= n || seen[s[i]]) {
                return false;
            }
            seen[s[i]] = true;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Permutation))
            return false;

        return ArrayUtils.arraysEqual(values, ((Permutation) o).values);
    }

    @Override
    public int hashCode() {
        return ByteArrayUtils.arrayHashCode(values);
    }


    @Override
    public String toString() {
        // Prints the values in order, for example "[2, 0, 1]".
        String s = "[" + values[0];
        for (int i = 1; i < values.length; i++) {
            s += ", " + values[i];
        }
        s += "]";
        return s;
    }
}
