/*
 * Holds an object identifier both as a dotted decimal string and as base-128 content octets. The
 * constructor decodes octets into the string and keeps the octets. getEncodedContents rebuilds the
 * octets from the string when none are held, and encode and encodedLength use them. Equality and
 * hash code depend only on the string.
 */
package com.zaldator.m18mobile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

public class ObjectIdentifier extends Asn1Object {
    public final String identifier;

    public byte[] encoding;

    // universal tag number 13
    public static final ObjectType TYPE = new ObjectType(ObjectIdentifier.class, 13) {
        @Override
        public Asn1Object fromPrimitive(final DerOctetString octets) {
            // Passing false keeps the array from getOctets rather than a copy.
            return fromContents(octets.getOctets(), false);
        }
    };

    // decodes the base-128 encoded arcs into their dotted form
    public ObjectIdentifier(final byte[] contents, boolean clone) {
        StringBuffer objId = new StringBuffer();
        long value = 0;
        BigInteger bigValue = null;
        boolean first = true;

        // Each byte adds its low 7 bits. A set high bit shifts the value left by 7 for the next
        // byte, and a clear high bit ends the arc. For example, 0x86 0x48 gives 6, then 768, then
        // 840, appended as "840".
        for (int i = 0; i != contents.length; i++) {
            int b = contents[i] & 0xff;

            // Above this limit the arc continues in a BigInteger, so further 7-bit shifts cannot
            // overflow the long.
            if (value <= 72057594037927808L) {
                value += (b & 0x7f);
                if ((b & 0x80) == 0) {
                    if (first) {
                        first = false;
                    } else {
                        objId.append('.');
                    }

                    objId.append(value);
                    value = 0;
                } else {
                    value <<= 7;
                }
            } else {
                if (bigValue == null) {
                    bigValue = BigInteger.valueOf(value);
                }
                bigValue = bigValue.or(BigInteger.valueOf(b & 0x7f));
                if ((b & 0x80) == 0) {
                    if (first) {
                        first = false;
                    } else {
                        objId.append('.');
                    }

                    objId.append(bigValue);
                    bigValue = null;
                    value = 0;
                } else {
                    bigValue = bigValue.shiftLeft(7);
                }
            }
        }

        this.identifier = objId.toString();
        // With clone false the caller's array is kept, so later changes to it alter what
        // getEncodedContents returns.
        this.encoding = (clone) ? ByteArrayUtils.clone(contents) : contents;
    }

    // checks from the end down to start that every arc is a non-empty number without a leading zero
    public static boolean isValidIdentifier(
            String identifier,
            int start)
    {
        // remaining walks backwards; at each dot, the digits counted since the previous dot form
        // one arc, whose first character is at remaining + 1.
        int remaining = identifier.length();

        outer:
        while (true)
        {
            int digitCount = 0;

            while (--remaining >= start)
            {
                char c = identifier.charAt(remaining);

                if (c == '.')
                {
                    // An arc passes if it has one digit, or more than one digit with a first digit
                    // that is not zero. So "1.02" fails here, while "1.0" passes.
                    if (digitCount != 0 && (digitCount <= 1 || identifier.charAt(remaining + 1) != '0'))
                    {
                        continue outer;
                    }

                    return false;
                }

                if ('0' > c || c > '9')
                {
                    return false;
                }

                digitCount++;
            }

            // The leftmost arc gets the same test, so an empty string returns false.
            return digitCount != 0 && (digitCount <= 1 || identifier.charAt(remaining + 1) != '0');
        }
    }

    public static void writeBase128Long(ByteArrayOutputStream bOut, long id) {
        // Bytes are filled from the end: the last has a clear high bit and each earlier one sets
        // it. For example, 840 gives 0x86 0x48.
        byte[] temp = new byte[9];
        int pos = temp.length - 1;

        temp[pos] = (byte) ((int) id & 0x7F);

        while (id >= (1L << 7)) {
            id >>= 7;
            temp[--pos] = (byte) ((int) id | 0x80);
        }

        bOut.write(temp, pos, temp.length - pos);
    }

    public static void writeBase128BigInteger(ByteArrayOutputStream bOut, BigInteger id) {
        // Number of 7-bit groups, rounded up; zero has bit length 0 and is written as one zero
        // byte.
        int byteCount = (id.bitLength() + 6) / 7;
        if (byteCount == 0) {
            bOut.write(0);
        } else {
            BigInteger tmpValue = id;
            byte[] tmp = new byte[byteCount];
            for (int i = byteCount - 1; i >= 0; i--) {
                tmp[i] = (byte) ((tmpValue.intValue() & 0x7F) | 0x80);
                tmpValue = tmpValue.shiftRight(7);
            }
            // Every byte was written with the continuation bit, so it is cleared on the last byte
            // to end the arc.
            tmp[byteCount - 1] &= 0x7F;
            bOut.write(tmp, 0, tmp.length);
        }
    }

    public static ObjectIdentifier fromContents(final byte[] contents, boolean clone) {
        return new ObjectIdentifier(contents, clone);
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    @Override
    public boolean asn1Equals(final Asn1Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ObjectIdentifier)) {
            return false;
        }

        final ObjectIdentifier other = (ObjectIdentifier) o;

        return (this.identifier.equals(other.identifier));
    }

    @Override
    public void encode(final Asn1OutputStream out, boolean withTag) throws IOException {
        out.writeTaggedArray(withTag, 13, getEncodedContents());
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength(boolean withTag) {
        return Asn1OutputStream.getSizeWithTag(withTag, getEncodedContents().length);
    }

    @Override
    public String toString() {
        return getIdentifier();
    }

    public final void encodeIdentifier(ByteArrayOutputStream bOut) {
        OidTokenizer st = new OidTokenizer(identifier);
        while (st.hasMoreTokens())
        {
            String tok = st.nextToken();
            // A number with at most 18 decimal digits always fits in a long.
            if (tok.length() <= 18)
            {
                writeBase128Long(bOut, Long.parseLong(tok));
            }
            else
            {
                writeBase128BigInteger(bOut, new BigInteger(tok));
            }
        }
    }

    public final synchronized byte[] getEncodedContents()
    {
        if (encoding == null)
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            encodeIdentifier(baos);
            encoding = baos.toByteArray();
        }

        return encoding;
    }
}
