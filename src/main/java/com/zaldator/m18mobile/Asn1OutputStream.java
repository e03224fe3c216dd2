/*
 * Writes ASN.1 encodings to a wrapped OutputStream as tag bytes, a length header and then the
 * contents, and offers static helpers that predict how many bytes those headers take. Encodable
 * objects drive the output by calling m(this, withTag) and then using the tagged write helpers
 * here. Each byte goes straight to the underlying stream, because this class holds no buffer of
 * its own. createFor picks the DER or DL subclass by encoding name.
 */
package com.zaldator.m18mobile;

import java.io.IOException;
import java.io.OutputStream;

public class Asn1OutputStream {

    public OutputStream out;

    public Asn1OutputStream(OutputStream out)
    {
        this.out = out;
    }

    public static Asn1OutputStream create(OutputStream out)
    {
        return new Asn1OutputStream(out);
    }

    public static Asn1OutputStream createFor(OutputStream out, String asn1Encoding)
    {
        // Any name other than DER or DL falls back to this base class; a null name throws
        // NullPointerException from equals.
        if (asn1Encoding.equals("DER"))
        {
            return new DerOutputStream(out);
        }
        if (asn1Encoding.equals("DL"))
        {
            return new DLOutputStream(out);
        }
        return new Asn1OutputStream(out);
    }

    public static int getLengthSize(int length)
    {
        if (length < 128)
        {
            return 1;
        }

        // The long form needs one prefix byte plus one byte for each significant octet; for 300
        // (0x12C), one shift leaves 1 and a second leaves 0, so size ends at 3.
        int size = 2; while ((length >>>= 8) != 0) { ++size; }

        return size;
    }

    public static int getSizeWithTag(boolean withTag, int bodyLength)
    {
        // Counts only one tag byte, so the total is right only for low tag numbers; for example,
        // withTag and 200 body bytes give 1 + 2 + 200 = 203.
        return (withTag ? 1 : 0) + getLengthSize(bodyLength) + bodyLength;
    }

    public static int getTagSize(int tagNo)
    {
        if (tagNo < 31)
        {
            return 1;
        }

        // High tag numbers need the 0x1F lead byte plus base-128 digits; for 200, the shift leaves
        // 1 (size 3), then 0, so the result is 3, which matches the bytes writeHighTag emits.
        int size = 2; while ((tagNo >>>= 7) != 0) { ++size; }

        return size;
    }

    /**
     * Write some object out in it's encoded form.
     *
     * @param obj - object to be encoded
     * @exception IOException if a problem occurs writing the object.
     */
    public void writeObject(ASN1Primitive2 obj, boolean withTag)
            throws IOException
    {
        obj.m(this, withTag);
    }

    public void writeObjects(ASN1Primitive2[] objs) throws IOException
    {
        for (ASN1Primitive2 obj : objs)
        {
            obj.m(this, true);
        }
    }

    public void flush() throws IOException
    {
        // No internal buffering to flush
    }

    public final void writeByte(int b)
            throws IOException
    {
        out.write(b);
    }

    public final void writeBytes(byte[] buf, int off, int len) throws IOException
    {
        out.write(buf, off, len);
    }

    public final void writeLength(int length)
            throws IOException
    {
        if (length < 128)
        {
            writeByte(length);
        }
        else
        {
            // Five bytes hold up to four big-endian length octets plus the prefix byte. Octets are
            // filled from the end, then 0x80|count goes in front, so 300 is written as 0x82 0x01
            // 0x2C.
            byte[] stack = new byte[5];
            int pos = stack.length;

            do
            {
                stack[--pos] = (byte)length;
                length >>>= 8;
            }
            while (length != 0);

            int count = stack.length - pos;
            stack[--pos] = (byte)(count | 0x80);

            writeBytes(stack, pos, count + 1);
        }
    }

    public void writeElements(Asn1Convertible[] elements) throws IOException
    {
        for (Asn1Convertible element : elements)
        {
            element.toAsn1Primitive().m(this, true);
        }
    }

    public final void writeTaggedByte(boolean withTag, int tagNo, byte b) throws IOException
    {
        writeTag(withTag, tagNo);
        writeLength(1);
        writeByte(b);
    }

    public final void writeTaggedByteSlice(boolean withTag, int tagNo, byte b, byte[] buf, int off, int len) throws IOException
    {
        writeTag(withTag, tagNo);
        // The length counts the extra leading byte as well as the len bytes of the slice.
        writeLength(len + 1);
        writeByte(b);
        writeBytes(buf, off, len);
    }

    public final void writeTaggedArray(boolean withTag, int tagNo, byte[] contentsElements) throws IOException
    {
        writeTag(withTag, tagNo);
        writeLength(contentsElements.length);
        writeBytes(contentsElements, 0, contentsElements.length);
    }

    public final void writeTaggedSlice(boolean withTag, int tagNo, byte[] buf, int off, int len) throws IOException
    {
        writeTag(withTag, tagNo);
        writeLength(len);
        writeBytes(buf, off, len);
    }

    public final void writeTaggedSliceWithByte(boolean withTag, int tagNo, byte[] buf, int off, int len, byte b) throws IOException
    {
        writeTag(withTag, tagNo);
        writeLength(len + 1);
        writeBytes(buf, off, len);
        writeByte(b);
    }

    public final void writeIndefinite(boolean withTag, int tagNo, Asn1Convertible[] contentsElements) throws IOException
    {
        writeTag(withTag, tagNo);
        // 0x80 as the length byte marks an indefinite length, and the two zero bytes written after
        // the elements are the end-of-contents marker that closes it.
        writeByte(0x80);
        writeElements(contentsElements);
        writeByte(0x00);
        writeByte(0x00);
    }

    public final void writeTag(boolean withTag, int flags)
            throws IOException
    {
        if (withTag)
        {
            // OutputStream.write keeps only the low eight bits, so flags must already combine the
            // class, the constructed bit and the tag number in one byte.
            writeByte(flags);
        }
    }

    public final void writeHighTag(boolean withTag, int constructed, int tagNo)
            throws IOException
    {
        if (withTag)
        {
            if (tagNo < 31)
            {
                writeByte(constructed | tagNo);
            }
            else
            {
                // Six bytes fit the 0x1F|constructed lead byte plus up to five base-128 digits.
                // Digits are stored last-first, and each one except the final one carries the 0x80
                // continuation bit; 200 becomes 0x1F 0x81 0x48.
                byte[] stack = new byte[6];
                int pos = stack.length;

                stack[--pos] = (byte)(tagNo & 0x7F);
                while (tagNo > 127)
                {
                    tagNo >>>= 7;
                    stack[--pos] = (byte)(tagNo & 0x7F | 0x80);
                }

                stack[--pos] = (byte)(0x1F | constructed);

                writeBytes(stack, pos, stack.length - pos);
            }
        }
    }

    public DerOutputStream getDEROut() {
        // Each call returns a new wrapper, and its writes go to the same underlying OutputStream
        // as this one.
        return new DerOutputStream(out);
    }

    public DLOutputStream getDLOut() {
        return new DLOutputStream(out);
    }

}
