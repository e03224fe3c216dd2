/*
 * Models a four-part ASN.1 sequence of version, algorithm, identity and payload, built either from
 * parts or from a parsed sequence, and written back in the same order by toAsn1Primitive.
 */
package com.zaldator.m18mobile;

public class VersionedKeyInfo
        extends AbstractEncodable2
{
    public IntegerValue version;
    public AlgorithmId algorithm;
    public CryptoProvider identity;
    public EncodedValue payload;

    public VersionedKeyInfo(AlgorithmId algorithm, CryptoProvider identity, EncodedValue payload) {
        // The version is derived: 2 when the algorithm encodes as a TaggedPrimitive, otherwise 0.
        this.version = algorithm.toAsn1Primitive() instanceof TaggedPrimitive ? new IntegerValue(2L) : new IntegerValue(0L);
        this.algorithm = algorithm;
        this.identity = identity;
        this.payload = payload;
    }

    public VersionedKeyInfo(SequenceContents seq)
    {
        // Fields are read by position 0 to 3; an element of the wrong type fails with
        // ClassCastException on the casts.
        this.version = (IntegerValue)seq.getObjectAt(0);
        this.algorithm = AlgorithmId.getInstance(seq.getObjectAt(1));
        this.identity = CryptoProvider.getInstance(seq.getObjectAt(2));
        this.payload = (EncodedValue)seq.getObjectAt(3);
    }

    public static VersionedKeyInfo fromObject(Object obj)
    {
        // Returns the same instance when given one, null for null, and otherwise parses the object
        // as a sequence.
        if (obj instanceof VersionedKeyInfo)
        {
            return (VersionedKeyInfo)obj;
        }
        else if (obj != null)
        {
            return new VersionedKeyInfo(SequenceContents.getInstance(obj));
        }

        return null;
    }

    @Override
    public ASN1Primitive2 toAsn1Primitive() {
        VectorBuilder bldr = new VectorBuilder(4);

        bldr.add(version);
        bldr.add(algorithm);
        bldr.add(identity);
        bldr.add(payload);

        return new SequenceEncoding(bldr);
    }

    public EncodedValue getPayload() {
        return payload;
    }

    public CryptoProvider getIdentity() {
        return identity;
    }

    public AlgorithmId getAlgorithm() {
        return algorithm;
    }

    public IntegerValue getVersion() {
        return version;
    }
}
