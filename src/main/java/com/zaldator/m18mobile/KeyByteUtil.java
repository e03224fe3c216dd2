package com.zaldator.m18mobile;

import java.math.BigInteger;

public class KeyByteUtil
{
    public int getByteLength(ECFieldElement2 variable)
    {
        // Rounds the field size in bits up to whole bytes, e.g. 521 bits gives (521 + 7) / 8 = 66.
        return (variable.getFieldSize() + 7) / 8;
    }

    /**
     * Returns the value's bytes cut from the front or left-padded with zeros to exactly n bytes.
     */
    public byte[] toFixedLengthBytes(BigInteger bigInteger, int n)
    {
        byte[] result;
        byte[] data = bigInteger.toByteArray();
        // toByteArray can add a leading sign byte, e.g. 33 bytes for a 32-byte value with its top
        // bit set; keeping the last n drops it.
        if (n < data.length)
        {
            result = new byte[n];
            System.arraycopy(data, data.length - n, result, 0, n);
        }
        else if (n > data.length)
        {
            result = new byte[n];
            System.arraycopy(data, 0, result, n - data.length, data.length);
        }
        else
        {
            // Returns the array from toByteArray itself.
            result = data;
        }
        return result;
    }
}
