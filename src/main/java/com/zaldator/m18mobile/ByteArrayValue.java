/*
 * Wraps a byte array as a value that compares, hashes and matches by array contents instead of
 * array identity.
 */
package com.zaldator.m18mobile;

public class ByteArrayValue extends AbstractValue {

    public byte[] bytes;

    public ByteArrayValue( byte[] bytes)
    {
        super(1);
        this.bytes = bytes;
    }

    @Override
    public Object clone() {
        // The clone shares the same array reference, so a change made through one object shows in
        // the other.
        return new ByteArrayValue(bytes);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ByteArrayValue)) {
            return false;
        }
        final ByteArrayValue byteArrayValue = (ByteArrayValue) obj;
        return ByteArrayUtils.areEqual(bytes, byteArrayValue.bytes);
    }

    @Override
    public int hashCode() {
        return ByteArrayUtils.hash(bytes);
    }

    @Override
    public boolean matchesValue(Object o) {
        if (o instanceof byte[]) {
            return ByteArrayUtils.areEqual(bytes, (byte[]) o);
        }
        // A handler matches when its value equals this object, again by contents.
        if (o instanceof TokenRequestHandler) {
            return ((TokenRequestHandler) o).getValue().equals(this);
        }
        return false;
    }
}
