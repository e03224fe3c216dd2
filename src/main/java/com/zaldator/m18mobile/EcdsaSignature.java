/*
 * Holds the r and s byte arrays of an ECDSA signature and converts them to and from an ASN.1
 * sequence whose first element is a version number. Parsing reads the version, r and s by
 * position. Encoding writes them back in that same order with version 0.
 */
package com.zaldator.m18mobile;

/**
 * ASN.1 structure holding two byte arrays after a version number.
 *
 * <pre>
 *      SEQUENCE {
 *           version  INTEGER (0),
 *           r        OCTET STRING,
 *           s        OCTET STRING
 *      }
 * </pre>
 */
public class EcdsaSignature
        extends AbstractEncodable2 {
    public final byte[] rComponent;
    public final byte[] sComponent;

    public EcdsaSignature(SequenceContents Sequence) {
        // The element at index 0 is read as the version, and the constructor rejects it when its
        // lowest bit is set.
        if (IntegerValue.getInstance(Sequence.getObjectAt(0)).getBit(0)) {
            throw new IllegalArgumentException("unknown version of sequence");
        }

        this.rComponent = ByteArrayUtils.copy(EncodedValue.getInstance(Sequence.getObjectAt(1)).getOctets());
        this.sComponent = ByteArrayUtils.copy(EncodedValue.getInstance(Sequence.getObjectAt(2)).getOctets());
    }

    public EcdsaSignature(byte[] rComponent, byte[] sComponent) {
        this.rComponent = ByteArrayUtils.copy(rComponent);
        this.sComponent = ByteArrayUtils.copy(sComponent);
    }

    /**
     * An existing EcdsaSignature comes back as the same object and null yields null. Anything else
     * must parse as a sequence.
     */
    public static EcdsaSignature getInstance(Object obj) {
        if (obj instanceof EcdsaSignature) {
            return (EcdsaSignature) obj;
        }

        if (obj != null) {
            return new EcdsaSignature(SequenceContents.getInstance(obj));
        }

        return null;
    }

    @Override
    public ASN1Primitive2 toAsn1Primitive() {
        VectorBuilder v = new VectorBuilder();

        // The fixed 0 written here is the version that the parsing constructor checks.
        v.add(new IntegerValue(0L));

        v.add(new Asn1InputStream(rComponent));
        v.add(new Asn1InputStream(sComponent));

        return new SequenceEncoding(v);
    }

    public byte[] getRComponent() {
        return ByteArrayUtils.copy(rComponent);
    }

    public byte[] getSComponent() {
        return ByteArrayUtils.copy(sComponent);
    }
}
