/*
 * Encodes a SET of ASN.1 elements by writing the tag, then the summed length of the elements' DER
 * encodings, then each element. The content length is cached in cachedLength once known, whether
 * getEncodedLength computed it or the first encode of a small set did. encodedLength adds the tag
 * and length header to that cached value.
 */
package com.zaldator.m18mobile;

import java.io.IOException;

/**
 * DL-encoded SET whose elements are written in construction order. The total
 * content length is computed once and cached.
 */
public class LazySequence
    extends Asn1SequenceBase
{
    /**
     * -1 means the length is not yet computed. Any value of zero or more is reused by every later
     * call, so the elements must not change after the first length or encode call.
     */
    public int cachedLength = -1;

    public LazySequence()
    {
    }

    public LazySequence(VectorBuilder v)
    {
        super(v, false);
    }

    public LazySequence(boolean sorted, Asn1Convertible[] elements)
    {
        super(sorted, elements);
    }

    public final int getEncodedLength()
        throws IOException
    {        
        if (this.cachedLength < 0)
        {
            int t = 0;
            // Example: three elements whose encodings take 5, 7 and 12 bytes give a cached length
            // of 24; an empty set gives 0.
            for (int i = 0, count = elements.length; i < count; ++i)
            {
                t += elements[i].toAsn1Primitive().toDerObject().encodedLength(true);
            }

            this.cachedLength = t;
        }

        return cachedLength;
    }

    @Override
    public void encode(Asn1OutputStream out, boolean withTag) throws IOException
    {
        // 49 = constructed SET tag
        out.writeTag(withTag, 49);

        Asn1OutputStream dOut = out.getDLOut();

        int count = elements.length;
        // small sets: convert each element once and reuse it for both length and output
        if (cachedLength < 0 && count <= 16)
        {
            ASN1Primitive2[] ps = new ASN1Primitive2[count];
            int t = 0;
            for (int i = 0; i < count; ++i)
            {
                ASN1Primitive2 p = elements[i].toAsn1Primitive().toDerObject();
                ps[i] = p;
                t += p.encodedLength(true);
            }

            cachedLength = t;
            out.writeLength(t);
            for (int i = 0; i < count; ++i)
            {
                dOut.writeObject(ps[i], true);
            }
        }
        else
        {
            out.writeLength(getEncodedLength());
            for (int i = 0; i < count; ++i)
            {
                dOut.writeObject(elements[i].toAsn1Primitive(), true);
            }
        }
    }

    @Override
    public int encodedLength(boolean withTag)
        throws IOException
    {
        return Asn1OutputStream.getSizeWithTag(withTag, getEncodedLength());
    }

    @Override
    public ASN1Primitive2 toDerObject()
    {
        return this;
    }
}
