/*
 * Two-element sequence: element 0 is parsed by CryptoProvider.getInstance as the version, and
 * element 1 is cast to PayloadElement. toAsn1Primitive writes them back in that order. getInstance
 * returns an existing instance unchanged, returns null for null, and otherwise parses through
 * SequenceContents.
 */
package com.zaldator.m18mobile;

public class TaggedPairSequence extends AbstractEncodable2 {
    public CryptoProvider version;
    public PayloadElement payload;

    public TaggedPairSequence(SequenceContents sequence) {
        version = CryptoProvider.getInstance(sequence.getObjectAt(0));
        // If element 1 is not a PayloadElement, the cast throws ClassCastException.
        payload = (PayloadElement) sequence.getObjectAt(1);
    }

    public static TaggedPairSequence getTagged(ASN1Primitive obj, boolean explicit) {
        return getInstance(SequenceContents.fromTagged(obj, explicit));
    }

    public static TaggedPairSequence getInstance(Object obj) {
        if (obj instanceof TaggedPairSequence) {
            return (TaggedPairSequence) obj;
        } else if (obj != null) {
            return new TaggedPairSequence(SequenceContents.getInstance(obj));
        }

        return null;
    }

    @Override
    public ASN1Primitive2 toAsn1Primitive() {
        VectorBuilder v = new VectorBuilder(2);
        v.add(version);
        v.add(payload);
        return new SequenceEncoding(v);
    }

    public PayloadElement getPayload() {
        return payload;
    }
}
