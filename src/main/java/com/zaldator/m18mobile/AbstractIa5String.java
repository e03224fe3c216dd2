/*
 * Holds a string primitive as raw bytes and encodes it under tag 22. TYPE rebuilds one from
 * decoded octets through createPrimitive, and getLabel and toString turn the bytes into text.
 * Equality and hashing look only at the bytes, so two instances of different subclasses with the
 * same octets compare equal.
 */
package com.zaldator.m18mobile;

import java.io.IOException;

public abstract class AbstractIa5String

    extends EncodedPrimitive

    implements Labeled

{
  public static final ObjectType TYPE = new ObjectType(AbstractIa5String.class, 22) {
    @Override
    public EncodedPrimitive fromOctets(OctetHolder holder) {
      return AbstractIa5String.createPrimitive(holder.getBytes());
    }
  };

  public static AbstractIa5String createPrimitive(byte[] contents) {
    return new BinaryPayload(contents, false);
  }

  public final byte[] octets;

  // copy selects whether the given bytes are cloned before being kept
  public AbstractIa5String(byte[] string, boolean copy) {
    // With copy false the object shares the caller's array, and because only the reference is
    // final, later writes to that array change this value.
    octets = copy ? ByteArrayUtils.cloneBytes(string) : string;
  }

  @Override
  public final String getLabel() {
    return ByteStrings.fromBytes(octets);
  }

  @Override
  public final boolean isConstructed() {
    return false;
  }

  @Override
  public final int encodedLength(boolean withTag) {
    // Length comes from the octet count alone, matching encode, which writes those same octets
    // under tag 22.
    return TagWriter.getSizeWithTag(withTag, octets.length);
  }

  @Override
  public final void encode(TagWriter out, boolean withTag) throws IOException {
    out.writeTaggedArray(withTag, 22, octets);
  }

  @Override
  public final int hashCode() {
    return ByteArrayUtils.hashBytes(octets);
  }

  @Override
  public final boolean asn1Equals(EncodedPrimitive other) {
    if (!(other instanceof AbstractIa5String)) {
      return false;
    }

    AbstractIa5String that = (AbstractIa5String) other;

    return ByteArrayUtils.equalBytes(this.octets, that.octets);
  }

  @Override
  public String toString() {
    return this.getLabel();
  }
}
