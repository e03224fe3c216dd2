/*
 * Represents the ASN.1 NULL value, whose encoding must have empty contents; all NullValue
 * instances compare equal and share one hash code.
 */
package com.zaldator.m18mobile;

/**
 * ASN.1 NULL value.
 */
public abstract class NullValue
        extends ASN1Primitive2
{
    public static final PrimitiveParser PARSER = new PrimitiveParser(NullValue.class, 5) {
        @Override
        public ASN1Primitive2 build(Asn1InputStream in) {
            return fromContents(in.getContents());
        }
    };

    public static NullValue fromContents(byte[] contents)
    {
        // Any content byte makes the encoding malformed, so parsing fails with
        // IllegalStateException instead of ignoring the data.
        if (contents.length != 0)
        {
            throw new IllegalStateException("malformed NULL encoding encountered");
        }

        return EmptyUnknownFieldSet.INSTANCE;
    }

    @Override
    public int hashCode()
    {
        // Constant, in line with asn1Equals treating every NullValue as equal.
        return -1;
    }

    @Override
    public boolean asn1Equals(ASN1Primitive2 other)
    {
        if (!(other instanceof NullValue))
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        return "NULL";
    }
}
